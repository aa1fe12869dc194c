/*
 * Holds the content, time, name and avatar views of a row for a message from someone else, kept as
 * the row's tag.
 */
package com.zalralin.eventdove.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * SessionAdapter的ViewHolder
 */
class OtherMessageHolder{//别人发的
	TextView contentView = null;
	TextView timeView = null;
	TextView nameView = null;
	ImageView logoView = null;
	final SessionAdapter adapter;
	OtherMessageHolder(SessionAdapter adapter){
		this.adapter = adapter;
	}
}
