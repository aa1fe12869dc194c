/*
 * Dialog button listener that dismisses its dialog on any press, ignoring which button was tapped.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final PersonalCenterActivity activity;

    DismissDialogListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
