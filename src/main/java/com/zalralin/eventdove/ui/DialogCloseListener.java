/*
 * Close button of the organizer event dialog: dismisses it, then asks the owning capture activity
 * to restart scanning.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
	final OrgEventDialog dialog;

	DialogCloseListener(OrgEventDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.activity.restartScanning();
	}
}
