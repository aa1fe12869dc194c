/*
 * Finishes the web browser activity when tapped, closing the page and returning to the previous
 * screen.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener {
    final WebBrowserActivity activity;

    WebCloseClickListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
