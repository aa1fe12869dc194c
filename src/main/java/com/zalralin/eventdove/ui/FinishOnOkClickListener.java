/*
 * Dismisses the sync-complete dialog and finishes the sync activity. The handler wires this
 * listener to that dialog's restart button.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

class FinishOnOkClickListener implements DialogInterface.OnClickListener {
	final SyncAttendeesHandler owner;

	FinishOnOkClickListener(SyncAttendeesHandler handler) {
		owner = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.finish();
	}
}
