/*
 * Plugs a limit of 500 and SendMessageActivity's counterView into RemainingCharsWatcher; the view
 * is fetched each time counter() is called.
 */
package com.zalralin.eventdove.ui;

import android.widget.TextView;

import com.zalralin.eventdove.widget.RemainingCharsWatcher;

/**
 * Shows how many of the message's 500 characters are left.
 */
class MessageTextWatcher extends RemainingCharsWatcher {
	final SendMessageActivity activity;

	MessageTextWatcher(SendMessageActivity activity) {
		super(500);
		this.activity = activity;
	}

	@Override
	protected TextView counter() {
		return activity.counterView;
	}
}
