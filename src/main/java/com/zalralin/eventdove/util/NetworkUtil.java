/*
 * Both checks read system services through EventDoveApp.getAppContext, so they work from any
 * class, but only after the application has been created.
 */
package com.zalralin.eventdove.util;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalralin.eventdove.ui.common.EventDoveApp;

/**
 * Network state and the app's own version, read through the application context.
 */
public class NetworkUtil {

	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) EventDoveApp.getAppContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the call returns null, which counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * The versionCode of the installed app, compared with the server's latest version.
	 */
	public static int getAppVersionCode() {
		Context context = EventDoveApp.getAppContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			// Returned only if the package manager can't find the app's own package.
			return 0;
		}
	}
}
