/*
 * Keeps the shared checked array in step with the ticket selection dialog by writing each box's
 * new state at its index, so the confirm listener reads the final choices.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

class TicketCheckListener implements DialogInterface.OnMultiChoiceClickListener {
	final TicketSelectListener selectListener;
	final boolean[] checkedStates;
	
	TicketCheckListener(TicketSelectListener selectListener, boolean[] checkedStates) {
		this.selectListener = selectListener;
		this.checkedStates = checkedStates;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		checkedStates[which] = isChecked;
	}
}
