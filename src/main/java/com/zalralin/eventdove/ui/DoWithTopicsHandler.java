package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;

/**
 * Code 1 clears the input, sets result 1 and closes the screen. Code 2 keeps the input and the
 * screen open.
 */
class DoWithTopicsHandler extends Handler {
	final DoWithTopicsActivity activity;
	
	DoWithTopicsHandler(DoWithTopicsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			activity.contentEdit.setText("");
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(activity, activity.getString(R.string.msg_send_success), Toast.LENGTH_SHORT).show();
			activity.setResult(1);
			activity.finish();
			break;
		case 2:
			Toast.makeText(activity, activity.getString(R.string.msg_send_failed), Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
