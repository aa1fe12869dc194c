/*
 * Opens a multi-choice dialog over the activity's tickets, labelling each one as its name followed
 * by its sold count in brackets. It pre-checks the tickets whose labels appear in the current
 * selection text. The checks array is shared with TicketCheckListener, which updates it, and with
 * TicketSelectConfirmListener, which reads it on OK.
 */
package com.zalralin.eventdove.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.zalralin.eventdove.R;

class TicketSelectListener implements android.view.View.OnClickListener {
	final SendMessagesActivity activity;
	
	TicketSelectListener(SendMessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int size = activity.tickets.size();
		if(activity.tickets.isEmpty()) {
			Toast.makeText(activity, R.string.no_ticket_to_select, android.widget.Toast.LENGTH_SHORT).show();
			return;
		}
		String[] ticketStrings = new String[size];
		for(int i = 0; i < size; i++) {
			ticketStrings[i] = activity.tickets.get(i).getTicketName() + "(" + activity.tickets.get(i).getSoldCount() + ")";
		}
		final boolean[] checks = new boolean[size];
		String selectString = activity.ticketSelectView.getText().toString();
		// When the text holds several labels it is split on commas, so "VIP(3),Free(10)" checks
		// both entries; text that equals no label checks nothing.
		if(selectString.indexOf(",") != -1) {
			for(String each : selectString.split(",")) {
				for(int i = 0; i < size; i++) {
					if(each.equals(ticketStrings[i])) {
						checks[i] = true;
					}
				}
			}
		} else {
			for(int i = 0; i < size; i++) {
				if(selectString.equals(ticketStrings[i])) {
					checks[i] = true;
				}
			}
		}
		
		new AlertDialog.Builder(activity)
		.setTitle(R.string.select_ticket)
		.setMultiChoiceItems(ticketStrings, checks, new TicketCheckListener(this, checks))
		.setPositiveButton(R.string.ok, new TicketSelectConfirmListener(this, size, checks, ticketStrings))
		.setNegativeButton(R.string.cancel, null)
		.show();
	}
}
