/*
 * Handler for the ignore button of the new-version prompt; a click dismisses the dialog without
 * starting the download.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

class ExitDismissClickListener implements DialogInterface.OnClickListener {

    final MainMessageHandler parent;

    ExitDismissClickListener(MainMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
