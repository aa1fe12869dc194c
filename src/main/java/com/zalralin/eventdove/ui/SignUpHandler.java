package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;

import com.zalralin.eventdove.R;

/**
 * Shows sign-up results. Message 1 is success and 2 is failure, with msg.obj appended
 * after a dash; a null obj prints as "null".
 */
class SignUpHandler extends Handler {
    final SignUpActivity activity;

    SignUpHandler(SignUpActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
          activity.showMessage(this.activity.getString(R.string.msg_sign_up_success));
            break;
            case 2:
            activity.showMessage(activity.getString(R.string.msg_sign_up_failed) + "-" + msg.obj);

                break;
        }
    }
}
