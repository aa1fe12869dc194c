/*
 * Handles taps on attendee rows by doing nothing, so no screen or state changes.
 */
package com.zalralin.eventdove.ui;

import android.view.View;
import android.widget.AdapterView;

class EventAttendeeItemClickListener implements AdapterView.OnItemClickListener {
	final EventAttendeeActivity activity;
	
	EventAttendeeItemClickListener(EventAttendeeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long id) {
	}
}
