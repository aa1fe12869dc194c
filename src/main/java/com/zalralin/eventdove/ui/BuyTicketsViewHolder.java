package com.zalralin.eventdove.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Keeps the child views of one BuyTicketsAdapter row so they are looked up only once.
 */
class BuyTicketsViewHolder {
    final BuyTicketsAdapter owner;
    View rootView;
    TextView titleView;
    TextView subtitleView;
    TextView detailView;
    TextView statusView;
    Button actionButton;

    BuyTicketsViewHolder(BuyTicketsAdapter owner) {
        this.owner = owner;
    }
}
