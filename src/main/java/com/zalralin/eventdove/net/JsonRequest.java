/*
 * Fetches a response body as a UTF-8 string. The one-argument constructor issues a GET, and the
 * two-argument one a POST whose name/value pairs prepareEntity() turns into a UTF-8 form-encoded
 * entity before the base class sends it. Callers run execute() first and then readJson(), which
 * drains and closes the inherited stream, so each execute() serves one readJson().
 */
package com.zalralin.eventdove.net;

import android.text.TextUtils;

import com.zalralin.eventdove.crash.EventDoveException;
import com.zalralin.eventdove.util.LogFileWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;

/**
 * Download json request and read it as a UTF-8 string.
 * 
 */
public class JsonRequest extends HttpRequest {

	private static final String TAG = "EventDove:" + JsonRequest.class.getSimpleName();

	private List<NameValuePair> params;

	public JsonRequest(String url) {
		super(url);
		setMethod(1);
	}

	public JsonRequest(String url, List<NameValuePair> params) {
		super(url);
		this.params = params;
		setMethod(2);
		// The list must be non-null, since this logging loop iterates it before any request is
		// built.
		for (NameValuePair p : params) {
			LogFileWriter.getInstance(TAG).writeRecord("" + p);
		}
	}

	@Override
	protected void prepareEntity() throws UnsupportedEncodingException {
		// GET instances leave params null, so entity stays null and the base class sends no body.
		if (null != params) {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		}
	}

	/**
	 * You must call it after {@link #execute()}.
	 * 
	 * @return the response body
	 */
	public String readJson() throws IOException {

		int count;
		byte[] buff = new byte[1024];
		ByteArrayOutputStream arrayOutputStream = null;
		String json = null;
		try {

			arrayOutputStream = new ByteArrayOutputStream();
			// Reads in 1024-byte chunks until -1 marks end of stream, so a 2500-byte body takes
			// reads of 1024, 1024 and 452 bytes.
			while ((count = inputStream.read(buff)) != -1) {
				arrayOutputStream.write(buff, 0, count);
			}

			arrayOutputStream.flush();

			json = arrayOutputStream.toString("UTF-8");
			LogFileWriter.getInstance(TAG).writeRecord("JSON: " + json);
			// An empty body throws instead of returning "", and the finally block still closes
			// both streams.
			if (TextUtils.isEmpty(json)) {
				throw new EventDoveException("Parse error.Response entity is empty!");
			}
			return json;
		} finally {
			if (arrayOutputStream != null) {
				try {
					arrayOutputStream.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
