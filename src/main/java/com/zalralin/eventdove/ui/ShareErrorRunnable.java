/*
 * Runnable that shows a long share-failure toast on the activity reached through the given
 * SinaBindAuthListener.
 */
package com.zalralin.eventdove.ui;

import android.widget.Toast;

import com.zalralin.eventdove.R;

class ShareErrorRunnable implements Runnable {
    final SinaBindAuthListener listener;

    ShareErrorRunnable(SinaBindAuthListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, R.string.share_fail, Toast.LENGTH_LONG).show();
    }
}
