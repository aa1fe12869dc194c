/*
 * Sends a private message with the given content to the ticket holders of one event. It keeps the
 * integer the server returns as returnObject. errorCode is checked first, so result is set only
 * when the code is a success.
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

/**
 * 购票的参与人发送私信
 */
public class TicketMessageRequest extends ApiTask {

	private List<NameValuePair> params;
	/**
	 * Stays 0 until doRequest() succeeds, so getResult() cannot tell that state apart from a
	 * server-returned 0.
	 */
	private int result;

	public TicketMessageRequest(String serverUrl, String ticketIds, String eventId, String content ){
		this.serverUrl = serverUrl;
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("loginId",
				"" + UserDao.getInstance().loadUser().getLoginId()));
		params.add(new BasicNameValuePair("eventId", eventId));
		// The caller's event id, ticket ids and content are all sent as given. Only loginId comes
		// from the stored user.
		params.add(new BasicNameValuePair("ticketIds", ticketIds));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair(
				"version",
				"1.0"));
		params.add(new BasicNameValuePair(
				"access_token",
				"android_client"));
	}


	@Override
	protected void doRequest() throws IOException, JSONException {
		// 初始化请求参数
		JsonRequest ticketMessageRequest = new JsonRequest(serverUrl, params);
		// 执行请求
		ticketMessageRequest.execute();
		// 建立新的JSONObject对象，json解析的过程有可能会抛出JSONException
		JSONObject resultObject = new JSONObject(ticketMessageRequest
				.readJson());
		// 取出返回对象中的错误码
		checkErrorCode(resultObject.getString("errorCode"));
		// 得到返回对象的状态值
		result = resultObject.getInt("returnObject");
	}

	public int getResult() {
		return result;
	}
}
