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
        switch (msg.what) {
            case 0:
                fragment.hideAllViews();
                fragment.finishRefresh();
                if (fragment.events.size() == 0) {
                    fragment.showErrorView();
                } else {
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
                fragment.showEmptyView();
                fragment.finishRefresh();
                break;
            default:
                break;
        }
    }
}
