/*
 * Shows a ticket's description as a short toast when its view is clicked, converting the stored
 * HTML to plain text first.
 */
package com.zalralin.eventdove.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalralin.eventdove.bean.SignTicket;

class TicketDescClickListener implements View.OnClickListener {
    final BuyTicketsAdapter owner;
    final SignTicket ticket;

    TicketDescClickListener(BuyTicketsAdapter owner, SignTicket ticket) {
        this.owner = owner;
        this.ticket = ticket;
    }

    @Override
    public void onClick(View v) {
        // A null or empty description shows nothing, so tickets without text ignore the click.
        if (!TextUtils.isEmpty(ticket.getTicketDesc())) {
            Toast.makeText(owner.activity,
                    BuyTicketsActivity.htmlToText(ticket.getTicketDesc()),
                    Toast.LENGTH_SHORT).show();
        }

    }
}
