/*
 * Applies the outcome of a subscribed-events load on the main thread. Code 0 means fragment.events
 * now holds the result, and code 1 means the load failed. Both codes clear the status views and
 * stop the refresh indicator before showing anything.
 */
package com.zalralin.eventdove.attendee;

import android.os.Handler;
import android.os.Message;

class SubscribedEventsHandler extends Handler {
    final SubscribedEventsFragment fragment;

    SubscribedEventsHandler(SubscribedEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that comes after the user switched tabs finds the fragment detached, with no
        // activity views to update.
        if (fragment.getActivity() == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                fragment.hideAllViews();
                fragment.finishRefresh();
                if (fragment.events.size() == 0) {
                    fragment.showEmptyView();
                } else {
                    // The first success creates the adapter and attaches it. Later successes
                    // reattach the existing adapter and notify it that the data changed.
                    if (fragment.adapter == null) {
                        fragment.adapter = new EventListAdapter(fragment);
                        fragment.listView.setAdapter(fragment.adapter);
                    } else {
                        fragment.listView.setAdapter(fragment.adapter);
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1:
                fragment.hideAllViews();
                fragment.showErrorView();
                fragment.finishRefresh();
                break;
            default:
                break;
        }
    }
}
