/*
 * Task callback that passes the send result to the activity's handler: success posts code 1 and
 * failure posts code 2, both handled by SendMessageHandler.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.task.TaskCallback;

class SendMessageResultCallback implements TaskCallback {
	final SendMessageActivity activity;
	
	SendMessageResultCallback(SendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onFailed() {
		activity.handler.sendEmptyMessage(2);
	}
}
