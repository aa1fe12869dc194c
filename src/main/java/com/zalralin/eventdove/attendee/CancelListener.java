/*
 * Cancel listener handed to the inbox confirm dialog; when the dialog is cancelled, it dismisses
 * the dialog.
 */
package com.zalralin.eventdove.attendee;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final InboxLongClickListener parent;
    
    CancelListener(InboxLongClickListener p) {
        this.parent = p;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
