/*
 * Turns results from the attendee sync into updates of the list fragment, running on the looper
 * the fragment's handler is bound to. On failure it shows a toast and reloads a page from the
 * local store sized to what is already loaded. On a delivered list it copies that list into the
 * fragment. In both paths a non-empty list is grouped and shown, while an empty one switches to
 * the end state and stops the footer from taking clicks.
 */
package com.zalralin.eventdove.attendee;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.db.store.AttendeeDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Message 1 is sent by AttendeeRequestCallback after a failed sync and reloads the list from the
 * local store; message 10 shows the list the sync sends (null for an empty roster).
 */
class AttendeeHandler extends Handler {
	final AttendeeListFragment fragment;
AttendeeHandler(AttendeeListFragment fragment) {
	this.fragment = fragment;
}
@Override
public void handleMessage(Message msg) {
	super.handleMessage(msg);
	switch (msg.what) {
	case 1:
		if(fragment.getActivity() != null){
			Toast.makeText(fragment.getActivity(), R.string.update_failed, Toast.LENGTH_SHORT).show();
			// Page size keeps the visible count: with nothing loaded it reads 20 rows from offset
			// 0, and with 35 already loaded it reads all 35 again.
			fragment.attendees = AttendeeDao.getInstance().queryPage(0, (fragment.attendees.size() == 0) ? 20 : fragment.attendees.size(), fragment.event.getEventId());
			if(fragment.attendees != null){
				
				if(fragment.attendees.size() > 0){
					fragment.showAttendees(fragment.attendees);
					fragment.hideStatusViews();
				}else{
					Toast.makeText(fragment.getActivity(), fragment.getString(R.string.load_more_end), Toast.LENGTH_SHORT).show();
					fragment.showEndState();
					fragment.footerText.setText("The  End");
					fragment.footerView.setClickable(false);
				}
			}
		}
		break;
	case 10:
		// A null payload becomes an empty list, so the empty branch runs instead of a null list
		// reaching showAttendees.
		fragment.attendees = new ArrayList<AttendeeBean>(msg.obj == null ? new ArrayList<AttendeeBean>() : (List<AttendeeBean>) msg.obj);
		if(fragment.attendees != null){
			if(fragment. attendees.size() > 0){
				fragment.showAttendees(fragment.attendees);
				fragment.hideStatusViews();
			}else{
				if(fragment.getActivity() != null){
					Toast.makeText(fragment.getActivity(), fragment.getString(R.string.load_more_end), Toast.LENGTH_SHORT).show();
					fragment.showEndState();
				}
				fragment.footerText.setText("The  End");
				fragment.footerView.setClickable(false);
			}
		}
		break;
	}
}
}
