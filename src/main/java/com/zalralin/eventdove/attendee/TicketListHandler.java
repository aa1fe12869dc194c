package com.zalralin.eventdove.attendee;

import android.os.Handler;
import android.os.Message;

/**
 * TicketsLoadCallback sends 1 after a load and 2 on failure.
 */
class TicketListHandler extends Handler {
    final TicketListFragment fragment;

    TicketListHandler(TicketListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // tickets loaded
            case 1:
                fragment.finishRefresh();
                fragment.hideAllViews();
                // A load with no attendees shows the error view; a failed load shows the empty
                // view.
                if (fragment.attendees.size() == 0) {
                    fragment.showErrorView();
                } else {
                    // A new adapter each load binds the current attendees and ticketNames lists.
                    fragment.ticketAdapter = new TicketAdapter(fragment, fragment.attendees, fragment.ticketNames);
                    fragment.listView.setAdapter(fragment.ticketAdapter);
                }
                break;
            // loading failed
            case 2:
                fragment.finishRefresh();
                fragment.hideAllViews();
                fragment.showEmptyView();
                break;
            default:
                break;
        }
    }
}
