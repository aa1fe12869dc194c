/*
 * After a message is sent, it builds a SessionBean from the locally stored current user, the send
 * time returned by the request and the typed text, stores it as lastSession, and posts message 7.
 * The handler then appends it to the list and clears the input. On failure it posts message 8 for
 * an error toast, leaving the typed text in place.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.bean.UserBean;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.api.SendMessageRequest;
import com.zalralin.eventdove.task.TaskCallback;

class SendSessionCallback implements TaskCallback {

    final MessageDetailActivity activity;

    final SendMessageRequest result;

    final String text;

    SendSessionCallback(MessageDetailActivity activity, SendMessageRequest result, String text) {
        this.activity = activity;
        this.result = result;
        this.text = text;
    }

    @Override
    public void onSuccess() {
        UserBean currentUser = UserDao.getInstance().loadUser();
        // lastSession must be set before the message is posted, because the handler reads it when
        // appending.
        activity.lastSession = new SessionBean();
        activity.lastSession.setSenderId(currentUser.getLoginId());
        activity.lastSession.setSenderName(currentUser.getViewName());
        activity.lastSession.setSendTime(result.getSendTime());
        activity.lastSession.setSenderIcon(currentUser.getLogoUrl());
        activity.lastSession.setInboxContent(text);

        // message sent
        activity.handler.sendEmptyMessage(7);
    }

    @Override
    public void onFailed() {
        // message send failed
        activity.handler.sendEmptyMessage(8);
    }
}
