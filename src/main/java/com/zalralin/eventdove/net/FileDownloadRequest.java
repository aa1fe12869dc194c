package com.zalralin.eventdove.net;

import android.text.TextUtils;

import com.zalralin.eventdove.crash.EventDoveException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 
 * 文件下载类
 * 
 */
public class FileDownloadRequest extends HttpRequest {

	private static final String TAG = "EventDove:" + FileDownloadRequest.class.getSimpleName();

	private long contentLength;

	private long downloadedBytes;

	private boolean cancelled = false;

	/**
	 * downloadToFile() reads response and inputStream, so execute() must have succeeded first.
	 */
	public FileDownloadRequest(String url) {
		super(url);
		setMethod(1);
	}

	/**
	 * Download file to specific folder and file type.
	 * 
	 * @param dirPath
	 *            If this path is set to null or empty,it will download to system
	 *            temp cache dir.
	 * 
	 * @param fileSuffix
	 *            file extension.
	 * @return the downloaded file
	 */
	public File downloadToFile(String dirPath, String fileSuffix) {
		File file = null;
		if (TextUtils.isEmpty(dirPath)) {
			try {
				// A null suffix gives ".tmp". The UUID prefix meets the three-character minimum.
				file = File.createTempFile(UUID.randomUUID().toString(), fileSuffix);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// dirPath is joined without a separator, so it must end with one.
			file = new File(dirPath + UUID.randomUUID().toString() + fileSuffix);
		}

		// A negative value means the server sent no length.
		contentLength = response.getEntity().getContentLength();

		FileOutputStream fileOutputStream = null;

		try {

			fileOutputStream = new FileOutputStream(file);

			byte[] buff = new byte[1024];

			downloadedBytes = 0;
			int count;

			// cancelled is checked only after each read, so the buffer just read is dropped when
			// cancelled.
			while ((count = inputStream.read(buff)) != -1 && !cancelled) {
				fileOutputStream.write(buff, 0, count);
				downloadedBytes += count;
			}

			// How to deal with that returned downloadedBytes < contentLength

			fileOutputStream.flush();

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a null file from the temp-file step, surfaces as
			// EventDoveException. The cause is only printed.
			throw new EventDoveException();

		} finally {
			if (null != fileOutputStream) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (null != inputStream) {
				try {
					// The response stream is closed either way, so the body can be read only once.
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return file;
	}

}
