/*
 * Cancel listener for the version-check error alert; it adds nothing, since cancelling a dialog
 * already closes it.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

class CancelNoopCancelListener implements DialogInterface.OnCancelListener {

    final MainMessageHandler parent;

    CancelNoopCancelListener(MainMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
