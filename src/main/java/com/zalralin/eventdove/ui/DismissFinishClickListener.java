/*
 * Closes the dialog and then finishes the subscribe-organizers activity, so this button leaves the
 * screen without opening another one.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

class DismissFinishClickListener implements DialogInterface.OnClickListener {
	final SubscribeOrganizersHandler owner;

	DismissFinishClickListener(SubscribeOrganizersHandler handler) {
		owner = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.finish();
	}
}
