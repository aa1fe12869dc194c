/*
 * Loads the next attendee page from the list footer. onPreExecute disables the footer and shows
 * the loading bar. doInBackground queues an AttendeePageTask for 20 attendees at the new offset,
 * with the activity's handler. onPostExecute restores the footer.
 */
package com.zalralin.eventdove.ui;

import android.os.AsyncTask;
import android.view.View;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.AttendeePageTask;
import com.zalralin.eventdove.api.AttendeeSyncTask;
import com.zalralin.eventdove.task.TaskManager;

class EventAttendeeLoadMoreTask extends AsyncTask<String, String, String> {
	final EventAttendeeLoadMoreListener parent;
	
	EventAttendeeLoadMoreTask(EventAttendeeLoadMoreListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	protected String doInBackground(String... paras) {
		// Offset advances by 20 before the request, e.g. 0 to 20 for the second page.
		// EventAttendeeLoadMoreCallback steps it back on failure.
		parent.activity.offset += 20;
		AttendeePageTask task = new AttendeePageTask("/open/v2/get_page_app_attendees.do", parent.activity.event.getEventId(), parent.activity.offset, 
				20, parent.activity.handler);
		// Set before queuing. EventAttendeeLoadMoreCallback clears it on either outcome.
		AttendeeSyncTask.isRunning = true;
		TaskManager.getInstance().runSerial(task, new EventAttendeeLoadMoreCallback(this));
		return null;
	}

	@Override
	protected void onPostExecute(String params) {
		// Runs once runSerial has returned, which can be before the page reaches the handler.
		parent.activity.footerView.setClickable(true);
		parent.activity.loadingBar.setVisibility(View.GONE);
		parent.activity.footerText.setText(R.string.text_list_footer_click_to_load_more);
		super.onPostExecute(params);
	}
	
	@Override
	protected void onPreExecute() {
		// A non-clickable footer ignores taps, so a second load cannot start while this one is
		// pending.
		parent.activity.footerView.setClickable(false);
		parent.activity.loadingBar.setVisibility(View.VISIBLE);
		parent.activity.footerText.setText(R.string.text_loading_more);
		super.onPreExecute();
	}
}
