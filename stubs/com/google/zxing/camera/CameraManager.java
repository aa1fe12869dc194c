/*
 * Stand-in for the camera part of zxing's "android lite" scanner, com.google.zxing.camera
 * .CameraManager. The camera is a device the stand-in doesn't drive: while the driver is open,
 * every preview frame is the picture file named by the system property "zxing.camera.picture"
 * (or by setPicture, which wins when not null), read afresh for each frame, so changing the
 * setting changes what the camera "sees". With no picture the camera shows nothing.
 * The picture is read with android.graphics.BitmapFactory, which under Robolectric 4.18 (SDK 35,
 * its default graphics mode) gives the picture's real pixels.
 */
package com.google.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
	public static final String PICTURE_PROPERTY = "zxing.camera.picture";

	private static CameraManager cameraManager;
	private static volatile String picture;

	private volatile boolean open;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** The picture file the camera shows; null falls back to the system property. */
	public static void setPicture(String path) {
		picture = path;
	}

	/**
	 * The holder is ignored and nothing here can throw, unlike zxing's CameraManager, which opens
	 * the device camera and shows its preview in the holder.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		open = true;
	}

	public void closeDriver() {
		open = false;
	}

	/** The current frame, or null when the driver is closed or there is no readable picture. */
	public Bitmap getPreviewFrame() {
		String path = picture != null ? picture : System.getProperty(PICTURE_PROPERTY);
		if (!open || path == null) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}
}
