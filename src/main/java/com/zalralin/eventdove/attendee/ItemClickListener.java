/*
 * The fragment registers this as the attendee list's row click listener; it keeps a reference to
 * that fragment.
 */
package com.zalralin.eventdove.attendee;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener{
	final AttendeeListFragment fragment;
ItemClickListener(AttendeeListFragment fragment) {
	this.fragment = fragment;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
}
}
