/*
 * Turns the mini-events query into sync-tab visibility: any shared events post message 16 to show
 * MainActivity's sync tab, none post 17 to hide it. A failed query posts nothing, leaving the tab
 * as it was.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.MiniEventsTask;
import com.zalralin.eventdove.task.TaskCallback;

class MainVisibilityCallback implements TaskCallback {

    final MainActivity activity;

    final MiniEventsTask data;

    MainVisibilityCallback(MainActivity activity, MiniEventsTask data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onSuccess() {
        if (data.getSharedEvents().size() > 0) {
            // show the sync tab
            activity.handler.sendEmptyMessage(16);
        } else {
            // hide the sync tab
            activity.handler.sendEmptyMessage(17);
        }
    }

    @Override
    public void onFailed() {
    }

}
