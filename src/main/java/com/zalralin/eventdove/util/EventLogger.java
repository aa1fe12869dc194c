/*
 * Builds Android log lines from the current thread's stack trace, tagged with the calling class's
 * short name and line number and prefixed with the calling method's name. The private log method
 * does all the work, and public wrappers such as verbose pass it a level, an optional Throwable
 * and the message. log drops any call whose level is not Log.ERROR before it builds the message.
 */
package com.zalralin.eventdove.util;

import android.util.Log;

/**
 * EventDove日志类
 * 
 * 
 */
public class EventLogger {

	/**
	 * 注意log的打印在截取调用栈的时候下标不要选错了，选的不适当的话日志没法准确打印
	 * 
	 * @param logLevel
	 *            : 打印日志的详细级别，其值为android.util.Log常量，只有Log.ERROR会输出
	 * @param tr
	 *            : 日志的异常（有则传进来，没有则传null）
	 * @param format
	 *            : 格式化字符串，如以下这种：String.format（"%02X",port）
	 * @param args
	 *            : 变长参数
	 */
	private static void log(int logLevel, Throwable tr, Object format, Object... args) {
		if (logLevel != Log.ERROR) {
			return;
		}
		// Index 4 is meant to reach the frame of whoever called the public wrapper, past the
		// stack-fetching frames, log itself and the wrapper; calling log through one layer more or
		// fewer would tag the wrong frame.
		final StackTraceElement t = Thread.currentThread().getStackTrace()[4];
		final String className = t.getClassName();
		final String shortClassName = className.substring(className.lastIndexOf(".") + 1);
		String logTag = "EventDove:" + shortClassName + ":" + t.getLineNumber();
		String methodName = t.getMethodName();
		StringBuilder sb = new StringBuilder();
		sb.append(methodName).append("(): ");
		if (format != null) {
			// A varargs call with no extra arguments passes an empty array, not null, so a plain
			// verbose(msg) call still reaches String.format, and format must then be a String or
			// the cast throws ClassCastException.
			if (args == null) {
				sb.append(format.toString());
			} else {
				sb.append(String.format((String) format, args));
			}
		}
		// 打印日志
		switch (logLevel) {
		case Log.VERBOSE:
			if (tr != null) {
				Log.v(logTag, sb.toString(), tr);
			} else {
				Log.v(logTag, sb.toString());
			}
			break;
		case Log.DEBUG:
			if (tr != null) {
				Log.d(logTag, sb.toString(), tr);
			} else {
				Log.d(logTag, sb.toString());
			}
			break;
		case Log.INFO:
			if (tr != null) {
				Log.i(logTag, sb.toString(), tr);
			} else {
				Log.i(logTag, sb.toString());
			}
			break;
		case Log.WARN:
			if (tr != null) {
				Log.w(logTag, sb.toString(), tr);
			} else {
				Log.w(logTag, sb.toString());
			}
			break;
		case Log.ERROR:
			if (tr != null) {
				Log.e(logTag, sb.toString(), tr);
			} else {
				Log.e(logTag, sb.toString());
			}
			break;
		default:
			break;
		}
	}

	public static void verbose(Object format, Object... args) {
		log(Log.VERBOSE, null, format, args);
	}
}
