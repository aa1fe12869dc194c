/*
 * Asks the server for a count of the given kind for a login id. After the errorCode check passes
 * it stores the integer returnObject, which getCount() returns.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得微博数目的API请求
 */
public class WeiboCountRequest extends ApiTask {

	private List<NameValuePair> params;
	private int count;

	/**
	 * {@link WeiboCountRequest} 的构造函数，用于传递API接口的URL以及请求参数
	 * @param serverUrl API接口的URL
	 */
	public WeiboCountRequest(String serverUrl, String loginId, String weiboType) {
		this.serverUrl = serverUrl;

		params = new ArrayList<NameValuePair>();
		// Here the login id comes from the caller rather than from the stored user, and no
		// access_token parameter is added.
		params.add(new BasicNameValuePair("loginId", loginId));
		params.add(new BasicNameValuePair(
				"version",
				"1.0"));
		params.add(new BasicNameValuePair( "weiboType", weiboType));
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		// 初始化请求参数
		JsonRequest weiboCountRequest = new JsonRequest(serverUrl, params);
		// 执行请求
		weiboCountRequest.execute();
		// 建立新的JSONObject对象，json解析的过程有可能会抛出JSONException
		JSONObject resultObject = new JSONObject(weiboCountRequest
				.readJson());
		// 取出返回对象中的错误码
		checkErrorCode(resultObject.getString("errorCode"));

		// 得到返回对象中的count
		count = resultObject.getInt("returnObject");
	}

	/**
	 *  得到请求获取的微博提醒数量
	 * @return  <p> 请求结果中的微博提醒数量</p>
	 */
	public int getCount() {
		// Stays 0 until a successful run, which looks the same as a returned count of 0.
		return count;
	}

}
