/*
 * Drives the SubscribeEventsActivity screen from callback messages. Message 2 (organizers loaded)
 * checks whether the current event's organizer is subscribed, then either requests its events or
 * shows the empty view. Message 0 (events loaded) fills the list, message 4 (subscribed) reloads
 * the events, and messages 1 and 5 report failures.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalralin.eventdove.bean.OrganizerSubscribe;
import com.zalralin.eventdove.db.store.UserPreferences;

import java.util.ArrayList;
import java.util.List;

class SubscribeEventsHandler extends Handler {
    final SubscribeEventsActivity activity;

    SubscribeEventsHandler(SubscribeEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // An empty result after loading shows the error state instead of an empty list.
                if (activity.events.size() == 0) {
                    activity.showError();
                } else {
                    activity.hideAllStates();
                    activity.listView.setVisibility(View.VISIBLE);
                    // The adapter is created once and reused; because it reads activity.events on
                    // every call, notifyDataSetChanged is enough to show a list that was appended
                    // to or replaced.
                    if (activity.adapter == null) {
                        // 创建适配器
                        activity.adapter = new EventListAdapter(activity);
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        // 已经存在就更新
                        activity.listView.setAdapter(activity.adapter);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1:
                activity.showError();
                break;
            case 2:
                // Organizer ids are turned into strings to compare with the event's organizer id.
                // For example, subscribed ids 7 and 12 with event organizer "12" give a match, and
                // the events are requested.
                List<String> oids = new ArrayList<String>();
                int size = activity.organizers.size();
                for (int i = 0; i < size; i++) {
                    oids.add("" + ((OrganizerSubscribe) activity.organizers.get(i)).getOrganizerId());
                }
                if (oids.contains(activity.event.getOrganizerId())) {
                    activity.emptyView.setVisibility(View.GONE);
                    activity.doRequestEvents("/open/v2/get_subscribe_events.do");
                } else {
                    // Not subscribed: the empty view is shown instead of loading events.
                    activity.hideAllStates();
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                // A successful subscription clears the default-subscribe flag, shows the loading
                // state and requests the events again; they arrive later as message 0.
                Toast.makeText(activity, "订阅成功", Toast.LENGTH_LONG).show();
                UserPreferences.getInstance().setDefaultSubscribe(false);
                activity.emptyView.setVisibility(View.GONE);
                activity.showLoading();
                activity.doRequestEvents("/open/v2/get_subscribe_events.do");
                break;
            case 5:
                Toast.makeText(activity, "订阅失败", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
