/*
 * Applies attendee pages and network errors to EventAttendeeActivity. Message 10 carries a page
 * list in obj, message 1 shows a network error toast, and other codes are ignored.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;

import java.util.List;

class EventAttendeeHandler extends Handler {
	final EventAttendeeActivity activity;
	
	EventAttendeeHandler(EventAttendeeActivity activity) {
		super();
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			Toast.makeText(activity, R.string.msg_network_error, Toast.LENGTH_SHORT).show();
			break;
		case 10:
			// An empty page means there are no more attendees, so the footer is disabled and shows
			// the end label.
			if (((List) msg.obj).size() != 0) {
				// At offset 0 the page becomes the list itself and earlier entries are dropped.
				// Later pages are appended, e.g. offset 20 adds the second page after the first
				// 20.
				if (activity.offset != 0)
					activity.attendees.addAll((List) msg.obj);
				else
					activity.attendees = (List) msg.obj;

				if (activity.attendees == null) {
					activity.footerView.setClickable(false);
					activity.footerText.setText("The  End");
					Toast.makeText(activity, activity.getString(R.string.msg_no_more_attendee), Toast.LENGTH_SHORT).show();
				} else {
					// Redraws with the whole accumulated list, not just the new page.
					if (activity.attendees.size() > 0) {
						activity.updateList(activity.attendees);
					} else {
						Toast.makeText(activity, activity.getString(R.string.msg_no_more_attendee), Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				activity.footerView.setClickable(false);
				activity.footerText.setText("The  End");
				Toast.makeText(activity, activity.getString(R.string.msg_no_more_attendee), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
