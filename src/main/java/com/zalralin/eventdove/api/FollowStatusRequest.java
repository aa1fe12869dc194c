/*
 * Queries a follow-status URL with no parameters and reduces the reply to one flag: false when the
 * body contains "error", otherwise the value of target.followed_by. isFollowed reads that flag
 * after doRequest.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowStatusRequest extends ApiTask{
	boolean followed;
	public FollowStatusRequest(String serverUrl){
		this.serverUrl = serverUrl;
	}
	
	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest jsonRequest = new JsonRequest(serverUrl);
		jsonRequest.execute();
		String jsonString = jsonRequest.readJson();
		// The body is parsed before the error test, so a body that is not JSON throws
		// JSONException even when it contains "error".
		JSONObject returnObject = new JSONObject(jsonString);
		// This is a plain substring test on the raw text. "error" anywhere, even inside a value,
		// takes this branch.
		if(jsonString.contains("error")){
			followed = false;
		}
		else{
			JSONObject targetObject = returnObject.getJSONObject("target");
			followed = targetObject.getBoolean("followed_by");
		}
	}
	
	public boolean isFollowed(){
		return followed;
	}

}
