/*
 * Main-thread handler that applies reply results on the contact reply screen. Message 1 carries
 * the sent text, and message 2 means failure, which only shows a toast.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralin.eventdove.R;

class ReplyContactHandler extends Handler {

    final ReplyContactUsActivity activity;

    ReplyContactHandler(ReplyContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                // Each accepted reply is appended after a ~-~ separator. Starting from an empty
                // buffer, "hi" then "ok" give "~-~hi~-~ok".
                activity.replyBuffer.append("~-~");
                activity.replyBuffer.append((String) msg.obj);
                Toast.makeText(activity, "回复成功", Toast.LENGTH_SHORT).show();
                View ll = View.inflate(activity, R.layout.reply_contact_item,
                        null);
                TextView tv = (TextView) ll.findViewById(R.id.contact_reply_msg);
                // The text shown is the reply that was sent.
                tv.setText((String) msg.obj);
                activity.repliesContainer.addView(ll);

                // The input is cleared only on success, so a failed reply stays in the edit box.
                activity.replyEdit.setText("");
                break;
            case 2:
                Toast.makeText(activity, "回复失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
