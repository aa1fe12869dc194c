/*
 * Holds a ticket row's looked-up views so TicketListAdapter can rebind recycled rows without
 * calling findViewById again.
 */
package com.zalralin.eventdove.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Ticket View Holder
 */
class TicketViewHolder {
    public TextView barcodeView;
    public TextView usernameView;
    public TextView ticketNameView;
    public TextView passwordView;
    public ImageView iconBackgroundView;
    public ImageView checkInView;
    public ImageView eventIconView;
    public ImageView hiddenIconView;
    public LinearLayout rowLayout;
}
