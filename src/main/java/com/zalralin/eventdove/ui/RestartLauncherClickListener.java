/*
 * Button counterpart of the cancel listener. It dismisses the dialog first, then opens the
 * launcher screen with no extras and finishes the subscribe-organizers activity.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

import com.zalralin.eventdove.util.ActivityNavigator;

class RestartLauncherClickListener implements DialogInterface.OnClickListener {
	final SubscribeOrganizersHandler owner;

	RestartLauncherClickListener(SubscribeOrganizersHandler handler) {
		owner = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityNavigator.startActivity(owner.activity, LauncherActivity.class, null);
		owner.activity.finish();
	}
}
