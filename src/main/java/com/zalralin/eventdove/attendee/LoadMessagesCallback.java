/*
 * Puts a fetched first page of sessions into MessagesFragment.newMessages and posts code 1 so
 * MessagesHandler merges it into the list. A failed request posts code 2, which shows the error
 * view.
 */
package com.zalralin.eventdove.attendee;

import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.api.UnreadSessionRequest;
import com.zalralin.eventdove.task.TaskCallback;

import java.util.ArrayList;

class LoadMessagesCallback implements TaskCallback {
	final MessagesFragment fragment;
	final UnreadSessionRequest request;

	LoadMessagesCallback(MessagesFragment fragment,
			UnreadSessionRequest request) {
		this.fragment = fragment;
		this.request = request;
	}

	@Override
	public void onSuccess() {
		MessagesFragment.newMessages = request.getSessions();
		fragment.handler.sendEmptyMessage(1);

	}

	@Override
	public void onFailed() {
		// An empty list replaces whatever page was stored before.
		MessagesFragment.newMessages = new ArrayList<SessionBean>();
		fragment.handler.sendEmptyMessage(2);
	}
}
