/*
 * Reports how the add-subscription request ended to the activity's load handler. It posts message
 * 4 on success and message 5 on failure.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.task.TaskCallback;

class AddSubscribeOrganizersCallback implements TaskCallback {
	final AddSubscribeOrganizersTask owner;

	AddSubscribeOrganizersCallback(AddSubscribeOrganizersTask task) {
		this.owner = task;
	}

	@Override
	public void onSuccess() {
		owner.activity.loadHandler.sendEmptyMessage(4);
	}

	@Override
	public void onFailed() {
		owner.activity.loadHandler.sendEmptyMessage(5);
	}
}
