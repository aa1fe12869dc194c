/*
 * Runs checkLinkedInConnections on its own thread once start() is called, keeping that work off
 * the caller's thread.
 */
package com.zalralin.eventdove.ui;

class EventAttendeeDetailThread extends Thread {
	final EventAttendeeDetailActivity activity;
	
	EventAttendeeDetailThread(EventAttendeeDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.checkLinkedInConnections();
	}
}
