package com.zalralin.eventdove.attendee;

import android.view.View;

/**
 * Each click starts a new LoadMoreEventsTask for the next page.
 */
class LoadMoreClickListener implements View.OnClickListener {

    final MiniEventFragment fragment;

    LoadMoreClickListener(MiniEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new LoadMoreEventsTask(this).execute("");
    }
}
