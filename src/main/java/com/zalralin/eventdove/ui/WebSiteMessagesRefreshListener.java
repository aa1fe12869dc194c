/*
 * Click listener that starts a new load task for the next page of messages; each click starts its
 * own task.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

class WebSiteMessagesRefreshListener implements View.OnClickListener {
    final WebSiteMessagesActivity activity;

    WebSiteMessagesRefreshListener(WebSiteMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new WebSiteMessagesLoadTask(this).execute("");
    }
}
