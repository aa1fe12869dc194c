/*
 * Gson TypeToken subclass whose getType() reports LinkedList<TopicsBean>, matching the LinkedList
 * field that TopicsRequest assigns.
 */
package com.zalralin.eventdove.api;

import com.google.gson.reflect.TypeToken;
import com.zalralin.eventdove.bean.TopicsBean;

import java.util.LinkedList;

/**
 * 为Gson提供话题列表的泛型信息
 */

class TopicsTypeToken extends TypeToken<LinkedList<TopicsBean>> {
	final TopicsRequest owner;

	TopicsTypeToken(TopicsRequest owner) {
		this.owner = owner;
	}
}
