/*
 * Receives success and failure notices from a task for the joined-event detail fragment; both
 * methods return without acting.
 */
package com.zalralin.eventdove.attendee;

import com.zalralin.eventdove.task.TaskCallback;

class AttendeeCallback
        implements TaskCallback {

	final JoinedEventDetailFragment fragment;

	AttendeeCallback(JoinedEventDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public
	void onSuccess() {

	}

	@Override
	public
	void onFailed() {

	}

}
