/*
 * Dialog button listener that closes the dialog whose button was pressed, whatever the button
 * index.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

/**
 * Dialog cancel listener
 */
class CancelDialogListener implements DialogInterface.OnClickListener {

    final PersonalCenterActivity activity;

    CancelDialogListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
