/*
 * Stand-in for the Baidu map SDK 2.x com.baidu.mapapi.map.MapView, usable from a layout. It has
 * no map tiles: it draws a plain background and the markers of its ItemizedOverlays, placed
 * around the centre by a flat projection at the zoom level (256 pixels span 360 degrees at
 * zoom 0).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public MapView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
	}

	public MapController getController() {
		return controller;
	}

	/**
	 * Ignored, so no zoom buttons appear. Baidu's MapView shows its built-in zoom controls when
	 * this is true.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		invalidate();
	}

	/**
	 * Empty here and in onResume. Baidu's MapView pauses its rendering in onPause and restarts it
	 * in onResume.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		overlays.clear();
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("map_lat", controller.center.getLatitudeE6());
		outState.putInt("map_lng", controller.center.getLongitudeE6());
		outState.putFloat("map_zoom", controller.zoom);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		controller.center = new GeoPoint(savedInstanceState.getInt("map_lat"), savedInstanceState.getInt("map_lng"));
		controller.zoom = savedInstanceState.getFloat("map_zoom", controller.zoom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		double pixelsPerE6 = 256 * Math.pow(2, controller.zoom) / 360e6;
		for (Overlay overlay : overlays) {
			if (!(overlay instanceof ItemizedOverlay)) {
				continue;
			}
			ItemizedOverlay itemized = (ItemizedOverlay) overlay;
			for (OverlayItem item : itemized.getItems()) {
				Drawable marker = itemized.getMarker(item);
				if (marker == null) {
					continue;
				}
				int x = getWidth() / 2 + (int) ((item.getPoint().getLongitudeE6() - controller.center.getLongitudeE6()) * pixelsPerE6);
				int y = getHeight() / 2 - (int) ((item.getPoint().getLatitudeE6() - controller.center.getLatitudeE6()) * pixelsPerE6);
				// The marker's bottom centre marks the point.
				canvas.save();
				canvas.translate(x - marker.getBounds().width() / 2, y - marker.getBounds().height());
				marker.draw(canvas);
				canvas.restore();
			}
		}
	}
}
