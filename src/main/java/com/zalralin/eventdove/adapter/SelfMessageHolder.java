/*
 * Holds the content, time, name and avatar views of a row for a message sent by the logged-in
 * user, kept as its tag.
 */
package com.zalralin.eventdove.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * SessionAdapter的ViewHolder
 */
class SelfMessageHolder{//自己发的
	TextView contentView = null;
	TextView timeView = null;
	TextView nameView = null;
	ImageView logoView = null;
	
	final SessionAdapter adapter;
	
	SelfMessageHolder(SessionAdapter adapter){
		this.adapter = adapter;
	}
}
