/*
 * Closes the download-failed dialog when its OK button is pressed; SettingsHandler case 5 has
 * already closed the progress dialog.
 */
package com.zalralin.eventdove.attendee;

import android.content.DialogInterface;

class ErrorDismissClickListener implements DialogInterface.OnClickListener {
    final SettingsHandler handler;

    ErrorDismissClickListener(SettingsHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
