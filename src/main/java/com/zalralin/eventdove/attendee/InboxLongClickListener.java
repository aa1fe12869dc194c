package com.zalralin.eventdove.attendee;

import android.view.View;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.ui.common.DialogHelper;

/**
 * Keeps the adapter, session and row position so the dialog listeners can act on this row.
 */
class InboxLongClickListener implements View.OnLongClickListener {
    final MessageAdapter owner;
    final SessionBean session;
    final int position;
    
    InboxLongClickListener(MessageAdapter o, SessionBean s, int p) {
        owner = o;
        session = s;
        position = p;
    }

    @Override
    public boolean onLongClick(View v) {
    	// only session messages offer the delete dialog
    	if (session.getMessageType() == 1) {
            DialogHelper.createConfirmDialog(owner.fragment.getActivity(), R.string.operation, R.string.operation_content,
                    R.string.delete_session, new DeleteClickListener(this),
                    R.string.cancel, new DismissClickListener(this), new CancelListener(this)).show();
        }
        // Consumed when the dialog opens, so the release does not also open the conversation.
        return session.getMessageType() == 1;
    }

}
