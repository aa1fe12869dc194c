package com.zalralin.eventdove.api;

import com.google.gson.reflect.TypeToken;
import com.zalralin.eventdove.bean.EventDoveContactsBean;

import java.util.LinkedList;

/**
 * Gson TypeToken subclass whose getType yields LinkedList<EventDoveContactsBean>, so ContactsTask
 * gets a LinkedList back.
 */
class ContactsTypeToken extends TypeToken<LinkedList<EventDoveContactsBean>> {
	final ContactsTask outer;
	ContactsTypeToken(final ContactsTask task){
		this.outer = task;
	}
}
