package com.zalralin.eventdove.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.ui.common.DialogHelper;
import com.zalralin.eventdove.util.LogFileWriter;

/**
 * 0 and 1 set the Sina button from activity.followed. 2 shows a share failure chosen by arg2. 3
 * shows a toast. 4 and 5 set the LinkedIn connected or unconnected state. 6 marks Sina as
 * followed.
 */
class EventAttendeeDetailHandler extends Handler {
	final EventAttendeeDetailActivity activity;
	
	EventAttendeeDetailHandler(EventAttendeeDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		// Cases 0 and 1 differ only in the log line. When followed is true the button turns grey,
		// unclickable and without a listener; otherwise it is blue with the activity as listener.
		case 0:
			LogFileWriter.getInstance("EventDove:").writeRecord("Friends:" + activity.followed);
			activity.sinaButton.setClickable(activity.followed ? false : true);
			activity.sinaButton.setBackgroundColor(activity.followed ? Color.LTGRAY : activity.getResources().getColor(R.color.blue_text));
			activity.sinaButton.setText(activity.followed ? "Followed" : "Follow");
			activity.sinaButton.setOnClickListener(activity.followed ? null : activity);
			break;
		case 1:
			activity.sinaButton.setClickable(activity.followed ? false : true);
			activity.sinaButton.setBackgroundColor(activity.followed ? Color.LTGRAY : activity.getResources().getColor(R.color.blue_text));
			activity.sinaButton.setText(activity.followed ? "Followed" : "Follow");
			activity.sinaButton.setOnClickListener(activity.followed ? null : activity);
			break;
		case 2:
			// arg2 0 shows a generic failure; 1 is an invalid session, 2 a parameter error and 3 a
			// server error. Any other arg2 shows nothing.
			if (msg.arg2 == 0) {
				DialogHelper.showDialog(activity, R.string.title_share, activity.getString(R.string.msg_share_failed), R.string.dialog_close, null, null);
			} else {
				switch (msg.arg2) {
				case 1:
					DialogHelper.showDialog(activity, R.string.title_share, activity.getString(R.string.msg_share_failed_invalid_session), R.string.dialog_close, null, null);
					break;
				case 2:
					DialogHelper.showDialog(activity, R.string.title_share, activity.getString(R.string.msg_importance_param_error), R.string.dialog_close, null, null);
					break;
				case 3:
					DialogHelper.showDialog(activity, R.string.title_share, activity.getString(R.string.msg_share_failed_server_error), R.string.dialog_close, null, null);
					break;
				}
			}
			break;
		case 3:
			Toast.makeText(activity, activity.getString(R.string.check_in_failed), Toast.LENGTH_SHORT).show();
			break;
		case 4:
			// Once connected, the LinkedIn button is grey and has no listener. Case 5 restores the
			// blue, clickable Connect state with the activity as listener.
			activity.linkedinButton.setClickable(false);
			activity.linkedinButton.setBackgroundColor(Color.LTGRAY);
			activity.linkedinButton.setText("Connected");
			activity.linkedinButton.setOnClickListener(null);
			break;
		case 5:
			activity.linkedinButton.setClickable(true);
			activity.linkedinButton.setBackgroundColor(activity.getResources().getColor(R.color.blue_text));
			activity.linkedinButton.setText("Connect");
			activity.linkedinButton.setOnClickListener(activity);
			break;
		case 6:
			// Sent after a successful follow. It gives the same look as the followed state in cases
			// 0 and 1.
			activity.sinaButton.setClickable(false);
			activity.sinaButton.setBackgroundColor(Color.LTGRAY);
			activity.sinaButton.setText("Followed");
			activity.sinaButton.setOnClickListener(null);
			break;
		}
	}
}
