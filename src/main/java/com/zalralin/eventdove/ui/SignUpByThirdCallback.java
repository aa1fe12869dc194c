/*
 * Turns the outcome of a ThirdPartyLoginTask into SignUpByThirdActivity handler messages. Result 0
 * sends 1 and result 1 sends 3; any other result sends 2 with the code in msg.obj, so -2 selects
 * the matching failure text. A failed task sends 2 with no obj, which the handler reads as -100.
 */
package com.zalralin.eventdove.ui;

import android.os.Message;

import com.zalralin.eventdove.api.ThirdPartyLoginTask;
import com.zalralin.eventdove.task.TaskCallback;

class SignUpByThirdCallback implements TaskCallback {
  final SignUpByThirdActivity activity;

  final ThirdPartyLoginTask request;

  SignUpByThirdCallback(SignUpByThirdActivity activity, ThirdPartyLoginTask request) {
        this.activity = activity;
    this.request = request;
    }

    public void onFailed() {
      activity.handler.sendEmptyMessage(2);
    }

  public void onSuccess() {
    if (this.request.getResult() == 0)
      activity.handler.sendEmptyMessage(1);
    else if (this.request.getResult() == 1)
      activity.handler.sendEmptyMessage(3);
    else
    {
      Message message = Message.obtain();
      message.what = 2;
      message.obj = Integer.valueOf(this.request.getResult());
      activity.handler.sendMessage(message);
    }
  }
}
