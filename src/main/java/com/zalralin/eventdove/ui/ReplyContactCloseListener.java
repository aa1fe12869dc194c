/*
 * Click listener that closes the reply screen by finishing its activity.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

class ReplyContactCloseListener implements View.OnClickListener {

    final ReplyContactUsActivity activity;

    ReplyContactCloseListener(ReplyContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
