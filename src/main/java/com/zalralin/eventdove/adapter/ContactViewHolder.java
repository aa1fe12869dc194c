/*
 * Plain holder with no logic: a row's text, image and button references, filled once and reused on
 * recycling.
 */
package com.zalralin.eventdove.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views so getView looks them up only when the row is first inflated.
 */
final class ContactViewHolder {
	public TextView nameText;
	public ImageView avatarImage;
	public Button actionButton;
}
