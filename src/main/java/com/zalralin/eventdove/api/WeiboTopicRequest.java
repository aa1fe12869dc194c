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

/**
 * Sets the weibo topic of an event on the server, sending the stored user's token. doRequest
 * passes the reply's errorCode to checkErrorCode and keeps nothing else from the response.
 */
public class WeiboTopicRequest extends ApiTask {
	private List<NameValuePair> params;
	
	public WeiboTopicRequest(String serverUrl, String eventId, String weiboTopic) {
		this.serverUrl = serverUrl;

		params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("eventId", eventId));
		params.add(new BasicNameValuePair("weiboTopic", weiboTopic));
		// The token is read when the request is built. The "" + concatenation turns a null token
		// into the text "null", and a missing stored user throws NullPointerException.
		params.add(new BasicNameValuePair("token", "" + UserDao.getInstance().loadUser().getToken()));

		params.add(new BasicNameValuePair("version", "1.0"));
		params.add(new BasicNameValuePair("access_token", "android_client"));
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest jsonRequest = new JsonRequest(serverUrl, params);
		jsonRequest.execute();
		
		String jsonString = jsonRequest.readJson();
		JSONObject responseObject = new JSONObject(jsonString);
		String errorCode = responseObject.getString("errorCode");
		// No result field is filled.
		checkErrorCode(errorCode);
	}
}
