/*
 * Holds MessageDetailActivity and, on each click, builds a LoadMessagesTask from this listener and
 * executes it with one empty string argument.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

/**
 * Each click starts a new LoadMessagesTask, which fetches the next older page.
 */
class LoadOlderMessagesClickListener implements View.OnClickListener {

    final MessageDetailActivity activity;

    LoadOlderMessagesClickListener(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new task on every click, since an AsyncTask can execute only once.
        LoadMessagesTask task = new LoadMessagesTask(this);
        task.execute("");
    }
}
