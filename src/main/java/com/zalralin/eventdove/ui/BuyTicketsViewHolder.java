package com.zalralin.eventdove.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Keeps the child views of one TicketListAdapter2 row so they are looked up only once.
 */
class BuyTicketsViewHolder {
    final TicketListAdapter2 owner;
    View rootView;
    TextView titleView;
    TextView subtitleView;
    TextView detailView;
    TextView statusView;
    Button actionButton;

    BuyTicketsViewHolder(TicketListAdapter2 owner) {
        this.owner = owner;
    }
}
