/*
 * Dialog button listener that confirms Sina unbinding. It closes the dialog, shows an in-progress
 * toast and queues the unbind request with the login id and platform "sina".
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.WeiboCountRequest;
import com.zalralin.eventdove.task.TaskManager;

class UnbindSinaClickListener implements DialogInterface.OnClickListener {

    final PersonalCenterActivity activity;

    UnbindSinaClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        WeiboCountRequest request = new WeiboCountRequest("/open/v2/account_unbundling_weibo.do",
                "" + this.activity.user.getLoginId(), "sina");
        Toast.makeText(this.activity, this.activity.getString(R.string.unbind_sina_doing),
                Toast.LENGTH_SHORT).show();
        // The request goes to TaskManager's serial runner, and UnbindSinaCallback then reads its
        // count to pick the handler message.
        TaskManager.getInstance().runSerial(request, new UnbindSinaCallback(this, request));
    }
}
