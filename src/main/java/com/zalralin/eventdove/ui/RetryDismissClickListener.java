/*
 * Dismisses the dialog when its button is clicked; MainMessageHandler attaches it to the alert
 * shown when the APK download fails.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

class RetryDismissClickListener implements DialogInterface.OnClickListener {

    final MainMessageHandler parent;

    RetryDismissClickListener(MainMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
