/*
 * Opens the clicked event in WebBrowserActivity, passing its title, the event itself as a
 * Serializable and an address built from its subdomain name. It also logs the clicked position
 * under the activity's TAG.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.util.ActivityNavigator;
import com.zalralin.eventdove.util.LogFileWriter;

class SubscribeEventsItemClickListener implements AdapterView.OnItemClickListener {
    final SubscribeEventsActivity activity;

    SubscribeEventsItemClickListener(SubscribeEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row position is used directly as an index into activity.events, so rows must map one
        // to one onto that list, as EventListAdapter's rows do.
        final MiniEvent event = activity.events.get(i);
        final Bundle bundle = new Bundle();
        bundle.putString("title", event.getEventTitle());
        bundle.putSerializable("event", event);
        bundle.putString("url", "http://" + event.getSubdomainName() + ".host.example");
        LogFileWriter.getInstance(activity.TAG).writeRecord("position" + i);
        ActivityNavigator.startActivity(activity, WebBrowserActivity.class, bundle);
    }
}
