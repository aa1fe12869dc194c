/*
 * Footer tap handler for AttendeeListFragment that starts a new LoadMoreAttendeesTask, constructed
 * with this listener and given one empty-string argument, each time the search-box check passes.
 */
package com.zalralin.eventdove.attendee;

import android.text.TextUtils;
import android.view.View;

class AttendeeFooterClickListener implements View.OnClickListener {
	final AttendeeListFragment fragment;
AttendeeFooterClickListener(AttendeeListFragment fragment) {
	this.fragment = fragment;
}

@Override
public void onClick(View view) {
	// Loads more only while the search box is empty, so pages are never appended to search
	// results.
	if(TextUtils.isEmpty(fragment.searchEdit.getText().toString())){
		new LoadMoreAttendeesTask(this).execute(new String[]{""});
	}
}
}
