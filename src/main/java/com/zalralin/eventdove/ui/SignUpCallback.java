/*
 * Maps the PasswordCheckTask outcome to SignUpActivity handler messages: status 0 sends 1 and any
 * other status sends 2. Only return code -1 attaches a text, the existing-email message; other
 * codes and a failed task send 2 with a null obj.
 */
package com.zalralin.eventdove.ui;

import android.os.Message;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.PasswordCheckTask;
import com.zalralin.eventdove.task.TaskCallback;

class SignUpCallback implements TaskCallback {
  final SignUpActivity activity;

  final PasswordCheckTask request;

  SignUpCallback(SignUpActivity activity, PasswordCheckTask request) {
        this.activity = activity;
    this.request = request;
    }

    @Override
    public void onSuccess() {
        if (this.request.getStatus() == 0)
      activity.handler.sendEmptyMessage(1);
    else {
            Message message = Message.obtain();
            message.what = 2;
            // The switch leaves obj unset for every return code except -1, so -2, for example,
            // yields a failure notice with no reason text.
            switch (this.request.getReturnCode()) {
                default:
                    break;
                case -1:
                    message.obj = activity.getString(R.string.msg_existing_email);
            }
          activity.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailed() {
      activity.handler.sendEmptyMessage(2);
    }
}
