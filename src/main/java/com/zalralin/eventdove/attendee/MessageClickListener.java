/*
 * Opens a screen for a tapped inbox row, chosen by the row's message type, and passes the data in
 * a Bundle through ActivityNavigator.
 */
package com.zalralin.eventdove.attendee;

import android.os.Bundle;
import android.view.View;

import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.ui.MessageDetailActivity;
import com.zalralin.eventdove.ui.WebSiteMessagesActivity;
import com.zalralin.eventdove.util.ActivityNavigator;

class MessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final SessionBean bean;

    MessageClickListener(MessageAdapter adapter, SessionBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Type 1 and any type other than 1 or 2 both open MessageDetailActivity with the whole
        // bean under "message".
        if (bean.getMessageType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("message", bean);
            ActivityNavigator.startActivity(adapter.fragment.getActivity(),
                    MessageDetailActivity.class, bundle);
        } else if (bean.getMessageType() == 2) {
            Bundle bundle = new Bundle();
            // The event id becomes a String, for example 7 becomes "7", and goes into a MiniEvent
            // with the event title under "event".
            bundle.putSerializable("event", new MiniEvent("" + bean.getEventId(), bean.getEventTitle()));
            ActivityNavigator.startActivity(adapter.fragment.getActivity(),
                    WebSiteMessagesActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("message", bean);
            ActivityNavigator.startActivity(adapter.fragment.getActivity(),
                    MessageDetailActivity.class, bundle);
        }
    }
}
