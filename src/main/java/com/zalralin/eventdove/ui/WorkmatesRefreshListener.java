/*
 * Click listener that reruns the activity's filterWorkers, the same call the search box makes when
 * its text changes.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

class WorkmatesRefreshListener implements View.OnClickListener {
    final WorkmatesActivity activity;

    WorkmatesRefreshListener(WorkmatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterWorkers();
    }
}
