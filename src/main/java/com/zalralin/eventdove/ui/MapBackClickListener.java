/*
 * Back button handler for the map screen; a click finishes MapViewActivity.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

class MapBackClickListener implements View.OnClickListener {

    final MapViewActivity activity;

    MapBackClickListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
