/*
 * Starts a new LoadUserMessagesTask on each tap. It passes itself so the task can reach the
 * activity and the progress bar, with one empty string as the argument.
 */
package com.zalralin.eventdove.ui;

import android.view.View;
import android.widget.ProgressBar;

class LoadMoreClickListener implements View.OnClickListener {
	final UserMessagesActivity activity;
	final ProgressBar progressBar;

	LoadMoreClickListener(UserMessagesActivity activity,
			ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	public void onClick(View v) {
		new LoadUserMessagesTask(this).execute(new String[] { "" });
	}

}
