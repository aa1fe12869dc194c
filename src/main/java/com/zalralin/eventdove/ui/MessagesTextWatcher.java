package com.zalralin.eventdove.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.zalralin.eventdove.R;

/**
 * Shows how many of the SMS text's 70 characters are left, in the counter st_text_num.
 */
class MessagesTextWatcher implements TextWatcher {
	final SendMessagesActivity activity;

	MessagesTextWatcher(SendMessagesActivity activity) {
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
		((TextView) activity.findViewById(R.id.st_text_num)).setText(String.valueOf(70 - s.length()));
	}
}
