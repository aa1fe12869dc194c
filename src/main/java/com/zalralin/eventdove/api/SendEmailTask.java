/*
 * Sends email content for an event and site mail id to the server, naming the sender by the login
 * id of the user stored through UserDao. The constructor builds the request once, and doRequest
 * checks errorCode and reads the integer returnObject.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SendEmailTask extends ApiTask {
	private List<NameValuePair> params;
	private int result;

	public SendEmailTask(String serverUrl, String eventId, String siteMailId,
			String emailString) {
		this.serverUrl = serverUrl;
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version", "1.0"));
		params.add(new BasicNameValuePair("access_token", "android_client"));
		// The stored user is read when the task is constructed, not when it runs. Appending ""
		// turns the login id into text whatever its type.
		params.add(new BasicNameValuePair("loginId", UserDao.getInstance()
				.loadUser().getLoginId() + ""));
		params.add(new BasicNameValuePair("eventId", eventId));
		params.add(new BasicNameValuePair("siteMailId", siteMailId));
		params.add(new BasicNameValuePair("emailContent", emailString));

	}


	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest request = new JsonRequest(serverUrl, params);
		request.execute();
		JSONObject json = new JSONObject(request.readJson());
		checkErrorCode(json.getString("errorCode"));
		result = json.getInt("returnObject");

	}
}
