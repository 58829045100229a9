/*
 * One contact for the dial search: display name, phone number and two search keys, search and
 * zimu. The search keys start as empty strings, so reading them gives null only if a setter passed
 * null.
 */
package com.jm.jy.bean;

/** 联系人: 名字, 号码, 全拼对应的数字, 首字母对应的数字 */
public class ContractBean {

	private String name;
	private String phone;
	private String search = "";
	private String zimu = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSearch() {
		return search;
	}

	public void setSearch(String search) {
		this.search = search;
	}

	public String getZimu() {
		return zimu;
	}

	public void setZimu(String zimu) {
		this.zimu = zimu;
	}
}
