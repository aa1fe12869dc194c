/*
 * Shows the loaded ticket list on BuyTicketsActivity, or a toast if loading failed.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;

/**
 * Ticket list loading: 1 shows activity.tickets, 2 shows the load-error toast.
 */
class TicketsHandler extends Handler {

	final BuyTicketsActivity activity;

	TicketsHandler(BuyTicketsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: // tickets loaded
			// A new adapter is built from activity.tickets each time, so the list must be filled
			// before message 1 is sent.
			activity.listView.setAdapter(new BuyTicketsAdapter(activity, activity.tickets));
			break;
		case 2: // loading failed
			Toast.makeText(activity, R.string.error_ticket_load, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
