/*
 * Fetches the organizers the stored user subscribes to. The parameters hold fixed values plus the
 * login id read at construction. doRequest() checks errorCode and converts returnObject with Gson,
 * and getSubscribes() returns the result or an empty list.
 */
package com.zalralin.eventdove.api;

import com.google.gson.Gson;
import com.zalralin.eventdove.bean.OrganizerSubscribe;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取已订阅主办方列表的API请求
 */
public class SubscribeListRequest extends ApiTask {

	private static final String TAG = "EventDove:"
			+ SubscribeListRequest.class.getSimpleName();
	private List<NameValuePair> params;
	private List<OrganizerSubscribe> subscribes;

	public SubscribeListRequest(String serverUrl) {
		this.serverUrl = serverUrl;
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(
				"version",
				"1.0"));
		params.add(new BasicNameValuePair(
				"access_token",
				"android_client"));
		// The login id is captured once, here. Reusing this object after the stored user changes
		// still sends the old id.
		params.add(new BasicNameValuePair("loginId",
				"" + UserDao.getInstance().loadUser().getLoginId()));
    }

	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest subscribeListRequest = new JsonRequest(serverUrl, params);
		subscribeListRequest.execute();
		JSONObject resultObject = new JSONObject(subscribeListRequest
				.readJson());
		checkErrorCode(resultObject.getString("errorCode"));
		JSONArray subscribeArray = resultObject.getJSONArray("returnObject");
		//利用TypeToken子类，为Gson提供泛型信息
		Type type = new SubscribeListTypeToken(this).getType();
		// The token declares LinkedList<OrganizerSubscribe>, so the stored list is a LinkedList.
		// If Gson throws, subscribes keeps its previous value, because the assignment happens only
		// after fromJson returns.
		subscribes = new Gson().fromJson(subscribeArray.toString(), type);
	}

	public List<OrganizerSubscribe> getSubscribes() {
		// Before any successful run this returns a new empty list, never null.
		return subscribes == null ? new ArrayList<OrganizerSubscribe>() : subscribes;
	}

}
