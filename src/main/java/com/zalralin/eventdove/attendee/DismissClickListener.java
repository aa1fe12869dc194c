/*
 * Cancel-button handler of the inbox confirm dialog; it closes the dialog and deletes nothing.
 */
package com.zalralin.eventdove.attendee;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    final InboxLongClickListener parent;
    
    DismissClickListener(InboxLongClickListener p) {
        this.parent = p;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
