/*
 * Main-thread handler for the personal center screen that applies the results of social account
 * bind and unbind work. Background callbacks post numbered messages. Messages 1 to 5 cover Sina
 * binding, bind failures, unbinding and unbind failure, and 5 is also sent when LinkedIn unbinding
 * fails. Message 6 opens the LinkedIn authorization page, and 7 and 8 cover LinkedIn bind and
 * unbind. Success cases update the activity's user, save it through UserDao and refresh the name
 * label from the reloaded copy.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.open.LinkedInBrowserActivity;
import com.zalralin.eventdove.util.ActivityNavigator;

class PersonalCenterHandler extends Handler {
    final PersonalCenterActivity activity;

    PersonalCenterHandler(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(activity, activity.getString(R.string.bind_sina_success), Toast.LENGTH_SHORT).show();
                // These values come from the static fields SinaBindRunnable filled:
                // defaultNameStatic holds the token and defaultLogoStatic the user id.
                activity.user.setSina_token(PersonalCenterActivity.defaultNameStatic);
                activity.user.setSina_uid(PersonalCenterActivity.defaultLogoStatic);
                activity.user.setSinaBound(1);
                activity.user.setSina_name(activity.sinaName);
                UserDao.getInstance().updateUser(activity.user);
                // The label is chosen from the user reloaded from UserDao, so it shows the Sina
                // name only when the saved bound flag is 1.
                activity.sinaNameView.setText(UserDao.getInstance().loadUser().getSinaBound() == 1 ? activity.sinaName : activity.getString(R.string.bind_sina));
                break;
            case 2:
                // msg.obj is the server status SinaBindCallback attached. Status -2 gets its own
                // text, and any other nonzero status gets the general failure text.
                if (msg.obj.toString().equals("-2"))
                    activity.showMessage(activity.getString(R.string.bind_sina_unsuccess));
                else
                    activity.showMessage(activity.getString(R.string.bind_sina_failed));
                break;
            case 3:
                // 失败
                activity.showMessage(activity.getString(R.string.bind_sina_failed));
                break;
            case 4:
                // 取消绑定
                activity.showMessage(activity.getString(R.string.unbind_sina_success));
                activity.user.setSina_token("");
                activity.user.setSina_uid("");
                activity.user.setSina_name("");
                activity.user.setSinaBound(0);
                UserDao.getInstance().updateUser(activity.user);
                activity.sinaNameView.setText(UserDao.getInstance().loadUser().getSinaBound() == 1 ? activity.sinaName : activity.getString(R.string.bind_sina));
                // A still-valid ShareSDK Sina session is removed as well, so the local
                // authorization goes with the server binding.
                Platform sinaPlatform = ShareSDK.getPlatform(activity, SinaWeibo.NAME);
                if (sinaPlatform.isValid())
                    sinaPlatform.removeAccount();
                break;
            case 5:
                // 取消绑定失败
                activity.showMessage(activity.getString(R.string.unbind_sina_failed));
                break;
            case 6:
                // The request token is kept for LinkedInBindRunnable, which later exchanges it
                // with a verifier, and the authorization URL opens in LinkedInBrowserActivity.
                activity.linkedInRequestToken = (LinkedInRequestToken) msg.obj;
                Bundle bundle = new Bundle();
                bundle.putString("url", activity.linkedInRequestToken.getAuthorizationUrl());

                ActivityNavigator.startActivity(activity, LinkedInBrowserActivity.class, bundle);
                break;
            case 7:
                Toast.makeText(activity, activity.getString(R.string.bind_sina_success), Toast.LENGTH_SHORT).show();
                // LinkedInBindRunnable set these values on the activity before its bind request
                // ran. LinkedIn success reuses the Sina success text.
                activity.user.setLinkedin_token(activity.linkedInToken);
                activity.user.setLinkedin_uid(activity.linkedInUid);
                activity.user.setLinkedinBound(1);
                activity.user.setLinkedin_name(activity.linkedInName);
                activity.user.setLinkedin_secret(activity.linkedInSecret);
                UserDao.getInstance().updateUser(activity.user);
                activity.linkedInNameView.setText(UserDao.getInstance().loadUser().getLinkedinBound() == 1 ? activity.linkedInName : activity.getString(R.string.bind_sina));
                break;
            case 8:
                // 取消绑定
                activity.showMessage(activity.getString(R.string.unbind_sina_success));
                // Unlike case 4, no ShareSDK session is touched for LinkedIn.
                activity.user.setLinkedin_token("");
                activity.user.setLinkedin_uid("");
                activity.user.setLinkedin_name("");
                activity.user.setLinkedinBound(0);
                UserDao.getInstance().updateUser(activity.user);
                activity.linkedInNameView.setText(UserDao.getInstance().loadUser().getLinkedinBound() == 1 ? activity.linkedInName : activity.getString(R.string.bind_sina));
                break;
        }
    }
}
