/*
 * Click listener that calls checkOrgEvents on the capture activity with argument 1 each time the
 * view is clicked.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

class CaptureToggleClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    CaptureToggleClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkOrgEvents(1);
    }
}
