/*
 * Holds one linked social account: display data (avatar, name, nick), the token and token secret,
 * and the uid and weiboType that identify it. Only uid and weiboType have getters. The other five
 * fields are set here and read only through serialization, so renaming any field changes the
 * stored form.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

/**
 * One social account of an attendee (thirdSocialList). CommonUtil writes it with Gson and reads
 * it back by these keys.
 */
public class ThirdSocial implements Serializable {

	private String avatar;
	private String name;
	private String nick;
	private String token;
	private String tokenSecret;
	private String uid;
	private String weiboType;

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTokenSecret(String tokenSecret) {
		this.tokenSecret = tokenSecret;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getWeiboType() {
		return weiboType;
	}

	public void setWeiboType(String weiboType) {
		this.weiboType = weiboType;
	}
}
