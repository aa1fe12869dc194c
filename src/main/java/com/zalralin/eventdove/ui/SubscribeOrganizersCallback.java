/*
 * Receives the result of the subscription-list request. On success it stores the returned
 * organizers on the activity and posts message 0 to the load handler; on failure it posts message
 * 1.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.SubscribeListRequest;
import com.zalralin.eventdove.task.TaskCallback;

class SubscribeOrganizersCallback implements TaskCallback {
	final SubscribeOrganizersActivity activity;
	final SubscribeListRequest request;

	SubscribeOrganizersCallback(SubscribeOrganizersActivity activity,
								SubscribeListRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onSuccess() {
		// The list is stored before the message is posted so the handler finds it already in place
		// when it runs.
		activity.organizers = request.getSubscribes();
		activity.loadHandler.sendEmptyMessage(0);
	}

	@Override
	public void onFailed() {
		activity.loadHandler.sendEmptyMessage(1);
	}
}
