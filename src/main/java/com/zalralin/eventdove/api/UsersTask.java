/*
 * Loads a user list from the given path with no request parameters and parses the top-level users
 * array with Gson; unlike the other tasks here, it does not call checkErrorCode.
 */
package com.zalralin.eventdove.api;

import com.google.gson.Gson;
import com.zalralin.eventdove.bean.User;
import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * class for loading user data from server
 * 
 */
public class UsersTask extends ApiTask {

	/**
	 * Starts empty and is replaced by doRequest; getUsers swaps a null result for a new empty
	 * list.
	 */
	List<User> users = new ArrayList<User>();
	
	public UsersTask(String urlPartial){
		this.serverUrl = urlPartial;
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
        JsonRequest request = new JsonRequest(this.serverUrl);
        request.execute();
        String responseStr = request.readJson();
        JSONObject json = new JSONObject(responseStr);
        JSONArray userArray = json.getJSONArray("users");
        // content is object with Json string
        Type collectionType = new UsersTypeToken(this).getType();
        Gson gson = new Gson();
        users = gson.fromJson(userArray.toString(), collectionType);
	}

	public List<User> getUsers() {
		return users == null ? new ArrayList<User>() : users;
	}

}
