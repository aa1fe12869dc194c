/*
 * Holds one user row's check button, name and avatar widgets; UserAdapter stores it as the row's
 * tag.
 */
package com.zalralin.eventdove.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class UserViewHolder {

	public Button checkButton;
	public TextView nameView;
	public ImageView avatarView;

	final UserAdapter adapter;

	UserViewHolder(UserAdapter adapter) {
		this.adapter = adapter;
	}

}
