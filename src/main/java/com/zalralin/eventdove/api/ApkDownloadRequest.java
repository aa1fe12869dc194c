/*
 * Downloads a file from serverUrl and saves it under the external storage root with an .apk
 * suffix. After execute() the saved File is available through getApkFile().
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.net.FileDownloadRequest;

import java.io.File;

/**
 * 下载新版本应用程序的的API请求
 */
public class ApkDownloadRequest extends ApiTask {

	/**
	 * Stays null until doRequest() finishes, so getApkFile() returns null before execute() or
	 * after a failed download.
	 */
	private File apkFile;

	/**
	 * {@link ApkDownloadRequest} 的构造函数，用于传递API接口的URL
	 * @param serverUrl API接口的URL
	 */
	public ApkDownloadRequest(String serverUrl){
		this.serverUrl = serverUrl;
	}

	@Override
	protected void doRequest() throws java.io.IOException {
		// 初始化请求参数
		FileDownloadRequest fileDownloadRequest = new FileDownloadRequest(
				serverUrl);
		// 执行请求
		fileDownloadRequest.execute();
		// 下载文件到SD卡
		apkFile = fileDownloadRequest.downloadToFile(android.os.Environment.getExternalStorageDirectory() + "/",".apk");
	}

	/**
	 * 得到下载到SD卡中的APK文件
	 * @return 下载到SD卡中的APK文件对象
	 */
	public File getApkFile() {
		return apkFile;
	}
}
