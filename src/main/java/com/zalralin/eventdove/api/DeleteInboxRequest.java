/*
 * Asks the server to delete an inbox entry for the stored user and records whether the call got
 * past the error check. The constructor reads loginId through UserDao and adds the inbox id and
 * the deleteAll value. doRequest sends them and sets success only after checkErrorCode returns.
 * isSuccess stays false if anything earlier throws.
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

public class DeleteInboxRequest extends ApiTask {
	private List<NameValuePair> params;
	private boolean success;
	
	public DeleteInboxRequest(String serverUrl, String webSiteInboxId, int deleteAll) {
		params = new ArrayList<NameValuePair>();
		// Throws NullPointerException when UserDao has no stored user.
		params.add(new BasicNameValuePair("loginId", "" + UserDao.getInstance().loadUser().getLoginId()));
		params.add(new BasicNameValuePair("webSiteInboxId", webSiteInboxId));
		// deleteAll is sent as decimal text, for example 1 becomes "1", and its range is not
		// checked here.
		params.add(new BasicNameValuePair("deleteAll", "" + deleteAll));

		params.add(new BasicNameValuePair("version", "1.0"));
		params.add(new BasicNameValuePair("access_token", "android_client"));
		
		this.serverUrl = serverUrl;
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest jsonRequest = new JsonRequest(serverUrl, params);
		jsonRequest.execute();
		
		String jsonString = jsonRequest.readJson();		
		JSONObject responseObject = new JSONObject(jsonString);
		String errorCode = responseObject.getString("errorCode");
		checkErrorCode(errorCode);
		// Nothing in the response beyond errorCode is read.
		success = true;
	}
	
	public boolean isSuccess() {
		return success;
	}
}
