/*
 * Updates the message list on the UI thread from the static session lists filled by the load
 * callback and the load task. Code 1 shows a first load or a refresh, 2 redraws after a reload, 3
 * reports a load failure, and 4 appends moreSessions to sessions. Each path stamps the refresh
 * time, and the list paths bind a new adapter over sessions instead of updating the old one.
 * Holding fewer than 20 sessions is read as having reached the end.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;

class WebSiteMessagesHandler extends Handler {
    final WebSiteMessagesActivity activity;

    WebSiteMessagesHandler(WebSiteMessagesActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.updateRefreshTime();
                // An empty result still binds an adapter, so the list shows zero rows instead of
                // stale ones.
                if (WebSiteMessagesActivity.sessions.size() == 0) {
                    // 显示无留言
                    activity.showEnd();

                    activity.adapter = new WebSiteMessagesAdapter(activity, WebSiteMessagesActivity.sessions);
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    // 显示留言结果
                    if (activity.adapter == null) {
                        // 如果是第一次加载
                        if (WebSiteMessagesActivity.sessions.size() < 20) {
                            // A list shorter than 20, the page size the load task asks for, is
                            // treated as the end of the messages.
                            activity.showEnd();
                        }

                        activity.adapter = new WebSiteMessagesAdapter(activity, WebSiteMessagesActivity.sessions);
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        // On a refresh the size check is skipped, so showEnd is not called even
                        // for a short list.
                        activity.adapter = new WebSiteMessagesAdapter(activity, WebSiteMessagesActivity.sessions);
                        activity.listView.setAdapter(activity.adapter);

                        // 如果是刷新
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2:
                activity.updateRefreshTime();

                // Uses the same threshold as a first load: fewer than 20 sessions, for example 12,
                // means there is no further page.
                if (WebSiteMessagesActivity.sessions.size() < 20) {
                    activity.showEnd();
                }

                activity.adapter = new WebSiteMessagesAdapter(activity, WebSiteMessagesActivity.sessions);
                activity.listView.setAdapter(activity.adapter);

                activity.adapter.notifyDataSetChanged();
                break;
            case 3:
                activity.updateRefreshTime();
                Toast.makeText(activity, R.string.login_failed_message, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                activity.updateRefreshTime();
                // An empty page only marks the end; sessions and the adapter are left as they are.
                if (WebSiteMessagesActivity.moreSessions.size() == 0) {
                    activity.showEnd();
                } else {
                    // The page is appended before the size check, so the test covers the whole
                    // list. For example, 15 old plus 3 new gives 18, which calls showEnd.
                    WebSiteMessagesActivity.sessions.addAll(WebSiteMessagesActivity.moreSessions);
                    if (WebSiteMessagesActivity.sessions.size() < 20) {
                        activity.showEnd();
                    }

                    activity.adapter = new WebSiteMessagesAdapter(activity, WebSiteMessagesActivity.sessions);
                    activity.listView.setAdapter(activity.adapter);
                }
                break;
        }
    }

}
