/*
 * Handler for the batch message screen that turns result codes into short toasts. Code 2 means the
 * ticket load failed, code 3 carries a send result in arg1, and code 4 means the send failed.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;

class SendMessagesHandler extends Handler {
	final SendMessagesActivity activity;

	SendMessagesHandler(SendMessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		case 2:
			Toast.makeText(activity, R.string.load_data_failed, android.widget.Toast.LENGTH_SHORT).show();
			break;
		case 3:
			// arg1 is the count from TicketCountCallback: a value above zero means success, zero
			// means there are no phone numbers, and a negative value means failure.
			if(msg.arg1 > 0) {
				Toast.makeText(activity, R.string.message_send_success, android.widget.Toast.LENGTH_SHORT).show();
			} else if(msg.arg1 == 0) {
				Toast.makeText(activity, R.string.no_phone_numbers, android.widget.Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, R.string.message_send_failure, android.widget.Toast.LENGTH_SHORT).show();
			}
			
			break;
		case 4:
			Toast.makeText(activity, R.string.message_send_failure, android.widget.Toast.LENGTH_SHORT).show();
			break;
		}   
	}
}
