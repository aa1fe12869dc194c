/*
 * Keeps link navigation inside the web view. Each link resets the progress bar to 0, http and
 * https addresses load in the same view, and every other scheme is swallowed.
 */
package com.zalralin.eventdove.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebBrowserViewClient extends WebViewClient {
    final WebBrowserActivity activity;

    WebBrowserViewClient(WebBrowserActivity activity) {
        this.activity = activity;
    }

    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.activity.progressBar.setProgress(0);
        if (url.startsWith("https://") || url.startsWith("http://")) {
            view.loadUrl(url);
        }
        // Returning true tells the WebView the app handled the link, so other schemes are neither
        // loaded nor passed on.
        return true;
    }
}
