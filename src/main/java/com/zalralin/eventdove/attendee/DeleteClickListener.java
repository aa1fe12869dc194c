/*
 * Delete choice of the inbox confirm dialog: asks the adapter's fragment to delete the
 * long-pressed session, passing its inbox id and list position from the parent listener.
 */
package com.zalralin.eventdove.attendee;

import android.content.DialogInterface;

class DeleteClickListener implements android.content.DialogInterface.OnClickListener {
    final InboxLongClickListener parent;
    
    DeleteClickListener(InboxLongClickListener p) {
        this.parent = p;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.fragment.deleteMessage(parent.session.getWebSiteInboxId(), parent.position);
    }
}
