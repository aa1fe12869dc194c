/*
 * Shows the outcome of a third-party sign-up in SignUpByThirdActivity, choosing Sina or LinkedIn
 * wording from activity.loginType; any value other than "sina" is treated as LinkedIn. Messages 3
 * and 1 both count as success: they set the matching remember flag, open MainActivity and finish
 * the activity. Message 1 also appends the communication-error text. Message 2 maps a result code
 * to a failure notice.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.util.ActivityNavigator;

class SignUpByThirdHandler extends Handler {
  final SignUpByThirdActivity activity;

  SignUpByThirdHandler(SignUpByThirdActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3:
          activity.showMessage(this.activity.getString(this.activity.loginType.equals("sina") ? R.string.msg_sign_up_sina_success : R.string.msg_sign_up_linkedin_success));
                UserPreferences.getInstance().setRemember(false);
                // The LinkedIn and Sina flags are complements, so exactly one of them is true,
                // while the plain remember flag is cleared.
                UserPreferences.getInstance().setLinkedinRemember(!activity.loginType.equals("sina"));
                UserPreferences.getInstance().setSinaRemember(activity.loginType.equals("sina"));
          ActivityNavigator.startActivity(activity, MainActivity.class, null);
          activity.finish();
                break;
            case 2:
                // A null obj comes from a failed task in SignUpByThirdCallback and is mapped to
                // -100, the unable-to-contact-server text. Codes not listed below, such as -4,
                // show no message at all.
                int i;
                if (msg.obj == null)
                    i = -100;
                else
                    i = (Integer) msg.obj;
                switch (i) {
                    case -3:
              activity.showMessage(this.activity.getString(this.activity.loginType.equals("sina") ? R.string.msg_sign_up_sina_failed_3 : R.string.msg_sign_up_linkedin_failed_3));
                        break;
                    case -2:
              activity.showMessage(this.activity.getString(this.activity.loginType.equals("sina") ? R.string.msg_sign_up_sina_failed_2 : R.string.msg_sign_up_linkedin_failed_2));
                        break;
                    case -1:
              // -1 reports an existing email whatever the login type.
              activity.showMessage(this.activity.getString(R.string.msg_existing_email));
                        break;
                    case -100:
              activity.showMessage(this.activity.getString(R.string.lbl_unable_contact_server));
                        break;
                }
                break;
            // Message 1 follows task result 0; it takes the success path of message 3 but adds the
            // communication-error text after a space.
            case 1:
          activity.showMessage(this.activity.getString(this.activity.loginType.equals("sina") ? R.string.msg_sign_up_sina_success : R.string.msg_sign_up_linkedin_success) + " " + this.activity.getString(R.string.communication_error));
                UserPreferences.getInstance().setRemember(false);
                UserPreferences.getInstance().setLinkedinRemember(!activity.loginType.equals("sina"));
                UserPreferences.getInstance().setSinaRemember(activity.loginType.equals("sina"));
          ActivityNavigator.startActivity(activity, MainActivity.class, null);
          activity.finish();
        }
    }
}
