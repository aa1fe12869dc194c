/*
 * Forwards a delete task's outcome to the DoWithTopicsActivity handler, as message 1 on success
 * and 2 on failure.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.task.TaskCallback;

class DoWithTopicsDeleteCallback implements TaskCallback {
	final DoWithTopicsActivity activity;
	
	DoWithTopicsDeleteCallback(DoWithTopicsActivity activity) {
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
