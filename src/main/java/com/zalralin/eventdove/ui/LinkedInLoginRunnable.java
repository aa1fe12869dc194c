/*
 * Finishes a LinkedIn OAuth login by trading the activity's request token and the verifier for an
 * access token, then building an API client with that token and fetching the current user's
 * profile. The name, id, picture URL, token, expiry and secret are written into fields of the
 * sign-in activity. It then queues a server auth request, and its LinkedInAuthCallback posts code
 * 8 or 9 to the activity's handler. All of this work reads and writes the activity's fields, so
 * the OAuth service and the request token must be set before run.
 */
package com.zalralin.eventdove.ui;

import com.google.code.linkedinapi.client.enumeration.ProfileField;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.schema.Person;
import com.zalralin.eventdove.api.WeiboLoginTask;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.LogFileWriter;

import java.util.EnumSet;

class LinkedInLoginRunnable implements Runnable {
	final SignInActivity activity;
	final String verifier;
	
	LinkedInLoginRunnable(SignInActivity activity, String verifier) {
		this.activity = activity;
		this.verifier = verifier;
	}

	@Override
	public void run() {
		try {
			LinkedInAccessToken accessToken = activity.oauthService.getOAuthAccessToken(activity.requestToken, verifier);
			activity.apiClient = activity.apiClientFactory.createLinkedInApiClient(accessToken);
			Person profile = activity.apiClient.getProfileForCurrentUser(EnumSet.of(
					ProfileField.ID,
					ProfileField.FIRST_NAME,
					ProfileField.LAST_NAME,
					ProfileField.HEADLINE,
					ProfileField.INDUSTRY,
					ProfileField.PICTURE_URL,
					ProfileField.DATE_OF_BIRTH,
					ProfileField.LOCATION_NAME,
					ProfileField.MAIN_ADDRESS,
					ProfileField.LOCATION_COUNTRY
				));
			// The server request below uses the profile id, held in linkedInId, as its user id.
			activity.linkedInName = profile.getFirstName() + profile.getLastName();
			activity.linkedInId = profile.getId();
			activity.linkedInPictureUrl = profile.getPictureUrl();
			activity.linkedInToken = accessToken.getToken();
			activity.linkedInExpiration = "" + accessToken.getExpirationTime();
			activity.linkedInTokenSecret = "" + accessToken.getTokenSecret();
			// The expiry time is turned into a string and parsed by CommonUtil, then sent with the
			// profile id and the "linkedin" source.
			WeiboLoginTask request = new WeiboLoginTask("/open/v2/auth.do", activity.linkedInId, "linkedin", CommonUtil.parseUtcDate(accessToken.getExpirationTime() + ""));
			TaskManager.getInstance().runSerial(request, new LinkedInAuthCallback(this, request));
			// Clears the current thread's interrupted status; the request has already been queued
			// by runSerial.
			Thread.interrupted();
		} catch (Exception e) {
			// Any failure is logged and reported as code 9, which gives the button back.
			LogFileWriter.getInstance(activity.TAG).writeRecord("error:" + e.toString());
			activity.handler.sendEmptyMessage(9);
		}
	}
}
