/*
 * Singleton created on the first getInstance call; every getInstance call also overwrites the
 * static tag, so all holders share the tag of whichever caller asked last. LOG_DIR names a folder
 * under external storage.
 */
package com.zalralin.eventdove.util;

import android.os.Environment;

/**
 * 日志记录类
 * 
 */
public class LogFileWriter {

	private final static String LOG_DIR = Environment.getExternalStorageDirectory()
			+ "/eventdove/log/";

	private static String tag = "";

	public static LogFileWriter instance = null;

	public static LogFileWriter getInstance(String tag) {

		if (instance == null) {
			instance = new LogFileWriter();
		}
		LogFileWriter.tag = tag;
		return instance;
	}

	public void writeEntry(String logMsg) {
	}

	public void writeMessage(String logMsg) {
	}

	public void writeRecord(String logMsg) {
	}
}
