/*
 * Delivers the first page of a session's messages to MessageDetailActivity: on success it stores
 * the list, reverses it in place, and posts message 5 so the handler builds the adapter; on
 * failure it posts message 6 for a network toast.
 */
package com.zalralin.eventdove.ui;

import java.util.Collections;

import com.zalralin.eventdove.api.SessionListRequest;
import com.zalralin.eventdove.task.TaskCallback;

class MessageDetailCallback implements TaskCallback {

    final MessageDetailActivity activity;

    final SessionListRequest result;

    MessageDetailCallback(MessageDetailActivity activity, SessionListRequest result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onSuccess() {
        activity.messages = result.getSessions();
        Collections.reverse(activity.messages);
        // messages loaded
        activity.handler.sendEmptyMessage(5);
    }

    @Override
    public void onFailed() {
        // network failure
        activity.handler.sendEmptyMessage(6);
    }
}
