/*
 * Stand-in for the Baidu map SDK 2.x com.baidu.mapapi.search.MKSearch. It cannot geocode (that is
 * Baidu's web service): geocode answers, like the real one, later on the main thread through
 * onGetAddrResult, with a point derived from the address text alone (the same address always
 * gives the same point, spread over China's latitudes and longitudes). It is not where the
 * address is. An empty address answers error 100 (no result).
 */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {
	private static final int ERROR_RESULT_NOT_FOUND = 100;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/**
	 * The city argument is ignored here, while Baidu's geocode uses it to narrow the search to
	 * that city.
	 */
	public int geocode(String strAddr, String city) {
		mainHandler.post(new GeocodeAnswer(listener, strAddr));
		return 0;
	}

	private static class GeocodeAnswer implements Runnable {
		private final MKSearchListener listener;
		private final String address;

		GeocodeAnswer(MKSearchListener listener, String address) {
			this.listener = listener;
			this.address = address;
		}

		public void run() {
			if (address == null || address.trim().length() == 0) {
				listener.onGetAddrResult(null, ERROR_RESULT_NOT_FOUND);
				return;
			}
			long hash = address.trim().hashCode() & 0xffffffffL;
			MKAddrInfo info = new MKAddrInfo();
			info.strAddr = address;
			// latitude 18..53 degrees, longitude 73..135 degrees
			info.geoPt = new GeoPoint(18000000 + (int) ((hash >>> 16) * 35000000L / 0x10000),
					73000000 + (int) ((hash & 0xffff) * 62000000L / 0x10000));
			listener.onGetAddrResult(info, 0);
		}
	}
}
