/*
 * OK button of the ticket selection dialog. It rebuilds the activity's phoneNumbers and
 * selectedTickets from the checked array and shows the chosen labels in the selection view.
 * phoneNumbers receives the ticket ids joined by commas, and the view text uses the same labels
 * the dialog lists, which lets TicketSelectListener restore the checks later.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.TicketBean;

import java.util.ArrayList;

class TicketSelectConfirmListener implements DialogInterface.OnClickListener {
	final TicketSelectListener selectListener;
	final int ticketCount;
	final boolean[] checkedStates;
	final String[] ticketNames;
	
	TicketSelectConfirmListener(TicketSelectListener selectListener, int ticketCount, boolean[] checkedStates, String[] ticketNames) {
		this.selectListener = selectListener;
		this.ticketCount = ticketCount;
		this.checkedStates = checkedStates;
		this.ticketNames = ticketNames;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		StringBuilder sb = new StringBuilder();
		// Both are replaced on every confirm, so confirming with nothing checked leaves an empty
		// list and an empty builder.
		selectListener.activity.phoneNumbers = new StringBuilder();
		selectListener.activity.selectedTickets = new ArrayList<TicketBean>();
		for(int i = 0; i < ticketCount; i++) {
			if(checkedStates[i]) {
				selectListener.activity.phoneNumbers.append(selectListener.activity.tickets.get(i).getTicketId()).append(",");
				sb.append(ticketNames[i]).append(",");
				selectListener.activity.selectedTickets.add(selectListener.activity.tickets.get(i));
			}
		}
		if(TextUtils.isEmpty(sb.toString())) {
			selectListener.activity.ticketSelectView.setText(R.string.please_select_ticket);
		} else {
			// drop the trailing separator
			if(selectListener.activity.phoneNumbers.toString().endsWith(",")) {
				// For example, checks on items 0 and 2 with ids 5 and 9 give "5,9,", which is
				// trimmed to "5,9". sb loses its trailing comma at the same time, because both
				// builders gained one comma per checked item.
				selectListener.activity.phoneNumbers.delete(selectListener.activity.phoneNumbers.length() - 1, selectListener.activity.phoneNumbers.length());
				sb.delete(sb.length() - 1, sb.length());
			}
			selectListener.activity.ticketSelectView.setText(sb.toString());
		}
	}
}
