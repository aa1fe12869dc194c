/*
 * Task callback for the ticket list. On success it keeps only tickets with a sold count above zero
 * in activity.tickets and posts code 1; on failure it sets an empty list and posts code 2.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.bean.TicketBean;
import com.zalralin.eventdove.api.TicketListRequest;
import com.zalralin.eventdove.task.TaskCallback;

import java.util.ArrayList;
import java.util.List;

class TicketsLoadCallback implements TaskCallback {
	final SendMessagesActivity activity;
	final TicketListRequest request;
	
	TicketsLoadCallback(SendMessagesActivity activity, TicketListRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onSuccess() {
		activity.tickets = request.getTickets();
		List<TicketBean> soldTickets = new ArrayList<TicketBean>();
		for(TicketBean each : activity.tickets) {
			if(each.getSoldCount() > 0) {
				soldTickets.add(each);
			}
		}
		activity.tickets = soldTickets;
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onFailed() {
		// An empty list instead of null lets TicketSelectListener call size and isEmpty without a
		// null check.
		activity.tickets = new ArrayList<TicketBean>();
		activity.handler.sendEmptyMessage(2);
	}
}
