/*
 * Dismisses the dialog when its button is clicked; MainMessageHandler attaches it to the alert
 * shown when the new-version check fails.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

class CancelDismissClickListener implements DialogInterface.OnClickListener {

    final MainMessageHandler parent;

    CancelDismissClickListener(MainMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
