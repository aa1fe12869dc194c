package com.zalralin.eventdove.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the message's 300 characters are left.
 */
class TextWatcherImpl implements TextWatcher {
	final ContactUsActivity activity;

	TextWatcherImpl(ContactUsActivity activity) {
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
		activity.counterView.setText(String.valueOf(300 - s.length()));
	}
}
