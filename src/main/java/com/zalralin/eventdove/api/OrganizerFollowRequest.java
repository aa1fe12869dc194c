/*
 * Sends a follow action for one organizer on behalf of the stored user. It succeeds only if the
 * response errorCode passes checkErrorCode, and it keeps nothing from the response body.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.db.store.UserDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import com.zalralin.eventdove.net.JsonRequest;

/**
 * 针对主办方的关注请求
 */
public class OrganizerFollowRequest extends ApiTask {

	private static final String TAG = "EventDove:"
			+ OrganizerFollowRequest.class.getSimpleName();
	private List<NameValuePair> params;

	public OrganizerFollowRequest(String serverUrl, String organizerId){
		this.serverUrl = serverUrl;
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(
				"version",
				"1.0"));
		params.add(new BasicNameValuePair(
				"access_token",
				"android_client"));
		// The login id comes from the stored user when the request is built, not when it runs.
		params.add(new BasicNameValuePair("loginId",
				"" + UserDao.getInstance().loadUser().getLoginId()));
		params.add(new BasicNameValuePair("organizerId", organizerId));
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest organizerFollowRequest = new JsonRequest(serverUrl, params);
		organizerFollowRequest.execute();
		JSONObject resultObject = new JSONObject(organizerFollowRequest.readJson());
		// Finishing without an exception is the only success signal. A non-success code throws
		// from here, and a missing errorCode key throws JSONException.
		checkErrorCode(resultObject.getString("errorCode"));
	}
}
