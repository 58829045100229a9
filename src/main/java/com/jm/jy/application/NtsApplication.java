/*
 * Application object that publishes itself as a static singleton in onCreate and starts Universal
 * Image Loader with its default configuration. Other code gets the preference helper and the
 * parsed login reply from it.
 */
package com.jm.jy.application;

import android.app.Application;

import com.android.packagelib.shareprefrence.SharePreferceTool;
import com.google.gson.Gson;
import com.jm.jy.bean.LoginStep1Code0;
import com.jm.jy.utils.SpStorage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class NtsApplication extends Application {

	/**
	 * Assigned in onCreate, so getInstance returns null for any call made before the application
	 * is created.
	 */
	private static NtsApplication instance;
	private LoginStep1Code0 loginStep1Code0;// 登录返回的数据

	public static NtsApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Universal Image Loader throws if used before init, so this must run before any screen
		// loads banner images.
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
	}

	public SharePreferceTool getSpUtil() {
		return SharePreferceTool.getInstance(this);
	}

	/**
	 * The login reply saved under SpStorage.LOGINDATA, parsed once; an empty reply when none is
	 * saved.
	 */
	public LoginStep1Code0 getLoginStep1Code0() {
		// Parsed on first call and then cached, so a LOGINDATA value written later is not seen by
		// this instance.
		if (loginStep1Code0 == null) {
			loginStep1Code0 = new Gson().fromJson(
					getSpUtil().getString(SpStorage.LOGINDATA),
					LoginStep1Code0.class);
			// Gson returns null for empty or null JSON, as when nothing was saved; the empty reply
			// spares callers a null check.
			if (loginStep1Code0 == null) {
				loginStep1Code0 = new LoginStep1Code0();
			}
		}
		return loginStep1Code0;
	}
}
