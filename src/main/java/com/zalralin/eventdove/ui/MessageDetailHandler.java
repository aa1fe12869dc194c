/*
 * Applies MessageDetailActivity's background results by message code. It keeps the app-wide unread
 * count in step when a session is read or deleted. It builds the adapter when the first page
 * arrives (5), appends a just-sent message (7), and prepends older pages (9). Callbacks and
 * LoadMessagesTask set fields such as messages, lastSession, loadedMessages and pageIndex before
 * posting, and these cases read them.
 */
package com.zalralin.eventdove.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.adapter.SessionAdapter;
import com.zalralin.eventdove.ui.common.EventDoveApp;

class MessageDetailHandler extends Handler {

    final MessageDetailActivity activity;

    MessageDetailHandler(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: // session marked as read
                // The count drops only if the session was still unread; setting checkRead to 1
                // below keeps a repeated message 1 from decrementing twice.
                if (activity.session.getCheckRead() == 0) {
                    int unreadCount = EventDoveApp.getInstance().getUnreadCount();
                    EventDoveApp.getInstance().setUnreadCount(unreadCount - 1);
                }
                activity.session.setCheckRead(1);
                break;
            case 3: // session deleted
                if (activity.session.getCheckRead() == 0) {
                    int unreadCount = EventDoveApp.getInstance().getUnreadCount();
                    EventDoveApp.getInstance().setUnreadCount(unreadCount - 1);
                }
                Toast.makeText(activity, R.string.operation_delete_success,
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // Result code 2 tells the calling screen that this session was deleted.
                activity.setResult(2, intent);
                activity.finish();
                break;
            case 4: // delete failed
                Toast.makeText(activity, R.string.operation_delete_fail,
                        Toast.LENGTH_SHORT).show();
                break;
            case 5: // messages loaded
                // A full first page of 20 or more means older messages may exist, so the load-more
                // view is added at the top.
                if (activity.messages.size() >= 20) {
                    activity.messageList.addHeaderView(activity.footerView);
                }
                activity.adapter = new SessionAdapter(activity, activity.messages,
                        activity.session);
                activity.messageList.setAdapter(activity.adapter);
                // Scrolls to the last item, the end of the reversed list.
                activity.messageList.setSelection(activity.adapter.getCount() - 1);
                break;
            case 6: // network failure
                Toast.makeText(activity, R.string.error_network_step_failed,
                        Toast.LENGTH_SHORT).show();
                break;
            case 7: // message sent
                // lastSession was built by SendSessionCallback just before it posted this message.
                activity.adapter.appendSession(activity.lastSession);
                activity.messageList.setSelection(activity.adapter.getCount() - 1);
                activity.messageInput.setText("");
                break;
            case 8: // message send failed
                Toast.makeText(activity,
                        activity.getString(R.string.error_message_detail_message_send_fail),
                        Toast.LENGTH_SHORT).show();
                break;
            case 9: // older messages loaded
                activity.adapter.prependSessions(activity.loadedMessages);
                // Keeps the view near the old first item, e.g. with pageIndex 20 and 45 items
                // after prepending, the selection is 45 − 21 = 24.
                activity.messageList
                        .setSelection(
                                activity.adapter.getCount() - (activity.pageIndex + 1));
                break;
        }
    }
}
