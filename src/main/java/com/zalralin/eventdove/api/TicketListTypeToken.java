/*
 * Gson TypeToken subclass whose getType() reports ArrayList<TicketsBean>, the type
 * TicketAttendeeRequest uses to parse purchased tickets into an ArrayList.
 */
package com.zalralin.eventdove.api;

import com.google.gson.reflect.TypeToken;
import com.zalralin.eventdove.bean.TicketsBean;

import java.util.ArrayList;

/**
 * 为Gson提供已购票列表的泛型信息
 */

class TicketListTypeToken extends TypeToken<ArrayList<TicketsBean>> {
	final TicketAttendeeRequest owner;

	TicketListTypeToken(TicketAttendeeRequest owner) {
		this.owner = owner;
	}
}
