/*
 * Receives cancellation of the download-failed dialog and does nothing more, since cancelling
 * already closes the dialog.
 */
package com.zalralin.eventdove.attendee;

import android.content.DialogInterface;

class ErrorCancelListener implements DialogInterface.OnCancelListener {
    final SettingsHandler handler;

    ErrorCancelListener(SettingsHandler handler) {
        this.handler = handler;
    }

    public void onCancel(DialogInterface dialog) {
    }
}
