/*
 * Chooses, on a background thread after a short pause, where the launcher goes next. If no email,
 * Sina or LinkedIn login is remembered, it waits 1.5 s, opens sign-in and finishes the launcher.
 * If the saved user's state is "N" or "M" and neither Sina nor LinkedIn is bound, it also clears
 * session data first. Any other saved user leads to requestAuthorization after 1 s. If a sleep is
 * interrupted, code 3 is posted to the launcher's handler instead.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.util.ActivityNavigator;

class LauncherStartThread extends Thread {

    final LauncherActivity activity;

    LauncherStartThread(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (!UserPreferences.getInstance().isRemember() &&
                    !UserPreferences.getInstance().isSinaRemember() &&
                    !UserPreferences.getInstance().isLinkedinRemember()) {
                // User not remember the user name
                Thread.sleep(1500);

                ActivityNavigator.startActivity(activity, SignInActivity.class, null);
                activity.finish();
            } else {
                // User remember user name
                // do user state validation
                activity.lastError = UserDao.getInstance().loadUser().getState();

                // A null state fails both checks and falls through to the valid branch. A state of
                // "N" or "M" counts as valid when Sina or LinkedIn is bound; for example, "N" with
                // Sina bound 1 goes to requestAuthorization.
                if (activity.lastError != null && activity.lastError.equals("N") &&
                    UserDao.getInstance().loadUser().getSinaBound() != 1 &&
                    UserDao.getInstance().loadUser().getLinkedinBound() != 1) {
                    // account not valid: new user and not bind third-party
                    // account
                    Thread.sleep(1500);
                    activity.clearSessionData();
                    ActivityNavigator.startActivity(activity, SignInActivity.class, null);
                    activity.finish();
                } else if (activity.lastError != null && activity.lastError.equals("M") &&
                    UserDao.getInstance().loadUser().getSinaBound() != 1 &&
                    UserDao.getInstance().loadUser().getLinkedinBound() != 1) {
                    // account not valid: mail not valid and not bind third-party
                    // account
                    Thread.sleep(1500);
                    activity.clearSessionData();
                    ActivityNavigator.startActivity(activity, SignInActivity.class, null);
                    activity.finish();
                } else {
                    // account valid
                    Thread.sleep(1000);

                    activity.requestAuthorization();
                }
            }
        } catch (InterruptedException e1) {
            activity.handler.sendEmptyMessage(3);
        }
    }

}
