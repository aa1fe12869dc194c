/*
 * Closes the update-available dialog when it is cancelled, so no download starts.
 */
package com.zalralin.eventdove.attendee;

import android.content.DialogInterface;

class UpdateDismissCancelListener implements DialogInterface.OnCancelListener {
    final SettingsHandler handler;

    UpdateDismissCancelListener(SettingsHandler handler) {
        this.handler = handler;
    }

    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
