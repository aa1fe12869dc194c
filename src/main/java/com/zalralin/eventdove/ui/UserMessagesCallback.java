/*
 * Stores the fetched contact-us messages on the activity and posts message 1 to its load handler.
 * On failure it stores an empty list and posts message 2 instead.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.bean.ContactUsMessage;
import com.zalralin.eventdove.api.ContactUsMessageListRequest;
import com.zalralin.eventdove.task.TaskCallback;

import java.util.ArrayList;

class UserMessagesCallback implements TaskCallback {
	final UserMessagesActivity activity;
	final ContactUsMessageListRequest request;

	UserMessagesCallback(UserMessagesActivity activity,
			ContactUsMessageListRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onSuccess() {
		this.activity.messages = this.request.getMessages();
		this.activity.loadHandler
				.sendEmptyMessage(1);
	}

	@Override
	public void onFailed() {
		// The failure path still replaces the field, so any list the activity held before is
		// dropped rather than kept.
		this.activity.messages = new ArrayList<ContactUsMessage>();
		this.activity.loadHandler
				.sendEmptyMessage(2);
	}
}
