/*
 * Task callback for the ticket message request. On success it posts code 3 with the request's
 * count in arg1, which SendMessagesHandler reads by its sign; on failure it posts code 4.
 */
package com.zalralin.eventdove.ui;

import android.os.Message;

import com.zalralin.eventdove.api.TicketMessageRequest;
import com.zalralin.eventdove.task.TaskCallback;

class TicketCountCallback implements TaskCallback {
	final SendMessagesActivity activity;
	final TicketMessageRequest request;
	
	TicketCountCallback(SendMessagesActivity activity, TicketMessageRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onSuccess() {
		int resultCount = request.getResult();
		Message msg = Message.obtain();
		msg.what = 3;
		msg.arg1 = resultCount;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onFailed() {
		activity.handler.sendEmptyMessage(4);
	}
}
