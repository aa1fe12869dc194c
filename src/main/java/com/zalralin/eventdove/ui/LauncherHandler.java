/*
 * Turns the login-check result into navigation for LauncherActivity. For message 1 it reads
 * launchDone: a logged-in result sets the remember flags and opens MainActivity; otherwise it
 * shows an activation toast. A not-logged-in result, message 2 or message 3 clears session data
 * and opens SignInActivity. Each navigation path finishes the launcher.
 */
package com.zalralin.eventdove.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.util.ActivityNavigator;

import java.lang.ref.WeakReference;

class LauncherHandler extends Handler {

    final LauncherActivity activity;

    /**
     * Held weakly, so a queued message does not keep the referenced activity alive; handleMessage
     * checks it before acting.
     */
    private final WeakReference<Activity> activityRef;

    public LauncherHandler(LauncherActivity activity, Activity refActivity) {
        super();
        this.activity = activity;
        this.activityRef = new WeakReference<Activity>(refActivity);
    }

    @Override
    public void handleMessage(Message msg) {
        System.out.println(msg);
        // Once the referenced activity has been collected, no navigation happens and only a toast
        // is shown.
        if (activityRef.get() == null) {
            Toast.makeText(activity, "null", Toast.LENGTH_SHORT).show();
        } else {
            switch (msg.what) {
                case 1: // login check finished
                    if (activity.launchDone) {
                        // A successful token login switches the general remember flag on and the
                        // two social-login remember flags off.
                        UserPreferences.getInstance().setRemember(true);
                        UserPreferences.getInstance().setSinaRemember(false);
                        UserPreferences.getInstance().setLinkedinRemember(false);

                        ActivityNavigator.startActivity(activity, MainActivity.class, null);
                        activity.finish();
                    } else {
                        Toast.makeText(activity, R.string.error_activate_required, Toast.LENGTH_SHORT).show();
                        activity.clearSessionData();
                        ActivityNavigator.startActivity(activity, SignInActivity.class, null);
                        activity.finish();
                    }
                    break;
                case 2: // login check failed
                    Toast.makeText(activity, activity.getString(R.string.error_network_step_failed), Toast.LENGTH_SHORT).show();
                    activity.clearSessionData();
                    ActivityNavigator.startActivity(activity, SignInActivity.class, null);
                    activity.finish();
                    break;
                // Message 3 is handled exactly like message 2.
                case 3:
                    Toast.makeText(activity, activity.getString(R.string.error_network_step_failed), Toast.LENGTH_SHORT).show();
                    activity.clearSessionData();
                    ActivityNavigator.startActivity(activity, SignInActivity.class, null);
                    activity.finish();
                    break;
            }
        }
    }
}
