/*
 * Handler for MyEventTicketsActivity: message 0 sets a new TicketListAdapter on the ticket list,
 * and message 1 shows a ticket-load error toast; other codes are ignored.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;

class MyTicketsHandler extends Handler {

    final MyEventTicketsActivity activity;

    MyTicketsHandler(MyEventTicketsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // reload the ticket list
                // A fresh adapter is built for each message 0, replacing any earlier one on the
                // list.
                activity.adapter = new TicketListAdapter(activity);
                activity.ticketList.setAdapter(activity.adapter);
                break;
            case 1: // loading failed
                Toast.makeText(activity, activity.getString(R.string.error_ticket_load),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
