package com.zalralin.eventdove.attendee;

import com.zalralin.eventdove.task.TaskCallback;

class AttendeeCallback
        implements TaskCallback {

	final EventDetailFragment2 fragment;

	AttendeeCallback(EventDetailFragment2 fragment) {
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
