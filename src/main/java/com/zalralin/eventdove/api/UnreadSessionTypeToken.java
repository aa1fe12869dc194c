/*
 * Gson TypeToken subclass whose getType() reports LinkedList<SessionBean>, so UnreadSessionRequest
 * gets its parsed page as a LinkedList.
 */
package com.zalralin.eventdove.api;

import com.google.gson.reflect.TypeToken;
import com.zalralin.eventdove.bean.SessionBean;

import java.util.LinkedList;

/**
 * 为Gson提供会话列表的泛型信息
 */

class UnreadSessionTypeToken extends TypeToken<LinkedList<SessionBean>> {
	final UnreadSessionRequest owner;

	UnreadSessionTypeToken(UnreadSessionRequest owner) {
		this.owner = owner;
	}
}
