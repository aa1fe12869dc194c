package com.zalralin.eventdove.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the LinkedIn message's 140 characters are left.
 */
class LinkedInMessageTextWatcher implements TextWatcher {
	final SendLinkedInMessagesActivity activity;

	LinkedInMessageTextWatcher(SendLinkedInMessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.counterView.setText(String.valueOf(140 - s.length()));
	}
}
