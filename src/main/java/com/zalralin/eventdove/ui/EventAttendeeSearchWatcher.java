/*
 * Filters the attendee list as the search text changes.
 */
package com.zalralin.eventdove.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class EventAttendeeSearchWatcher implements TextWatcher {
	final EventAttendeeActivity activity;
	/**
	 * Text before the change, captured in beforeTextChanged and compared in onTextChanged so edits
	 * that change nothing are skipped.
	 */
	String lastText;
	String currentText;
	
	EventAttendeeSearchWatcher(EventAttendeeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		lastText = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentText = s.toString();
		// The comparison uses raw text, but the action uses the trimmed field. Adding a trailing
		// space therefore reruns the same filter.
		if (!lastText.equals(currentText)) {
			String content = activity.searchInput.getText().toString().trim();
			// A blank query restores the full list, but only if attendees are loaded.
			if (TextUtils.isEmpty(content)) {
				if (activity.attendees != null && activity.attendees.size() > 0) {
					activity.updateList(activity.attendees);
				}
			} else {
				if (activity.attendees != null) {
					activity.filterAttendees(content);
				}
			}
		}
	}
}
