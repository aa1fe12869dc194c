/*
 * Stand-in for the Baidu map SDK 2.x com.baidu.mapapi.map.OverlayItem: a marked point.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
	private final GeoPoint point;
	private Drawable marker;

	/**
	 * Title and snippet are dropped. Baidu's OverlayItem keeps them.
	 */
	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	Drawable getMarker() {
		return marker;
	}
}
