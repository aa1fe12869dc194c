/*
 * Reads the ShareSDK platform's stored account data and shows a success toast. It copies the user
 * id, nickname, token and icon into static and activity fields. It then queues a server bind
 * request whose outcome SinaBindCallback turns into a handler message.
 */
package com.zalralin.eventdove.ui;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.WeiboBindRequest;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.util.CommonUtil;

class SinaBindRunnable implements Runnable {
    final SinaBindAuthListener listener;
    final Platform platform;

    SinaBindRunnable(SinaBindAuthListener listener, Platform platform) {
        this.listener = listener;
        this.platform = platform;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, listener.activity.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
        long expire = platform.getDb().getExpiresTime();
        // Here defaultLogoStatic receives the user id and defaultNameStatic the token. The
        // handler's message 1 copies them back into the user as uid and token.
        PersonalCenterActivity.defaultLogoStatic = platform.getDb().getUserId();
        listener.activity.sinaName = platform.getDb().get("nickname");

        PersonalCenterActivity.defaultNameStatic = platform.getDb().getToken();

        listener.activity.sinaIcon = platform.getDb().getUserIcon();

        // An empty string goes where the LinkedIn bind passes the token secret, and the expiry is
        // formatted by CommonUtil.
        WeiboBindRequest request = new WeiboBindRequest("/open/v2/account_bind_weibo.do",
                "" + listener.activity.user.getLoginId(), "sina",
                PersonalCenterActivity.defaultNameStatic, "",
                PersonalCenterActivity.defaultLogoStatic,
                listener.activity.sinaName, listener.activity.sinaName,
                listener.activity.sinaIcon, CommonUtil.formatTimestamp(expire));
        TaskManager.getInstance().runSerial(request, new SinaBindCallback(this, request));
    }
}
