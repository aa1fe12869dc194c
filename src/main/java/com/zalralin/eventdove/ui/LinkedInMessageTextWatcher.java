/*
 * Gives RemainingCharsWatcher a limit of 140 and SendLinkedInMessagesActivity's counterView.
 */
package com.zalralin.eventdove.ui;

import android.widget.TextView;

import com.zalralin.eventdove.widget.RemainingCharsWatcher;

/**
 * Shows how many of the LinkedIn message's 140 characters are left.
 */
class LinkedInMessageTextWatcher extends RemainingCharsWatcher {
	final SendLinkedInMessagesActivity activity;

	LinkedInMessageTextWatcher(SendLinkedInMessagesActivity activity) {
		super(140);
		this.activity = activity;
	}

	@Override
	protected TextView counter() {
		// Looked up at call time, so the activity can assign counterView after building the
		// watcher.
		return activity.counterView;
	}
}
