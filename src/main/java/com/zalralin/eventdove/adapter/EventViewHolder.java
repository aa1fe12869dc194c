/*
 * Holds the seven child views of an event row, found once when the row is inflated and stored as
 * its tag, plus the owning adapter.
 */
package com.zalralin.eventdove.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class EventViewHolder{
	public TextView titleView;//活动名称
	public TextView addressView;//活动地址
	public TextView timeView;//活动时间
	public TextView infoView;//参加信息
	public ImageView logoView;//活动logo
	public ImageView typeIcon;//活动类型图标
	public LinearLayout statusBadge;//发布状态
	final EventListAdapter adapter;
	EventViewHolder(EventListAdapter adapter){
		this.adapter = adapter;
	}
}
