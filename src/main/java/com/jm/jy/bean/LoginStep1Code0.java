/*
 * Gson target for the saved login reply. Both fields start non-null, so a reply without them still
 * yields an empty app and an empty banner list.
 */
package com.jm.jy.bean;

import java.util.ArrayList;
import java.util.List;

/** 登录返回的数据 */
public class LoginStep1Code0 {

	public App app = new App();
	public List<Banner> dial_banner = new ArrayList<Banner>();// 拨号界面广告

	public static class App {
		public String appname;
	}

	public static class Banner {
		public String ico;// 图片地址
		public String url;// 点击打开的网页
	}
}
