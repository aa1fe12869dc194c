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
        // A message that comes after the user switched tabs finds the fragment detached, with no
        // activity views to update.
        if (fragment.getActivity() == null) {
            return;
        }
        switch (msg.what) {
            // tickets loaded
            case 1:
                fragment.finishRefresh();
                fragment.hideAllViews();
                // A load with no attendees shows the empty view; a failed load shows the error
                // view.
                if (fragment.attendees.size() == 0) {
                    fragment.showEmptyView();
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
                fragment.showErrorView();
                break;
            default:
                break;
        }
    }
}
