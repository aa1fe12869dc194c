/*
 * Handles the decline button of the update-available dialog by closing it, without starting the
 * download or showing a progress dialog.
 */
package com.zalralin.eventdove.attendee;

import android.content.DialogInterface;

class UpdateDismissClickListener implements DialogInterface.OnClickListener {
    final SettingsHandler handler;

    UpdateDismissClickListener(SettingsHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int paramInt) {
        dialog.dismiss();
    }
}
