/*
 * Closes the dialog when the user cancels it, such as with the back key, leaving the sync screen
 * open.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnCancelListener {
	final SyncAttendeesHandler owner;

	DismissCancelListener(SyncAttendeesHandler handler) {
		owner = handler;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
