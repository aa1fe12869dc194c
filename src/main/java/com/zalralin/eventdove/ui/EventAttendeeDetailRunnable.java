/*
 * Calls checkSinaFollow on the activity from whatever thread or handler runs this Runnable.
 */
package com.zalralin.eventdove.ui;

class EventAttendeeDetailRunnable implements Runnable {
	final EventAttendeeDetailActivity activity;
	
	EventAttendeeDetailRunnable(EventAttendeeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkSinaFollow();
	}
}
