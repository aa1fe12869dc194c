package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.AttendeeSyncTask;
import com.zalralin.eventdove.task.TaskCallback;

/**
 * Clears AttendeeSyncTask.isRunning on either outcome. On failure it also steps the offset back to
 * the page that failed and posts 1 for the network error toast.
 */
class EventAttendeeLoadMoreCallback implements TaskCallback {
	final EventAttendeeLoadMoreTask task;
	
	EventAttendeeLoadMoreCallback(EventAttendeeLoadMoreTask task) {
		this.task = task;
	}
	
	@Override
	public void onSuccess() {
		AttendeeSyncTask.isRunning = false;
	}

	@Override
	public void onFailed() {
		AttendeeSyncTask.isRunning = false;
		task.parent.activity.offset -= 20;
		task.parent.activity.handler.sendEmptyMessage(1);
	}
	
}
