/*
 * Handler for MainActivity that, on message 16, shows the avatar from the ImageCache URI stored
 * under the activity's logoKey; other message codes are ignored.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;

import com.zalralin.eventdove.ui.common.ImageCache;

class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler (MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 16: // show the avatar
                activity.avatarView.setImageURI(ImageCache.getInstance().getUri(activity.logoKey));
                break;
        }
    }
}
