/*
 * Only afterTextChanged acts: it writes max minus the text's length into the counter that
 * subclasses return, for example "130" for 10 characters under a limit of 140.
 */
package com.zalralin.eventdove.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows in a counter how many of a text's characters are left; the screens' watchers name the
 * counter and the limit.
 */
public abstract class RemainingCharsWatcher implements TextWatcher {
	private final int max;

	protected RemainingCharsWatcher(int max) {
		this.max = max;
	}

	/** The counter, looked up when the text changes (some screens bind it after the watcher). */
	protected abstract TextView counter();

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Text longer than max gives a negative count, such as -5.
		counter().setText(String.valueOf(max - s.length()));
	}
}
