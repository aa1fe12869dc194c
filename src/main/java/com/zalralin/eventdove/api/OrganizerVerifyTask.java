/*
 * Sends the logged-in user's loginId together with an organizerId and reads back a boolean answer.
 * doRequest returns normally only when errorCode passes checkErrorCode and returnObject is true. A
 * false answer is turned into an EventDoveException, so callers learn the result from whether the
 * call throws.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.crash.EventDoveException;
import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OrganizerVerifyTask extends ApiTask {
	private static final String TAG = "CheckIn:" + OrganizerVerifyTask.class.getSimpleName();
	
	private List<NameValuePair> params;

	public OrganizerVerifyTask(String urlPartial, String organizerId) {
		this.serverUrl = urlPartial;
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version", "1.0"));
		params.add(new BasicNameValuePair("access_token", "android_client"));
		params.add(new BasicNameValuePair("loginId", UserDao.getInstance().loadUser().getLoginId() + ""));
		
		params.add(new BasicNameValuePair("organizerId", organizerId));
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
        JsonRequest request = new JsonRequest(this.serverUrl, params);
        request.execute();
        String responseStr = request.readJson();
        JSONObject json = new JSONObject(responseStr);
		String errorCode = json.getString("errorCode");
		this.checkErrorCode(errorCode);
		
        // getBoolean throws JSONException if returnObject is missing or cannot be read as a
        // boolean, so that failure also reaches the caller as an exception.
        boolean isOrganizer = json.getBoolean("returnObject");
        if(!isOrganizer){
            throw new EventDoveException("Error returnObject: " + isOrganizer);
        }
	}
}
