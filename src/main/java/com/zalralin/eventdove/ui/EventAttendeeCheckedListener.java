package com.zalralin.eventdove.ui;

import android.widget.CompoundButton;

class EventAttendeeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final EventAttendeeActivity activity;
	
	EventAttendeeCheckedListener(EventAttendeeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Checked selects adapter mode 1, unchecked selects mode 0, and the list is redrawn either
		// way. Before the first page there is no list yet: updateList applies the box then.
		if (activity.adapter == null) {
			return;
		}
		if (isChecked) {
			activity.adapter.setSelectionMode(1);
		} else {
			activity.adapter.setSelectionMode(0);
		}
		activity.adapter.notifyDataSetChanged();
	}
}
