/*
 * Delivers the first attendee page to JoinedEventDetailFragment: a what 10 message replaces the
 * fragment's list with a non-null obj, then either loads avatars or toasts that there is no data.
 */
package com.zalralin.eventdove.attendee;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.AttendeeBean;

import java.util.List;

class JoinedEventAttendeeHandler
        extends Handler {

	final JoinedEventDetailFragment fragment;

	JoinedEventAttendeeHandler(JoinedEventDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public
	void handleMessage(Message msg) {
		switch (msg.what) {
		case 10: {

			// A null obj keeps the current list, which may hold attendees restored from saved
			// state.
			if (msg.obj != null) {
				fragment.attendees = (List<AttendeeBean>) msg.obj;
			}

			if (fragment.attendees != null) {

				if (fragment.attendees.size() > 0) {
					fragment.loadAttendeeAvatars();
				} else if (fragment.getActivity() != null) {
					Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_data), Toast.LENGTH_SHORT).show();
				}

			}
		}

		}
	}

}
