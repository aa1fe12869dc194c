/*
 * A Runnable that shows a long "follow cancelled" toast, using the owning listener's activity as
 * its context.
 */
package com.zalralin.eventdove.ui;

import android.widget.Toast;

class CancelFollowToast implements Runnable {

    final SinaFollowListener owner;

    CancelFollowToast(SinaFollowListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, "关注取消", Toast.LENGTH_LONG).show();
    }

}
