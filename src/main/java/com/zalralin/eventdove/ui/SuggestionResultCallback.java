/*
 * Task callback for the contact request. On success it posts code 1 with the request's result as
 * the message object, which SuggestionHandler compares with "1"; on failure it posts code 2.
 */
package com.zalralin.eventdove.ui;

import android.os.Message;

import com.zalralin.eventdove.api.ContactEmailRequest;
import com.zalralin.eventdove.task.TaskCallback;

class SuggestionResultCallback implements TaskCallback {
	final SuggestionSubmitListener parent;
	final ContactEmailRequest request;
	
	SuggestionResultCallback(SuggestionSubmitListener parent, ContactEmailRequest request) {
		this.parent = parent;
		this.request = request;
	}

	@Override
	public void onSuccess() {
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = request.getResult();
		parent.activity.handler.sendMessage(msg);
	}

	@Override
	public void onFailed() {
		parent.activity.handler.sendEmptyMessage(2);
	}
}
