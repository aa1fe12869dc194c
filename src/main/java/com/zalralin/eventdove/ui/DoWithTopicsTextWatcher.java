/*
 * Supplies a 140-character limit and DoWithTopicsActivity's countText view to
 * RemainingCharsWatcher, its base watcher.
 */
package com.zalralin.eventdove.ui;

import android.widget.TextView;

import com.zalralin.eventdove.widget.RemainingCharsWatcher;

/**
 * Shows how many of the topic text's 140 characters are left.
 */
class DoWithTopicsTextWatcher extends RemainingCharsWatcher {
	final DoWithTopicsActivity activity;

	DoWithTopicsTextWatcher(DoWithTopicsActivity activity) {
		super(140);
		this.activity = activity;
	}

	@Override
	protected TextView counter() {
		// Reads the field at call time, so countText need not be set when the watcher is built.
		return activity.countText;
	}
}
