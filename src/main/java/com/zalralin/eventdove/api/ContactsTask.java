/*
 * Loads the logged-in user's contacts. The constructor builds the version, access_token and
 * loginId parameters. doRequest posts them to the given path, passes errorCode to checkErrorCode
 * and parses returnObject with Gson into a LinkedList, and getContacts hands out the result.
 */
package com.zalralin.eventdove.api;

import com.google.gson.Gson;
import com.zalralin.eventdove.bean.EventDoveContactsBean;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsTask extends ApiTask {
	
	private List<NameValuePair> params;
	/**
	 * Starts empty, so getContacts returns an empty list if it is read before doRequest finishes.
	 */
	LinkedList<EventDoveContactsBean> contacts = new LinkedList<EventDoveContactsBean>();

	public ContactsTask(String urlPartial) {
		this.params = new ArrayList<NameValuePair>();

		this.params.add(new BasicNameValuePair("version", "1.0"));
		this.params.add(new BasicNameValuePair("access_token", "android_client"));
		this.params.add(new BasicNameValuePair("loginId", UserDao.getInstance().loadUser().getLoginId() + ""));

		this.serverUrl = urlPartial;
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
        JsonRequest request = new JsonRequest(this.serverUrl, this.params);
        request.execute();
        String responseStr = request.readJson();
        JSONObject json = new JSONObject(responseStr);
        checkErrorCode(json.getString("errorCode"));
        JSONArray sessionListArray = json.getJSONArray("returnObject");

        Type collectionType = new ContactsTypeToken(this).getType();
        Gson gson = new Gson();
        // Replaces the list as a whole; an exception before this line leaves the previous list in
        // place.
        contacts = gson.fromJson(sessionListArray.toString(), collectionType);
	}
	
	public LinkedList<EventDoveContactsBean> getContacts(){
		// Guards against Gson having returned null, so callers never get null.
		if(contacts == null){
			return new LinkedList<EventDoveContactsBean>();
		}
		return contacts;
	}
}
