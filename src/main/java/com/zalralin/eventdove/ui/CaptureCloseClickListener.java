/*
 * Click listener that finishes the capture activity, closing the scanning screen; it keeps no
 * state besides the activity.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

class CaptureCloseClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    CaptureCloseClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
