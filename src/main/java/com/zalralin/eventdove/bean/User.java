/*
 * A read-only user record: numeric id, name, screen_name and two image URLs, profile_image_url and
 * avatar_large, with getters only. The underscored getter names mirror the field names unchanged.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

/**
 * A Weibo user, filled by Gson from the Weibo API; the field names are its JSON keys.
 */
public class User implements Serializable {

	private long id;
	private String name;
	private String screen_name;
	private String profile_image_url;
	private String avatar_large;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getScreen_name() {
		return screen_name;
	}

	public String getProfile_image_url() {
		return profile_image_url;
	}

	public String getAvatar_large() {
		return avatar_large;
	}
}
