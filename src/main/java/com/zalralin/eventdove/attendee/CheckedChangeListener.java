/*
 * Applies the select-all check box through the adapter, passing 1 when checked and 0 when cleared,
 * then redraws the list; it does nothing before an adapter exists.
 */
package com.zalralin.eventdove.attendee;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final AttendeeListFragment fragment;
	CheckedChangeListener(AttendeeListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (fragment.adapter == null) {
			return;
		}
		fragment.adapter.selectAll(isChecked ? 1 : 0);   
		fragment.adapter.notifyDataSetChanged();  
	}
}
