/*
 * Handler for the single-message screen. Code 1 clears the text, shows a success toast and closes
 * the activity, while code 2 clears the text and shows a failure toast but leaves the screen open.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;

class SendMessageHandler extends Handler {
	final SendMessageActivity activity;
	
	SendMessageHandler(SendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		case 1:
			activity.messageEdit.setText("");
			Toast.makeText(activity, R.string.message_send_success, android.widget.Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 2:
			activity.messageEdit.setText("");
			Toast.makeText(activity, R.string.message_send_failure, android.widget.Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
