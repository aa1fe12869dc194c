/*
 * Runnable that shows a long cancellation toast on the activity of the given SinaBindAuthListener.
 */
package com.zalralin.eventdove.ui;

import android.widget.Toast;

import com.zalralin.eventdove.R;

class ShareCancelRunnable implements Runnable {
    final SinaBindAuthListener listener;

    ShareCancelRunnable(SinaBindAuthListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, R.string.lab_cancel, Toast.LENGTH_LONG).show();
    }
}
