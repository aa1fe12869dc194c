/*
 * Holds a subscription row's logo, name, description, extra icon and unsubscribe button views,
 * stored as the row's tag.
 */
package com.zalralin.eventdove.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 订阅ViewHolder
 */
class SubscribeViewHolder{
	public ImageView logoView;
	public TextView nameView;
	public TextView descView;
	public ImageView extraIcon;
	public Button unsubscribeButton;
	final SubscribeListAdapter adapter;
	SubscribeViewHolder(SubscribeListAdapter adapter){
		this.adapter = adapter;
	}
}
