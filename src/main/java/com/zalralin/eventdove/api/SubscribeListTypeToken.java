/*
 * Gson TypeToken subclass whose getType() reports LinkedList<OrganizerSubscribe>, the target type
 * SubscribeListRequest passes to fromJson when parsing subscriptions.
 */
package com.zalralin.eventdove.api;

import com.google.gson.reflect.TypeToken;
import com.zalralin.eventdove.bean.OrganizerSubscribe;

import java.util.LinkedList;

/**
 * 为Gson提供订阅列表的泛型信息
 */

class SubscribeListTypeToken extends TypeToken<LinkedList<OrganizerSubscribe>> {
	final SubscribeListRequest owner;

	SubscribeListTypeToken(SubscribeListRequest owner) {
		this.owner = owner;
	}
}
