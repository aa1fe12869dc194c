/*
 * Handles organizer subscription messages for SubscribeOrganizersActivity. Message 0 shows the
 * loaded organizers, messages 2 and 4 report a successful subscription and reload the list, and
 * messages 1, 3 and 5 show the same failure text. Message 4 also clears the default-subscribe flag
 * and opens a confirm dialog.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.adapter.SubscribeListAdapter;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.ui.common.DialogHelper;

class SubscribeOrganizersHandler extends Handler {
    final SubscribeOrganizersActivity activity;

    SubscribeOrganizersHandler(SubscribeOrganizersActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
            case 0:
                // A new adapter is built on every load, given the current organizers list and
                // activity.loadHandler.
                activity.organizerAdapter = new SubscribeListAdapter(this.activity, activity.organizers, activity.loadHandler);
                activity.organizerListView.setAdapter(activity.organizerAdapter);
                break;
            case 1:
                activity.showMessage(activity.getString(R.string.msg_get_subscribed_failed));
                break;
            case 2:
                activity.showMessage(activity.getString(R.string.msg_subscribed_success));
                activity.requestOrganizers();
                break;
            case 3:
                activity.showMessage(activity.getString(R.string.msg_get_subscribed_failed));
                break;
            case 4:
                activity.showMessage(activity.getString(R.string.msg_subscribed_success));
                UserPreferences.getInstance().setDefaultSubscribe(false);
                // The dialog's confirm, cancel-button and cancel listeners each receive this
                // handler. show() returns at once, so requestOrganizers runs without waiting for
                // the user's choice.
                DialogHelper.createConfirmDialog(activity,
                        R.string.tips,
                        R.string.lbl_your_attention,
                        R.string.tips_after_subscribe,
                        new RestartLauncherClickListener(this),
                        R.string.btn_cancel,
                        new DismissFinishClickListener(this),
                        new RestartLauncherCancelListener(this)).show();
                activity.requestOrganizers();
                break;
            case 5:
                activity.showMessage(activity.getString(R.string.msg_get_subscribed_failed));
        }

    }
}
