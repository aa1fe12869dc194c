/*
 * Cancel listener for the new-version prompt; backing out dismisses the dialog without starting
 * the download.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

class ExitDismissCancelListener implements DialogInterface.OnCancelListener {

    final MainMessageHandler parent;

    ExitDismissCancelListener(MainMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
