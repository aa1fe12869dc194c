/*
 * Stand-in for the Baidu map SDK 2.x com.baidu.mapapi.map.ItemizedOverlay: a layer of marked
 * points, drawn by the stand-in MapView.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay {
	private final Drawable defaultMarker;
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	List<OverlayItem> getItems() {
		return items;
	}

	Drawable getMarker(OverlayItem item) {
		return item.getMarker() != null ? item.getMarker() : defaultMarker;
	}
}
