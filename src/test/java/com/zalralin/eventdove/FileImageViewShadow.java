/*
 * Robolectric shadow for test runs only. It replaces ImageView's URI-to-drawable step with a plain
 * decode of the file the URI points at, so setImageURI with a file URI yields a real drawable
 * under the test runtime.
 */
package com.zalralin.eventdove;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

/**
 * Robolectric's default (legacy) graphics can't run ImageDecoder on a file, which ImageView uses
 * for setImageURI(file://...); its native graphics, which can, have no Linux Arm library. A
 * device decodes the file: so does this shadow, through BitmapFactory as older Android did.
 */
@Implements(ImageView.class)
public class FileImageViewShadow extends ShadowView {

	@Implementation
	protected Drawable getDrawableFromUri(Uri uri) {
		// Only the URI's path is used, so the scheme is ignored; Drawable.createFromPath returns
		// null when the file cannot be decoded, and the view then has no drawable.
		return Drawable.createFromPath(uri.getPath());
	}
}
