/*
 * Mirrors the web view's loading progress, 0 to 100, onto the browser activity's progress bar
 * unchanged.
 */
package com.zalralin.eventdove.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewProgressClient extends WebChromeClient {
    final WebBrowserActivity activity;

    WebViewProgressClient(WebBrowserActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
    }

}
