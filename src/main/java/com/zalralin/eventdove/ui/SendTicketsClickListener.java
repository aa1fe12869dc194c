/*
 * Handles the send button on the batch message screen. It adds up the sold counts of the selected
 * tickets and, if the total is above zero, asks for confirmation before sending.
 */
package com.zalralin.eventdove.ui;

import android.view.View;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.TicketBean;
import com.zalralin.eventdove.ui.common.DialogHelper;

import java.text.MessageFormat;

class SendTicketsClickListener implements android.view.View.OnClickListener {
	final SendMessagesActivity activity;
	
	SendTicketsClickListener(SendMessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.selectedTickets == null) {
			Toast.makeText(activity, R.string.no_recipients, android.widget.Toast.LENGTH_SHORT).show();
			return;
		}
		int sum = 0;
		for(TicketBean each : activity.selectedTickets) {
			sum += each.getSoldCount();
		}
		if(sum == 0) {
			Toast.makeText(activity, R.string.no_recipients, android.widget.Toast.LENGTH_SHORT).show();
		} else {
			// The total is passed as a string, so MessageFormat inserts it exactly as written. For
			// example, sold counts of 3 and 4 give "7", and a total of 1234 is not grouped as
			// "1,234".
			DialogHelper.showDialog(
					activity, 
					R.string.confirm_to_send, 
					MessageFormat.format(activity.getString(R.string.confirm_and_send), sum + ""), 
					R.string.ok, 
					new SendTicketsConfirmListener(this), 
					R.string.cancel, 
					null,
					null);
		}
	}
}
