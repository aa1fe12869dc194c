/*
 * Stand-in for the Baidu map SDK 2.x com.baidu.mapapi.map.MapController: keeps the map's centre
 * and zoom level for the stand-in MapView.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;
	GeoPoint center = new GeoPoint(0, 0);
	float zoom = 12.0F;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * Ignored here, unlike Baidu's, which turns map taps on or off.
	 */
	public void enableClick(boolean enable) {
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
		mapView.invalidate();
	}

	public void setCompassMargin(int x, int y) {
	}

	public void animateTo(GeoPoint point) {
		center = point;
		mapView.invalidate();
	}
}
