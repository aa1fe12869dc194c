/*
 * Receives ShareSDK's authorization result when PersonalCenterActivity binds a Sina account and
 * forwards it to one of three runnables.
 */
package com.zalralin.eventdove.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Each ShareSDK outcome is posted with runOnUiThread so its Toast and the bind request start on
 * the main thread.
 */
class SinaBindAuthListener implements PlatformActionListener {

    final PersonalCenterActivity activity;

    SinaBindAuthListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        activity.runOnUiThread(new ShareCancelRunnable(this));
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        // The platform is handed over so the bind runnable can read the authorized account. The
        // result map is not used.
        activity.runOnUiThread(new SinaBindRunnable(this, platform));
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        activity.runOnUiThread(new ShareErrorRunnable(this));
    }
}
