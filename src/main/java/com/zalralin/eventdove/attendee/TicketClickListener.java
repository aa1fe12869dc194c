/*
 * Opens JoinedEventDetailActivity for one ticket's event, passing the MiniEvent under event and 0
 * under mType in a Bundle, launched from the activity of the adapter's fragment.
 */
package com.zalralin.eventdove.attendee;

import android.os.Bundle;
import android.view.View;

import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.ui.JoinedEventDetailActivity;
import com.zalralin.eventdove.util.ActivityNavigator;

class TicketClickListener implements View.OnClickListener {
    final TicketAdapter adapter;
    final MiniEvent event;

    TicketClickListener(TicketAdapter adapter, MiniEvent event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("event", event);
        bundle.putInt("mType", 0);
        ActivityNavigator.startActivity(adapter.fragment.getActivity(), JoinedEventDetailActivity.class, bundle);
    }
}
