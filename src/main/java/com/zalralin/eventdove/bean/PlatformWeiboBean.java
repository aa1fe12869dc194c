/*
 * Collects a nickname, token and weibo value through setters; with no getters, the fields are
 * reached only by serializing the object, so renaming one changes the output.
 */
package com.zalralin.eventdove.bean;

/**
 * The stored Sina account, written with Gson for ShareSDK's PlatformDb.importData; the field
 * names are the keys PlatformDb reads.
 */
public class PlatformWeiboBean {

	private String nickname;
	private String token;
	private String weibo;

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}
}
