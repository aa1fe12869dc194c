/*
 * Handles sign-in result messages for SignInActivity, reading its fields (loggingIn, pendingState,
 * loginType and the Sina and LinkedIn account data) to choose the next step. A successful login
 * sets which kind of login to remember, then either returns result 3 to the caller or opens
 * MainActivity, and finishes the activity. A Sina or LinkedIn account that is not yet linked is
 * forwarded to SignUpByThirdActivity with its token data in a Bundle. Messages are dropped once
 * the tracked activity has been garbage collected.
 */
package com.zalralin.eventdove.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.open.LinkedInBrowserActivity;
import com.zalralin.eventdove.util.ActivityNavigator;
import com.zalralin.eventdove.util.CommonUtil;

import java.lang.ref.WeakReference;

class SignInHandler extends Handler {
    final SignInActivity activity;

    private final WeakReference<Activity> activityRef;

    public SignInHandler(SignInActivity activity, Activity trackedActivity) {
        this.activity = activity;
        this.activityRef = new WeakReference<Activity>(trackedActivity);
    }

    public void handleMessage(Message msg) {
        System.out.println(msg);
        // The weak reference lets the tracked activity be collected; once it is gone, every
        // message is ignored.
        if (this.activityRef.get() == null)
            return;
        switch (msg.what) {
            // Code 1 with loggingIn set: pendingState "M" or "N" reports a communication error and
            // resets the login button, "A" counts as success, and any other state leaves the
            // screen unchanged.
            case 1:
            if (activity.loggingIn) {
                if (activity.pendingState.equals("M")) {
                    Toast.makeText(this.activity, R.string.communication_error,
                            Toast.LENGTH_SHORT).show();
                    this.activity.resetLoginButton();
                } else if (activity.pendingState.equals("N")) {
                    Toast.makeText(this.activity, R.string.communication_error,
                            Toast.LENGTH_SHORT).show();
                    this.activity.resetLoginButton();
                } else if (activity.pendingState.equals("A")) {
                    // Exactly one of the three remember flags is set true, here the plain one;
                    // cases 3 and 8 do the same for Sina and LinkedIn.
                    UserPreferences.getInstance().setRemember(true);
                    UserPreferences.getInstance().setSinaRemember(false);
                    UserPreferences.getInstance().setLinkedinRemember(false);
                    // A loginType of "0" returns result code 3 with an intent naming
                    // SubscribeOrganizersActivity instead of starting MainActivity; a null
                    // loginType takes the MainActivity path.
                    if ((activity.loginType != null) && (activity.loginType.equals("0"))) {
                        Intent intent = new Intent(this.activity, SubscribeOrganizersActivity.class);
                        this.activity.setResult(3, intent);
                    } else {
                        ActivityNavigator.startActivity(activity, MainActivity.class, null);
                    }
                    // Finishing in both branches removes the sign-in screen, so going back from
                    // the next screen does not return to it.
                    this.activity.finish();
                }
            } else {
                // Without loggingIn, the button is reset first. Then "M" is reported as a
                // communication error and every other state as a wrong user name or password.
                this.activity.resetLoginButton();
                if (activity.pendingState.equals("M"))
                    Toast.makeText(this.activity, R.string.communication_error, Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this.activity, R.string.wrong_username_password, Toast.LENGTH_SHORT).show();
            }
                break;

            // Code 3 is the Sina result. With loggingIn set, it follows the success path of code 1
            // but remembers the Sina login and names SubscribeEventsActivity in the result intent.
            case 3:
            if (activity.loggingIn) {
                UserPreferences.getInstance().setRemember(false);
                UserPreferences.getInstance().setLinkedinRemember(false);
                UserPreferences.getInstance().setSinaRemember(true);
                if ((activity.loginType != null) && (activity.loginType.equals("0"))) {
                    Intent intent = new Intent(this.activity, SubscribeEventsActivity.class);
                    this.activity.setResult(3, intent);
                } else {
                    ActivityNavigator.startActivity(activity, MainActivity.class, null);
                }
                this.activity.finish();
            } else {
                // Not linked yet: the Sina uid, token, expiry formatted by formatTimestamp,
                // nickname and icon go to SignUpByThirdActivity with an empty token secret and
                // type "sina", and the login button is reset afterwards.
                Toast.makeText(this.activity, R.string.not_linked_yet, Toast.LENGTH_SHORT).show();
                Bundle bundle = new Bundle();
                bundle.putString("uid", activity.uid);
                bundle.putString("token", activity.token);
                bundle.putString("expireIn", CommonUtil.formatTimestamp(activity.expiresTime));
                bundle.putString("tokenSecret", "");
                bundle.putString("name", activity.nickname);
                bundle.putString("profile_image_url", activity.userIcon);
                bundle.putString("type", "sina");
                ActivityNavigator.startActivity(activity, SignUpByThirdActivity.class, bundle);
                this.activity.resetLoginButton();
            }
                break;

            // Codes 9 and 4 are handled identically: the button is reset and a toast says the
            // server could not be reached.
            case 9:
                this.activity.resetLoginButton();
                Toast.makeText(this.activity, R.string.lbl_unable_contact_server, Toast.LENGTH_SHORT).show();
                break;
            // Code 8 is the LinkedIn counterpart of code 3; when forwarding to sign-up, its expiry
            // comes from parseUtcDate and it carries the stored token secret.
            case 8:
                if (activity.loggingIn) {
                    UserPreferences.getInstance().setRemember(false);
                    UserPreferences.getInstance().setLinkedinRemember(true);
                    UserPreferences.getInstance().setSinaRemember(false);
                    if ((activity.loginType != null) && (activity.loginType.equals("0"))) {
                        Intent intent = new Intent(this.activity, SubscribeEventsActivity.class);
                        this.activity.setResult(3, intent);
                    } else {
                        ActivityNavigator.startActivity(activity, MainActivity.class, null);
                    }
                    this.activity.finish();
                } else {
                    Toast.makeText(this.activity, R.string.not_linked_yet, Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", activity.linkedInId);
                    bundle.putString("token", activity.linkedInToken);
                    bundle.putString("expireIn", CommonUtil.parseUtcDate(activity.linkedInExpiration));
                    bundle.putString("tokenSecret", activity.linkedInTokenSecret);
                    bundle.putString("name", activity.linkedInName);
                    bundle.putString("profile_image_url", activity.linkedInPictureUrl);
                    bundle.putString("type", "linkedin");
                    ActivityNavigator.startActivity(activity, SignUpByThirdActivity.class, bundle);
                    this.activity.resetLoginButton();
                }
                break;

            case 4:
                this.activity.resetLoginButton();
                Toast.makeText(this.activity, R.string.lbl_unable_contact_server, Toast.LENGTH_SHORT).show();
                break;
            // Code 17 carries a LinkedInRequestToken in msg.obj; it is stored on the activity and
            // its authorization URL is opened in LinkedInBrowserActivity. Any other obj type would
            // throw a ClassCastException here.
            case 17:
                activity.requestToken = (LinkedInRequestToken) msg.obj;
                Bundle bundle = new Bundle();
                bundle.putString("url", activity.requestToken.getAuthorizationUrl());
                ActivityNavigator.startActivity(activity, LinkedInBrowserActivity.class, bundle);
                break;
        }
    }
}
