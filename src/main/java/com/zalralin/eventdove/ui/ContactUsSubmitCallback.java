/*
 * Relays the contact email request's outcome to the ContactUsActivity handler, reached through the
 * listener that started it. Success posts 1 with request.getResult() as obj, and failure posts an
 * empty 2.
 */
package com.zalralin.eventdove.ui;

import android.os.Message;

import com.zalralin.eventdove.api.ContactEmailRequest;
import com.zalralin.eventdove.task.TaskCallback;

class ContactUsSubmitCallback implements TaskCallback {
	final ContactUsSubmitListener parent;
	final ContactEmailRequest request;

	ContactUsSubmitCallback(ContactUsSubmitListener parent,
			ContactEmailRequest request) {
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
