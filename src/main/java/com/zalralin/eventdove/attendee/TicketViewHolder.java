/*
 * Caches the views of one ticket_item row, found once when the row is inflated and kept as its tag
 * so TicketAdapter reuses them on later binds.
 */
package com.zalralin.eventdove.attendee;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TicketViewHolder {
    public TextView nameText;
    public TextView eventTitleText;
    public TextView ticketNameText;
    public TextView passwordText;
    public TextView barcodeText;
    public ImageView qrImage;
    public ImageView eventIcon;
    public ImageView checkInIcon;
    public ImageView extraIcon;
    public LinearLayout container;
}
