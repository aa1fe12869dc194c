/*
 * Forwards a submit task's outcome to the DoWithTopicsActivity handler, as message 1 on success
 * and 2 on failure.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.task.TaskCallback;

class DoWithTopicsSubmitCallback implements TaskCallback {
	final DoWithTopicsActivity activity;
	
	DoWithTopicsSubmitCallback(DoWithTopicsActivity activity) {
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
