/*
 * When the dialog is cancelled, this opens the launcher screen with no extras, finishes the
 * subscribe-organizers activity and then dismisses the dialog. Backing out therefore lands the
 * user on the launcher.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

import com.zalralin.eventdove.util.ActivityNavigator;

class RestartLauncherCancelListener implements
        DialogInterface.OnCancelListener {
    final SubscribeOrganizersHandler owner;

    RestartLauncherCancelListener(SubscribeOrganizersHandler handler) {
        owner = handler;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ActivityNavigator.startActivity(owner.activity, LauncherActivity.class, null);
        owner.activity.finish();
        dialog.dismiss();
    }
}
