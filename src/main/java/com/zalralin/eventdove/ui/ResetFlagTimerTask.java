/*
 * Timer task that resets MainActivity's backPressCount to zero when it fires, on the Timer's
 * thread.
 */
package com.zalralin.eventdove.ui;

import java.util.TimerTask;

class ResetFlagTimerTask extends TimerTask {

    final MainActivity activity;

    ResetFlagTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressCount = 0;
    }

}
