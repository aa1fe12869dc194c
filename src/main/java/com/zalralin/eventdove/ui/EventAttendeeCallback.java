/*
 * Clears the shared static AttendeeSyncTask.isRunning flag whichever way the attendee task ends.
 * On failure it also posts message 1 to the activity's handler.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.AttendeeSyncTask;
import com.zalralin.eventdove.task.TaskCallback;

class EventAttendeeCallback implements TaskCallback {
	final EventAttendeeActivity activity;
	
	EventAttendeeCallback(EventAttendeeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess() {
		AttendeeSyncTask.isRunning = false;
	}

	@Override
	public void onFailed() {
		AttendeeSyncTask.isRunning = false;
		activity.handler.sendEmptyMessage(1);
	}
}
