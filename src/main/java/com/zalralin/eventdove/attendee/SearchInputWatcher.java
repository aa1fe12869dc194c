/*
 * Puts a 40-character limit into RemainingCharsWatcher and points its counter at the fragment's
 * countText, which is read again on each counter() call.
 */
package com.zalralin.eventdove.attendee;

import android.widget.TextView;

import com.zalralin.eventdove.widget.RemainingCharsWatcher;

/**
 * Shows how many of the topic keyword's 40 characters are left.
 */
class SearchInputWatcher extends RemainingCharsWatcher {
	final EventTopicsFragment fragment;

	SearchInputWatcher(EventTopicsFragment fragment) {
		super(40);
		this.fragment = fragment;
	}

	@Override
	protected TextView counter() {
		return fragment.countText;
	}
}
