/*
 * Stores the first page of sessions in the activity's static list, then signals the handler: code
 * 1 on success, 3 on failure.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.api.UnreadSessionRequest;
import com.zalralin.eventdove.task.TaskCallback;

import java.util.ArrayList;

class WebSiteMessagesLoadCallback implements TaskCallback {
    final WebSiteMessagesActivity activity;
    final UnreadSessionRequest request;

    WebSiteMessagesLoadCallback(WebSiteMessagesActivity activity, UnreadSessionRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        WebSiteMessagesActivity.sessions = request.getSessions();
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailed() {
        // 加载留言失败
        WebSiteMessagesActivity.sessions = new ArrayList<SessionBean>();
        // The list is reset to empty before code 3 is sent, so later size checks see zero rather
        // than an old or null list.
        activity.handler.sendEmptyMessage(3);
    }
}
