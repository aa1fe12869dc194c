/*
 * Asks the server for the latest app version, sending the version code and type taken from a
 * VersionBean. It stores the returned force flag, status, version code, version name and download
 * URL. The raw response is logged before errorCode is checked, so error replies also reach the
 * log.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.bean.VersionBean;
import com.zalralin.eventdove.net.JsonRequest;
import com.zalralin.eventdove.util.LogFileWriter;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查应用新版本的API请求
 */
public class VersionCheckRequest extends ApiTask {

	private static final String TAG = "EventDove:"
			+ VersionCheckRequest.class.getSimpleName();
	private ArrayList<NameValuePair> params;
	// 是否强制升级标志
	private int forceFlag;
	// 返回状态
	private int status;
	// 版本号
	private int versionCode;
	// 版本号
	private String versionNo;
	// Apk下载地址
	private String versionUrl;


	/**
	 * 构造函数
	 * @param serverUrl 请求接口地址
	 * @param bean      检查版本的版本号和版本类型
	 */
	public VersionCheckRequest(String serverUrl, VersionBean bean) {
		this.serverUrl = serverUrl;
		//初始化请求参数
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(
				"version",
				"1.0"));
		params.add(new BasicNameValuePair(
				"access_token",
				"android_client"));
		params.add(new BasicNameValuePair(
				"versionCode",
				bean.getVersionCode()));
		params.add(new BasicNameValuePair(
				"versionType",
				bean.getVersionType()));
	}


	/**
	 * 执行请求，获取服务器上的版本信息
	 * @throws IOException
	 * @throws JSONException
	 */
	@Override
	protected void doRequest() throws IOException, JSONException {
		// 初始化请求参数
		JsonRequest checkVersionRequest = new JsonRequest(serverUrl, params);
		// 执行请求
		checkVersionRequest.execute();
		// 建立新的JSONObject对象，json解析的过程有可能会抛出JSONException
		JSONObject resultObject = new JSONObject(checkVersionRequest.readJson());
        // Runs before checkErrorCode, so a response with a failing code is still recorded.
        LogFileWriter.getInstance(TAG).writeRecord(resultObject.toString());
		// 取出返回对象中的错误码
		checkErrorCode(resultObject.getString("errorCode"));
		// The five reads below use strict getters and assign fields one after another. If
		// returnObject lacks, say, versionNo, then forceFlag, status and versionCode already hold
		// the new values while versionNo and versionUrl keep their old ones.
		JSONObject objects = resultObject.getJSONObject("returnObject");


		// 得到返回对象是否强制升级标志isforce
		forceFlag = objects.getInt("isforce");
		// 得到返回对象的状态值 status
		status = objects.getInt("status");
		// 得到返回对象的versionCode
		versionCode = objects.getInt("versionCode");
		// 得到返回对象的versionNo
		versionNo = objects.getString("versionNo");
		// 得到返回对象的versionUrl
		versionUrl = objects.getString("versionUrl");


	}

	/**
	 * 得到是否强制升级标志
	 * @return 是否强制升级的标志：forceFlag
	 */
	public int getForceFlag() {
		// Stays 0 until a successful run. The value is returned exactly as the server sent it,
		// with no interpretation here.
		return forceFlag;
	}

	/**
	 * 得到版本号:versionCode
	 * @return 服务器上最新的版本号:versionCode
	 */
	public int getVersionCode() {
		return versionCode;
	}

	/**
	 * 提取出APK下载地址versionUrl
	 * @return 查询到的APK下载地址：versionUrl
	 */
	public String getVersionUrl() {
		// Null until doRequest() has read versionUrl.
		return versionUrl;
	}
}
