/*
 * Opens the detail screen for a tapped subscribed event. It passes the event's title, the event
 * itself, and a site URL built from its subdomain name.
 */
package com.zalralin.eventdove.attendee;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.ui.SubscribeEventsDetailActivity;
import com.zalralin.eventdove.util.ActivityNavigator;

class SubscribedEventClickListener implements AdapterView.OnItemClickListener {
    final SubscribedEventsFragment fragment;

    SubscribedEventClickListener(SubscribedEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MiniEvent event;
        Bundle bundle;
        // List positions run one ahead of fragment.events: position 1 maps to the first event, and
        // tapping position 3 opens events.get(2).
        event = fragment.events.get(position-1);
        bundle = new Bundle();
        bundle.putString("title", event.getEventTitle());
        bundle.putSerializable("event", event);
        // The URL wraps the event's subdomain name in a fixed scheme and domain.
        bundle.putString("url", "http://" + event.getSubdomainName() + ".planner.example");
        ActivityNavigator.startActivity(fragment.getActivity(),
                SubscribeEventsDetailActivity.class, bundle);
    }
}
