/*
 * Carries the latest version information the server reports for the phone's system: a version
 * code, a version type and an optional version name, all kept as Strings.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

/**
 * 用于从服务器获取到手机当前系统的最新版本信息的JavaBean
 * 
 * 
 */
public class VersionBean implements Serializable {
	/**
	 * Kept as a String, so comparing two versions numerically requires parsing it first.
	 */
	private String versionCode;// 版本号
	private String versionType;// 版本类型
	private String versionName;// 版本名字（不一定有）

	public VersionBean() {
		super();
	}

	public VersionBean(String versionCode, String versionType) {
		// Passes null for versionName, so getVersionName can return null for beans built this way.
		this(versionCode, versionType, null);
	}

	public VersionBean(String versionCode, String versionType, String versionName) {
		super();
		this.versionCode = versionCode;
		this.versionType = versionType;
		this.versionName = versionName;
	}

	/**
	 * versionCode: 从服务器拿到的版本号
	 * 
	 * @return String 返回版本代码
	 */
	public String getVersionCode() {
		return versionCode;
	}

	/**
	 * versionName 服务器版本名字（不一定返回）
	 * 
	 * @return String 返回版本名字
	 */
	public String getVersionName() {
		return versionName;
	}

	/**
	 * versionType 服务器版本类型
	 * 
	 * @return String 返回服务器版本类型
	 */
	public String getVersionType() {
		return versionType;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}

}
