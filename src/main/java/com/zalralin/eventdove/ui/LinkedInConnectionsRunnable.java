/*
 * Calls loadLinkedInConnections with the activity's current linkedInStart on whatever thread runs
 * it; that method posts code 9 or 18 itself.
 */
package com.zalralin.eventdove.ui;

/**
 * Loads the first page of LinkedIn connections off the UI thread when the LinkedIn tab opens or the
 * account has just been bound.
 */
class LinkedInConnectionsRunnable implements Runnable {

	final InviteFriendsActivity activity;

	LinkedInConnectionsRunnable(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The offset is read when the thread runs, not when the runnable is built.
		activity.loadLinkedInConnections(activity.linkedInStart);
	}
}
