/*
 * Subclass of Gson's TypeToken whose getType() reports ArrayList<TicketBean>, the target type
 * EventTicketRequest passes to fromJson.
 */
package com.zalralin.eventdove.api;

import com.google.gson.reflect.TypeToken;
import com.zalralin.eventdove.bean.TicketBean;

import java.util.ArrayList;

/**
 * 为Gson提供票种列表的泛型信息
 */

class EventTicketTypeToken extends TypeToken<ArrayList<TicketBean>> {
	final EventTicketRequest owner;

	EventTicketTypeToken(EventTicketRequest owner) {
		this.owner = owner;
	}
}
