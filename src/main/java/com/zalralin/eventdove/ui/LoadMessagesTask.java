/*
 * Loads the next page of older messages for MessageDetailActivity. On the worker thread it
 * advances pageIndex by 20, fetches a page starting at the adapter's current count, and reverses
 * it into loadedMessages. On the UI thread it shows the no-more marker for an empty or short page
 * and posts message 9 for a non-empty one, so MessageDetailHandler prepends it.
 */
package com.zalralin.eventdove.ui;

import android.os.AsyncTask;

import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.api.SessionListRequest;

import java.util.ArrayList;
import java.util.Collections;

class LoadMessagesTask extends AsyncTask<String, String, String> {

    final LoadOlderMessagesClickListener parent;

    LoadMessagesTask(LoadOlderMessagesClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * <b>后台加载</b> <br>
     */
    protected String loadMessages(String... params) {
        // 获取更多，需增加
        parent.activity.pageIndex += 20;
        // The adapter's item count is the start position; an inbox id of -100 is sent as an empty
        // string, as is a null email address.
        SessionListRequest control = new SessionListRequest("/open/get_message_detail.do",
                parent.activity.adapter.getCount(),
                parent.activity.pageSize,
                parent.activity.session.getWebSiteInboxId() == -100 ? ""
                        : parent.activity.session.getWebSiteInboxId() + "", parent.activity
                .emailAddress == null ? "" : parent.activity.emailAddress);
        try {
            control.execute();
            // 加载指定列表
            parent.activity.loadedMessages = control.getSessions();
            // The fetched list is reversed in place before the handler prepends it.
            Collections.reverse(parent.activity.loadedMessages);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure leaves an empty list, posts the network-failure message and undoes the
            // page advance, e.g. pageIndex 40 → 60 → 40.
            parent.activity.loadedMessages = new ArrayList<SessionBean>();
            // network failure
            parent.activity.handler.sendEmptyMessage(6);
            parent.activity.pageIndex -= 20;
        }
        return null;
    }

    protected void showResult(String result) {
        super.onPostExecute(result);
        if (parent.activity.loadedMessages != null) {
            // An empty list, which the failure path also produces, shows the no-more marker; a
            // page of 1–19 items shows it too but is still posted as message 9.
            if (parent.activity.loadedMessages.size() == 0) {
                parent.activity.showNoMore();
            } else {
                if (parent.activity.loadedMessages.size() < 20) {
                    parent.activity.showNoMore();
                }
                // show the older messages
                parent.activity.handler.sendEmptyMessage(9);
            }
        }
    }

    /**
     * AsyncTask runs this off the UI thread, then passes its null result to onPostExecute on the
     * UI thread.
     */
    @Override
    protected String doInBackground(String... params) {
        return loadMessages(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }
}
