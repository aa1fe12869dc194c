/*
 * Cancel listener for the no-storage alert; it adds nothing, since cancelling a dialog already
 * closes it.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

class ConfirmNoopCancelListener implements DialogInterface.OnCancelListener {

    final MainMessageHandler parent;

    ConfirmNoopCancelListener(MainMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
