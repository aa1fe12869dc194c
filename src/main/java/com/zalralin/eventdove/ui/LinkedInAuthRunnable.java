/*
 * Finishes LinkedIn sign-in off the UI thread, once the browser step has produced a verifier for
 * the request token stored by handler code 20. The client, profile values, token and secret are
 * all written to activity fields. Handler code 21 later copies them into the saved user, so they
 * must be set before the bind request runs. The bind is queued serially through TaskManager, and
 * LinkedInBindCallback turns its outcome into code 21, 5 or 6.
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

/**
 * Exchanges the request token and verifier for an access token, reads the current user's profile
 * and sends a bind request. Any exception is logged and posts 6, the bind failure.
 */
class LinkedInAuthRunnable implements Runnable {

    final InviteFriendsActivity activity;

    final String verifier;

    LinkedInAuthRunnable(InviteFriendsActivity activity, String verifier) {
        this.activity = activity;
        this.verifier = verifier;
    }

    @Override
    public void run() {
        try {
            final LinkedInAccessToken accessToken =
                activity.linkedInOAuthService.getOAuthAccessToken(activity.linkedInRequestToken, verifier);

            // The client is stored on the activity rather than in a local variable.
            activity.linkedInClient = activity.linkedInClientFactory.createLinkedInApiClient(accessToken);

            // people
            final Person person = activity.linkedInClient.getProfileForCurrentUser(
                    EnumSet.of(ProfileField.ID, ProfileField.FIRST_NAME, ProfileField.LAST_NAME,
                                ProfileField.HEADLINE, ProfileField.INDUSTRY, ProfileField.PICTURE_URL,
                                ProfileField.DATE_OF_BIRTH, ProfileField.LOCATION_NAME,
                                ProfileField.MAIN_ADDRESS, ProfileField.LOCATION_COUNTRY));
            // First and last names are joined with no separator; for example, "Ann" and "Lee"
            // become "AnnLee".
            activity.linkedInName = person.getFirstName() + person.getLastName();
            activity.linkedInUid = person.getId();
            activity.linkedInPictureUrl = person.getPictureUrl();

            activity.linkedInToken = accessToken.getToken();
            activity.linkedInSecret = accessToken.getTokenSecret();
            // The LinkedIn bind reuses the WeiboBindRequest type and this path with platform
            // "linkedin". The name fills two arguments, and the expiry is the token's expiration
            // time converted to text and parsed by CommonUtil.parseUtcDate.
            final WeiboBindRequest request = new WeiboBindRequest("/open/v2/account_bind_weibo.do",
                "" + activity.user.getLoginId(), "linkedin", activity.linkedInToken,
                activity.linkedInSecret, activity.linkedInUid, activity.linkedInName, activity.linkedInName,
                activity.linkedInPictureUrl, CommonUtil.parseUtcDate("" + accessToken.getExpirationTime()));
            TaskManager.getInstance().runSerial(request, new LinkedInBindCallback(this, request));

        } catch (Exception e) {
            LogFileWriter.getInstance(activity.logTag).writeRecord("error:" + e.toString());
            activity.handler.sendEmptyMessage(6);
        }
    }

}
