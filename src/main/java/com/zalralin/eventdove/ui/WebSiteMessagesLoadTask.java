/*
 * Loads the next page of messages in the background and hands it to the messages handler.
 * doInBackground fetches sessions into the static moreSessions list. onPostExecute then stamps the
 * refresh time, calls showEnd for an empty or short page, and sends code 4 for a non-empty page so
 * the handler appends it.
 */
package com.zalralin.eventdove.ui;

import android.os.AsyncTask;

import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.api.UnreadSessionRequest;

import java.util.ArrayList;

class WebSiteMessagesLoadTask extends AsyncTask<String, Void, String> {
    final WebSiteMessagesRefreshListener owner;

    WebSiteMessagesLoadTask(WebSiteMessagesRefreshListener owner) {
        this.owner = owner;
    }

    protected String loadMessages(String... params) {
        // Passes the number of sessions already held and 20, the size the handler treats as a full
        // page. A null event passes an empty id.
        UnreadSessionRequest request = new UnreadSessionRequest(
                "/open/get_messages.do",
                WebSiteMessagesActivity.sessions.size(),
                20,
                1,
                owner.activity.event == null ? "" : owner.activity.event.getEventId());
        try {
            request.execute();
            WebSiteMessagesActivity.moreSessions = request.getSessions();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure leaves moreSessions empty rather than null, so handleResult treats it as
            // having no more messages.
            WebSiteMessagesActivity.moreSessions = new ArrayList<SessionBean>();
        }

        return null;
    }

    protected void handleResult(String result) {
        owner.activity.updateRefreshTime();

        super.onPostExecute(result);

        if (WebSiteMessagesActivity.moreSessions != null) {
            if (WebSiteMessagesActivity.moreSessions.size() == 0) {
                // 提示已经没有更多留言
                owner.activity.showEnd();
            } else {
                // A page shorter than 20 counts as the last one, but it is still appended through
                // the handler.
                if (WebSiteMessagesActivity.moreSessions.size() < 20) {
                    // 提示已经没有更多留言
                    owner.activity.showEnd();
                }

                // 设置adapter
                owner.activity.handler.sendEmptyMessage(4);
            }
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return loadMessages(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
