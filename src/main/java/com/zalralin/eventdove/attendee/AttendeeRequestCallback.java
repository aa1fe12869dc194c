/*
 * Clears the sync task's shared running flag whenever a sync ends, so loadAttendees can start
 * another; a failure also posts message 1 so the handler reloads from the local store.
 */
package com.zalralin.eventdove.attendee;

import com.zalralin.eventdove.api.AttendeeSyncTask;
import com.zalralin.eventdove.task.TaskCallback;

class AttendeeRequestCallback implements TaskCallback {
	final AttendeeListFragment fragment;
AttendeeRequestCallback(AttendeeListFragment fragment) {
	this.fragment = fragment;
}
@Override
public void onSuccess() {
	AttendeeSyncTask.isRunning = false;
}
@Override
public void onFailed() {
	AttendeeSyncTask.isRunning = false;
	fragment.handler.sendEmptyMessage(1); 
}
}
