/*
 * One server call, run through execute() in a fixed order: check that the network is available,
 * run the subclass's doRequest(), then call the onFinish() hook. If the network check fails,
 * doRequest() never runs. Subclasses call checkErrorCode() to turn a non-success response into an
 * exception.
 */
package com.zalralin.eventdove.api;

import java.io.IOException;

import com.zalralin.eventdove.crash.EventDoveException;
import com.zalralin.eventdove.util.NetworkUtil;
import org.json.JSONException;

/**
 * 服务器请求/API差事的抽象基类
 */
public abstract class ApiTask {

	/**
	 * Each subclass constructor sets this before execute() can run, and doRequest() reads it to
	 * build its network request.
	 */
	protected String serverUrl;

	/**
	 * API请求方法
	 */
	protected abstract void doRequest() throws IOException, JSONException;

	/**
	 * 请求结束后的相关操作
	 */
	protected void onFinish() {
		// do nothing
	}

	/**
	 * API请求后，检查请求结果中的错误码是否为请求成功的返回码
	 * @param errorCode
	 */
	protected void checkErrorCode(String errorCode) {
		// Only the exact string "90000" passes. Null or any other code throws, so the parsing that
		// follows this call can assume a success response. The exception is not in any throws
		// clause, so it reaches callers of execute() unchecked.
		if (!"90000".equals(errorCode)) {
			throw new EventDoveException("Error Code: " + errorCode);
		}
	}

	/**
	 * 检测网络是否可用，若不可用则抛出异常
	 */
	protected void checkNetwork() {
		if (!NetworkUtil.isNetworkAvailable()) {
			throw new EventDoveException(
					"Network is unavailable");
		}
	}


	/**
	 * 执行一个请求任务
	 * @throws IOException
	 * @throws JSONException
	 */
	public void execute() throws IOException, JSONException {
		this.checkNetwork();
		this.doRequest();
		this.onFinish();
	}

}
