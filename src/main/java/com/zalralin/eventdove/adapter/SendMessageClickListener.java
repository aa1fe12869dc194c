/*
 * Opens MessageDetailActivity to write to an attendee, unless the attendee's email equals the
 * logged-in user's username, in which case only a short toast appears. The new conversation is
 * described by a fresh SessionBean, sent as a Serializable together with the email address.
 */
package com.zalralin.eventdove.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.ui.MessageDetailActivity;
import com.zalralin.eventdove.util.ActivityNavigator;

class SendMessageClickListener implements View.OnClickListener {
    final AttendeeAdapter adapter;
    final AttendeeBean attendee;

    SendMessageClickListener(AttendeeAdapter adapter, AttendeeBean attendee) {
        this.adapter = adapter;
        this.attendee = attendee;
    }

    @Override
    public void onClick(View view) {
        // The check is an exact, case-sensitive String.equals on the email, so the attendee's
        // email must be non-null.
        if (!attendee.getEmail().equals(UserDao.getInstance().loadUser().getUsername())) {
            SessionBean session = new SessionBean();
            session.setMessageType(1);
            // Message type 1 and inbox id -100 travel in the session for MessageDetailActivity to
            // read.
            session.setWebSiteInboxId(-100);
            // The sender name puts the last name first, then a space, then the first name.
            session.setSenderName(attendee.getLastName() + " " + attendee.getFirstName());
            Bundle data = new Bundle();
            data.putString("emailAddress", attendee.getEmail());
            data.putSerializable("message", session);
            ActivityNavigator.startActivity(adapter.activity, MessageDetailActivity.class, data);
        } else {
            Toast.makeText(adapter.activity, "不能给自己发消息！", Toast.LENGTH_SHORT).show();
        }
    }
}
