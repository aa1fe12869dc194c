/*
 * Button listener that only dismisses the dialog and keeps the sync screen open, unlike
 * FinishOnOkClickListener, which also finishes it.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final SyncAttendeesHandler owner;

	DismissClickListener(SyncAttendeesHandler handler) {
		owner = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
