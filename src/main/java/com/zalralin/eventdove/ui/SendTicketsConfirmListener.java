/*
 * Positive button of the send confirmation dialog; it starts the batch SMS send on the activity
 * that owns the parent click listener.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

class SendTicketsConfirmListener implements DialogInterface.OnClickListener {
	final SendTicketsClickListener parent;
	
	SendTicketsConfirmListener(SendTicketsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.sendBatchSms();
	}
}
