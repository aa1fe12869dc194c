/*
 * Holds a LinkedIn OAuth service, a callback address, a target handler and a message code; run()
 * makes the blocking token request and delivers the token to that handler's thread.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;

import com.google.code.linkedinapi.client.oauth.LinkedInOAuthService;

/**
 * Fetches a LinkedIn request token for the callback off the UI thread, then posts it as obj of
 * message what, whose case opens the authorization page.
 */
class LinkedInRequestTokenRunnable implements Runnable {

    final LinkedInOAuthService service;
    final String callbackUrl;
    final Handler handler;
    final int what;

    LinkedInRequestTokenRunnable(LinkedInOAuthService service, String callbackUrl, Handler handler, int what) {
        this.service = service;
        this.callbackUrl = callbackUrl;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void run() {
        // obtainMessage sets what and obj from its arguments, and sendToTarget queues the message
        // on the handler given at construction.
        handler.obtainMessage(what, service.getOAuthRequestToken(callbackUrl)).sendToTarget();
    }
}
