/*
 * Dialog button listener that confirms LinkedIn unbinding. It closes the dialog, shows an
 * in-progress toast and queues an unbind request for the current login id, and
 * UnbindLinkedInCallback reports the result.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.WeiboCountRequest;
import com.zalralin.eventdove.task.TaskManager;

class UnbindLinkedInClickListener implements DialogInterface.OnClickListener {
    final PersonalCenterActivity activity;

    UnbindLinkedInClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // This is the same endpoint Sina unbinding uses; only the platform argument "linkedin"
        // differs.
        WeiboCountRequest request = new WeiboCountRequest("/open/v2/account_unbundling_weibo.do",
                "" + this.activity.user.getLoginId(), "linkedin");
        Toast.makeText(activity, activity.getString(R.string.unbind_sina_doing),
                Toast.LENGTH_SHORT).show();
        TaskManager.getInstance().runSerial(request, new UnbindLinkedInCallback(this, request));
    }
}
