/*
 * Keeps one sync row's views so getView can rebind a reused row without calling findViewById
 * again.
 */
package com.zalralin.eventdove.ui;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of one event row, found once at inflate and kept in the row's tag.
 */
class SyncEventViewHolder {
    final SyncEventListAdapter adapter;
    TextView countView;
	TextView progressLabel;
    ProgressBar progressBar;
    ImageView icon;
    TextView title;
    TextView updateTimeView;

    SyncEventViewHolder(SyncEventListAdapter adapter) {
        this.adapter = adapter;
    }
}
