/*
 * Starts the next attendee page load when the footer is clicked, but only while the search box is
 * empty. Clicks during a search are ignored.
 */
package com.zalralin.eventdove.ui;

import android.text.TextUtils;
import android.view.View;

class EventAttendeeLoadMoreListener implements View.OnClickListener {
	final EventAttendeeActivity activity;
	
	EventAttendeeLoadMoreListener(EventAttendeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.searchInput.getText().toString())) {
			new EventAttendeeLoadMoreTask(this).execute("");
		}
	}
}
