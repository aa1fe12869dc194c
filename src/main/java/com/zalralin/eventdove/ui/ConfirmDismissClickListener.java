/*
 * Dismisses the dialog when its button is clicked; MainMessageHandler attaches it to the alert
 * shown when no storage is available.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

class ConfirmDismissClickListener implements DialogInterface.OnClickListener {

    final MainMessageHandler parent;

    ConfirmDismissClickListener(MainMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
