/*
 * Finishes a LinkedIn OAuth sign-in and asks the server to bind the account. With the verifier it
 * was built with, it trades the request token held on the personal center activity for an access
 * token. It then reads the user's profile and stores the name, id, picture, token and secret on
 * the activity. Finally it queues a bind request whose callback reports back. Any exception is
 * logged and turned into handler message 3.
 */
package com.zalralin.eventdove.ui;

import com.google.code.linkedinapi.client.enumeration.ProfileField;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.schema.Person;
import com.zalralin.eventdove.api.WeiboBindRequest;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.LogFileWriter;

import java.util.EnumSet;

class LinkedInBindRunnable implements Runnable {

    final PersonalCenterActivity activity;
    final String verifier;

    LinkedInBindRunnable(PersonalCenterActivity activity, String verifier) {
        this.activity = activity;
        this.verifier = verifier;
    }

    @Override
    public void run() {
        try {
            // The activity must already hold linkedInRequestToken, which PersonalCenterHandler
            // stores when it gets message 6.
            LinkedInAccessToken accessToken = this.activity.linkedInOAuthService.getOAuthAccessToken(this.activity.linkedInRequestToken, this.verifier);
            this.activity.linkedInApiClient = this.activity.linkedInApiClientFactory.createLinkedInApiClient(accessToken);

            EnumSet<ProfileField> fields = EnumSet.of(ProfileField.ID, ProfileField.FIRST_NAME, ProfileField.LAST_NAME, ProfileField.HEADLINE, ProfileField.INDUSTRY, ProfileField.PICTURE_URL, ProfileField.DATE_OF_BIRTH,
                    ProfileField.LOCATION_NAME, ProfileField.MAIN_ADDRESS, ProfileField.LOCATION_COUNTRY);
            Person profile = this.activity.linkedInApiClient.getProfileForCurrentUser(fields);
            // The display name is the first and last name joined by one space, so Ann and Lee give
            // "Ann Lee".
            this.activity.linkedInName = profile.getFirstName() + " " + profile.getLastName();

            this.activity.linkedInUid = profile.getId();
            this.activity.linkedInPictureUrl = profile.getPictureUrl();
            this.activity.linkedInToken = accessToken.getToken();
            this.activity.linkedInSecret = accessToken.getTokenSecret();

            // The LinkedIn name fills two parameters. The expiry time is converted to a string
            // before CommonUtil parses it.
            WeiboBindRequest request = new WeiboBindRequest(
                    "/open/v2/account_bind_weibo.do", this.activity.user.getLoginId() + "",
                    "linkedin", this.activity.linkedInToken, this.activity.linkedInSecret, this.activity.linkedInUid, this.activity.linkedInName
                    , this.activity.linkedInName, this.activity.linkedInPictureUrl,
                    CommonUtil.parseUtcDate(accessToken.getExpirationTime() + ""));

            // The callback is given this runnable and the request.
            TaskManager.getInstance().runSerial(request, new PersonalCenterLinkedInBindCallback(this, request));
        } catch (Exception e) {
            LogFileWriter.getInstance(this.activity.logTag).writeRecord("error:" + e.toString());
            this.activity.handler.sendEmptyMessage(3);
        }
    }
}
