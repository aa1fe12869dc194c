/*
 * Cancel listener for the download-failed alert; it adds nothing, since cancelling a dialog
 * already closes it.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

class RetryNoopCancelListener implements DialogInterface.OnCancelListener {

    final MainMessageHandler parent;

    RetryNoopCancelListener(MainMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
