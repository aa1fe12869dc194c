package com.zalralin.eventdove.attendee;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the topic keyword's 40 characters are left.
 */
class SearchInputWatcher implements TextWatcher {
	final EventTopicsFragment fragment;

	SearchInputWatcher(EventTopicsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.countText.setText(String.valueOf(40 - s.length()));
	}
}
