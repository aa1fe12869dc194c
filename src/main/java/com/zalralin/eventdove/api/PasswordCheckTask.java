/*
 * Posts a username and password with fixed client fields to the server, passes the response's
 * errorCode to checkErrorCode, and keeps the numeric returnObject as returnCode. status reduces
 * that code to 0 when it is zero and to -1 for any other value, so callers can test for success
 * without knowing the individual codes.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordCheckTask extends ApiTask {
	private List<NameValuePair> params;
	private int status;
	private int returnCode;

	public PasswordCheckTask(String serverUrl, String username, String password) {
		this.serverUrl = serverUrl;
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("access_token", "android_client"));
		params.add(new BasicNameValuePair("version", "1.0"));

	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest request = new JsonRequest(serverUrl, params);
		request.execute();

		JSONObject json = new JSONObject(request.readJson());
		checkErrorCode(json.getString("errorCode"));
		returnCode = json.getInt("returnObject");
		// Example: a returnObject of 3 gives returnCode 3 and status -1; only a returnObject of 0
		// gives status 0.
		if (returnCode != 0) {
			status = -1;
		} else {
			status = 0;
		}
	}

	public int getStatus() {
		return status;
	}

	public int getReturnCode() {
		return returnCode;
	}
}
