/*
 * Gives RemainingCharsWatcher a limit of 70 and looks up SendMessagesActivity's counter by id on
 * each counter() call instead of keeping a field.
 */
package com.zalralin.eventdove.ui;

import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.widget.RemainingCharsWatcher;

/**
 * Shows how many of the SMS text's 70 characters are left, in the counter st_text_num.
 */
class MessagesTextWatcher extends RemainingCharsWatcher {
	final SendMessagesActivity activity;

	MessagesTextWatcher(SendMessagesActivity activity) {
		super(70);
		this.activity = activity;
	}

	@Override
	protected TextView counter() {
		// findViewById returns null if the activity's layout has no such view.
		return (TextView) activity.findViewById(R.id.st_text_num);
	}
}
