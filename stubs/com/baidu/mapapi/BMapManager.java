/*
 * Stand-in for the Baidu map SDK 2.x engine, com.baidu.mapapi.BMapManager. The stand-in map needs
 * no engine; the object only has to exist (MKSearch.init takes it) and be destroyed.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public void destroy() {
		Log.i("BMapManager", "destroy");
	}
}
