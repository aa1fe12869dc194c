/*
 * A read-only status record holding id, source, text and the posting User, with getters and no
 * setters; created_at is kept as a String, not parsed into a date.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

/**
 * A Weibo status found by topic search, filled by Gson; the field names are its JSON keys.
 */
public class TopicsBean implements Serializable {

	private long id;
	private String created_at;
	private String source;
	private String text;
	private User user;

	public long getId() {
		return id;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getSource() {
		return source;
	}

	public String getText() {
		return text;
	}

	public User getUser() {
		return user;
	}
}
