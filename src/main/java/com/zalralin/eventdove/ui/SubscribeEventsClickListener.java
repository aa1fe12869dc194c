/*
 * Starts a subscription through SubscribeEventsActivity.addSubscribe whenever the view it is
 * attached to is clicked; the clicked view itself is not inspected.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

class SubscribeEventsClickListener implements View.OnClickListener {
    final SubscribeEventsActivity activity;

    SubscribeEventsClickListener(SubscribeEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addSubscribe();
    }
}
