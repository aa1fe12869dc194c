/*
 * Receives the result of the Weibo OAuth dialog for the invite screen. On completion it stores the
 * token in a static field and the expiry in an instance field, and wraps both in an
 * Oauth2AccessToken held statically on the activity. Only if that session is valid is the token
 * saved and a timeline request started, with the activity as the response listener. Cancel, dialog
 * error and SDK exception each just show a long toast with the application context.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.open.WeiboSdkInitializer;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.api.WeiboAPI;

class WeiboAuthCallback implements WeiboAuthListener {

    final InviteFriendsActivity activity;

    WeiboAuthCallback(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity.getApplicationContext(),
            "Auth cancel", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete(Bundle values) {
        // 从 Bundle 中解析 Token
        InviteFriendsActivity.sinaAccessToken = values.getString("access_token");
        activity.sinaExpiresIn = values.getString("expires_in");
        // The expiry string is passed exactly as the dialog returned it; isSessionValid judges
        // whether the token can be used.
        InviteFriendsActivity.accessToken = new Oauth2AccessToken(InviteFriendsActivity.sinaAccessToken,
            activity.sinaExpiresIn);
        if (InviteFriendsActivity.accessToken.isSessionValid()) {

            // 保存 Token
            WeiboSdkInitializer.saveAccessToken(activity, InviteFriendsActivity.accessToken);

            // The request asks for 50 items of page 1, and the activity receives the response as
            // its listener.
            new StatusesAPI(InviteFriendsActivity.accessToken).userTimeline(0L, 0L, 50, 1,
                false, WeiboAPI.FEATURE.ALL, false, activity);
            Toast.makeText(activity, activity.getString(R.string.weibo_loading), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(WeiboDialogError e) {
        Toast.makeText(activity.getApplicationContext(),
            "Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Toast.makeText(activity.getApplicationContext(),
            "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
    }

}
