/*
 * Fetches a page of conversations and also keeps the subset not yet read. doRequest() checks
 * errorCode, lets Gson turn returnObject into SessionBean objects, then copies each one with
 * checkRead 0 into a second list. getSessions() returns the full page and getUnreadSessions() the
 * unread subset.
 */
package com.zalralin.eventdove.api;

import com.google.gson.Gson;
import com.zalralin.eventdove.bean.SessionBean;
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
 * 获取会话列表中未读会话
 */
public class UnreadSessionRequest extends ApiTask {
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private List<SessionBean> sessions;
	/**
	 * A filtered view built from sessions. It holds the same SessionBean objects, not copies of
	 * them.
	 */
	private List<SessionBean> unreadSessions;

	public UnreadSessionRequest(String serverUrl, int startPos, int count, int eventMessageFlag, String eventId){
		params.add(new BasicNameValuePair("loginId",
				"" + UserDao.getInstance().loadUser().getLoginId()));
		params.add(new BasicNameValuePair("startPos", "" + startPos));
		params.add(new BasicNameValuePair("count", "" + count));
		params.add(new BasicNameValuePair("eventMessageFlag", "" + eventMessageFlag));
		// eventMessageFlag and eventId are sent as text. For eventId, the empty-string
		// concatenation turns a null into the text "null".
		params.add(new BasicNameValuePair("eventId", "" + eventId));
		params.add(new BasicNameValuePair(
				"version",
				"1.0"));
		params.add(new BasicNameValuePair(
				"access_token",
				"android_client"));
		this.serverUrl = serverUrl;
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		// 初始化请求参数
		JsonRequest unreadSessionRequest = new JsonRequest(serverUrl, params);
		// 执行请求
		unreadSessionRequest.execute();
		// 建立新的JSONObject对象，json解析的过程有可能会抛出JSONException
		JSONObject resultObject = new JSONObject(unreadSessionRequest
				.readJson());
		// 取出返回对象中的错误码
		checkErrorCode(resultObject.getString("errorCode"));
		// 得到返回对象中的JSONArray
		JSONArray sessionArray = resultObject.getJSONArray("returnObject");
		//初始化会话集合对象
		sessions = new ArrayList<SessionBean>();
		// Both lists are recreated on each run, so repeated execute() calls do not pile up old
		// sessions.
		unreadSessions = new ArrayList<SessionBean>();
		//利用TypeToken子类，为Gson提供泛型信息
		Type type = new UnreadSessionTypeToken(this).getType();
		sessions = new Gson().fromJson(sessionArray.toString(), type);
		for (SessionBean session : sessions){
			// Only a checkRead value of exactly 0 counts as unread; any other value is skipped.
			// For example, values 0, 1, 0 give two unread sessions.
			if (session.getCheckRead() == 0) {
				unreadSessions.add(session);
			}
		}
	}


	public List<SessionBean> getSessions() {
		return sessions == null ? new ArrayList<SessionBean>() : sessions;
	}

	public List<SessionBean> getUnreadSessions() {
		// Returns a new empty list before a successful run, and the stored list itself after one.
		return unreadSessions == null ? new ArrayList<SessionBean>() : unreadSessions;
	}
}
