/*
 * Opens the message detail screen for one list row, passing that row's message in a bundle under
 * the key "message". Each row gets its own listener, bound to the message it showed when bound.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.view.View;

import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.util.ActivityNavigator;

class MessageItemClickListener implements View.OnClickListener {
    final WebSiteMessagesAdapter adapter;

    final SessionBean message;

    MessageItemClickListener(WebSiteMessagesAdapter adapter, SessionBean message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putSerializable("message", message);
        ActivityNavigator.startActivity(adapter.activity, MessageDetailActivity.class, data);
    }
}
