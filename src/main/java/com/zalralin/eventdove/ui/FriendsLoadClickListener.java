/*
 * Click listener for the list footer. Each click starts a new FriendsLoadTask and hands it this
 * listener, so the task can reach both the activity and the footer's progress bar.
 */
package com.zalralin.eventdove.ui;

import android.view.View;
import android.widget.ProgressBar;

class FriendsLoadClickListener implements View.OnClickListener {

    final InviteFriendsActivity activity;

    final ProgressBar progressBar;

    FriendsLoadClickListener(InviteFriendsActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View view) {
        new FriendsLoadTask(this).execute("");
    }

}
