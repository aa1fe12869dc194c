/*
 * Carries one contact's name and email; both fields are private with getters only and stay null
 * until something fills them.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

/**
 * One contact of the signed-in user, filled by Gson from ContactsTask's returnObject.
 */
public class EventDoveContactsBean implements Serializable {

	private String contactName;
	private String email;

	public String getContactName() {
		return contactName;
	}

	public String getEmail() {
		return email;
	}
}
