/*
 * Builds and runs one Apache HttpClient request against a URL resolved from system properties,
 * leaving the response and its body stream in protected fields for subclasses to read. execute()
 * calls prepare(), which runs the overridable prepareEntity() hook and then builds the request
 * object for the chosen method. execute() then attaches the entity when one was set, sends the
 * request, rejects non-200 statuses and opens the body stream. Subclasses choose the method in
 * their constructor, fill entity in prepareEntity(), and read and close inputStream themselves.
 */
package com.zalralin.eventdove.net;

import android.text.TextUtils;

import com.zalralin.eventdove.util.LogFileWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * Base class for download data
 * 
 */
public class HttpRequest {

	private static final String TAG = "EventDove:" + HttpRequest.class.getSimpleName();

	protected String url;

	protected HttpEntity entity;

	protected HttpResponse response;

	protected InputStream inputStream;

	private HttpClient client;

	private HttpRequestBase request;

	// 1 GET, 2 POST, 3 PUT, 4 DELETE
	private int method = 2;

	public HttpRequest(String url) {
		if (url.startsWith("http")){
			this.url = url.replaceFirst("^https://api\\.weibo\\.com", System.getProperty("eventdove.weibo", "https://api.weibo.com"));
		} else {
			this.url = System.getProperty("eventdove.server", "https://www.eventdove.com") + url;
		}
		LogFileWriter.getInstance(TAG).writeRecord("URL:" + this.url);
	}

	private void createRequest() {
		if (TextUtils.isEmpty(url)) {
			throw new IllegalArgumentException("URL is empty!");
		}

		// A method value outside 1 to 4 hits default and leaves request as it was.
		switch (method) {
		case 1:
			request = new HttpGet(url);
			break;
		case 2:
			request = new HttpPost(url);
			break;
		case 3:
			request = new HttpPut(url);
			break;
		case 4:
			request = new HttpDelete(url);
			break;

		default:
			break;
		}

		client = HttpClientFactory.getClient();

	}

	protected void prepareEntity() throws UnsupportedEncodingException {
	}

	public void setMethod(int method) {
		this.method = method;
	}

	/**
	 * Prepares the entity and builds the request; {@link #execute()} calls it.
	 */
	public void prepare() throws UnsupportedEncodingException {

		prepareEntity();

		createRequest();

	}

	/**
	 * Execute request and get returned http response.
	 * 
	 * After calling this method successfully, you can get the download
	 * {@link InputStream} to save data to local files.
	 * 
	 */
	public void execute() throws IOException {

		prepare();

		if (entity != null) {
			((HttpPost) request).setEntity(entity);
		}

		response = client.execute(request);

		// The status is checked before the body stream is taken, so a non-200 reply surfaces as
		// IOException and inputStream is not assigned.
		checkStatus();

		inputStream = response.getEntity().getContent();

	}

	/**
	 * Check response status line and status code.
	 */
	public void checkStatus() throws IOException {

		StatusLine statusLine = response.getStatusLine();
		LogFileWriter.getInstance(TAG).writeRecord("" + statusLine.getStatusCode() + statusLine);

		// Only 200 passes, so a 204 or a redirect that reaches here also throws.
		if (null == statusLine || HttpStatus.SC_OK != statusLine.getStatusCode()) {
			throw new IOException("Response status line or status code error! ");
		}
	}

}
