/*
 * Connects RemainingCharsWatcher to ContactUsActivity's counter view. The field is read on each
 * call, so it must be set before the text changes.
 */
package com.zalralin.eventdove.ui;

import android.widget.TextView;

import com.zalralin.eventdove.widget.RemainingCharsWatcher;

/**
 * Shows how many of the message's 300 characters are left.
 */
class TextWatcherImpl extends RemainingCharsWatcher {
	final ContactUsActivity activity;

	TextWatcherImpl(ContactUsActivity activity) {
		super(300);
		this.activity = activity;
	}

	@Override
	protected TextView counter() {
		return activity.counterView;
	}
}
