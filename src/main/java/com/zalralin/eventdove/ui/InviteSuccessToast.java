/*
 * A Runnable that shows a long "Send successfully." toast, using the invite thread's activity as
 * its context.
 */
package com.zalralin.eventdove.ui;

import android.widget.Toast;

class InviteSuccessToast implements Runnable {

    final LinkedInInviteThread inviteThread;

    InviteSuccessToast(LinkedInInviteThread thread) {
        inviteThread = thread;
    }

    @Override
    public void run() {
        Toast.makeText(inviteThread.activity, "Send successfully.", Toast.LENGTH_LONG).show();
    }

}
