/*
 * Builds the rows of an event list from MiniEvent beans, using each event's role as the row view
 * type. Each row is inflated once, with its child views kept in an EventViewHolder stored as the
 * tag. The row is then filled per role: texts, a role mark icon, and a badge that shows only when
 * the publish status is above 2. The logo comes from ImageCache, from a cached PNG, or from a
 * default image while a download runs. A fresh EventItemClickListener per row reads the
 * package-visible events and activity fields to open the detail screen.
 */
package com.zalralin.eventdove.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.ui.common.ImageCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于活动显示的ListAdapter
 */
public class EventListAdapter extends BaseAdapter {
	
	/**
	 * Replaced by the caller's list in the constructor; the adapter keeps that same list, so
	 * changes made through it show after notifyDataSetChanged.
	 */
	List<MiniEvent> events = new ArrayList<MiniEvent>();
	Activity activity;
	
	public EventListAdapter(List<MiniEvent> events,Activity activity){
		this.events = events;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * ListView recycling needs this to stay below getViewTypeCount, so roles must be 0, 1 or 2; a
	 * row only reuses a convertView of the same role.
	 */
	@Override
	public int getItemViewType(int position) {
		return events.get(position).getRole();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		EventViewHolder holder = null;
		MiniEvent event = events.get(position);
		int type = getItemViewType(position);
		
		if(convertView==null){
			holder = new EventViewHolder(this);
			convertView = View.inflate(activity, R.layout.event_list_item, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.event_title);
			holder.addressView = (TextView)convertView.findViewById(R.id.event_address);
			holder.timeView = (TextView)convertView.findViewById(R.id.event_time);
			holder.infoView = (TextView)convertView.findViewById(R.id.event_info);
			holder.logoView = (ImageView)convertView.findViewById(R.id.event_logo);
			holder.typeIcon = (ImageView)convertView.findViewById(R.id.event_type_icon);
			holder.statusBadge = (LinearLayout)convertView.findViewById(R.id.event_status_badge);
			convertView.setTag(holder);
		}else{
			holder = (EventViewHolder)convertView.getTag();
		}
		
		switch(type){
			case 0:
				// Concatenating with the empty string turns a null title into the text null before
				// HTML parsing.
				holder.titleView.setText(Html.fromHtml(""+event.getEventTitle()));
				holder.addressView.setText(Html.fromHtml(""+event.getEventAddress()));
				holder.timeView.setText(""+event.getEventTime());
				// Example: 12 registrations, price sign $ and income 300 give the enroll label,
				// 12, three spaces, the income label and $300.
				holder.infoView.setText(activity.getString(R.string.org_enroll)+event.getRegCount()+"   "+activity.getString(R.string.org_income)+
						event.getPriceSign()+event.getIncome());
				holder.typeIcon.setBackgroundResource(R.drawable.org_event_mark);
				if(event.getPubStatus()>2){
					holder.statusBadge.setVisibility(View.VISIBLE);
					holder.statusBadge.setBackgroundResource(R.drawable.published_org_badge);
				}else{
					holder.statusBadge.setVisibility(View.GONE);
				}
				break;
			case 1:
				holder.titleView.setText(Html.fromHtml(""+event.getEventTitle()));
				holder.addressView.setText(Html.fromHtml(""+event.getEventAddress()));
				holder.timeView.setText(""+event.getEventTime());
				holder.typeIcon.setBackgroundResource(R.drawable.joined_event_mark);
				if(event.getPubStatus()>2){
					holder.statusBadge.setVisibility(View.VISIBLE);
					holder.statusBadge.setBackgroundResource(R.drawable.published_org_badge);
				}else{
					holder.statusBadge.setVisibility(View.GONE);
				}
				break;
			case 2:
				holder.titleView.setText(Html.fromHtml(""+event.getEventTitle()));
				holder.addressView.setText(Html.fromHtml(""+event.getEventAddress()));
				holder.timeView.setText(""+event.getEventTime());
				holder.typeIcon.setBackgroundResource(R.drawable.subscribed_event_mark);
				holder.infoView.setText("参加:"+event.getRegCount()+"人");
				if(event.getPubStatus()>2){
					holder.statusBadge.setVisibility(View.VISIBLE);
					holder.statusBadge.setBackgroundResource(R.drawable.published_org_badge);
				}else{
					holder.statusBadge.setVisibility(View.GONE);
				}
				break;
		}
		
		// Example: event id 42 gives the key event_icon_42 and the file cacheDir followed by
		// event_icon_42.png, so cacheDir must end with a path separator.
		String cacheKey = "event_icon_" + event.getEventId();
		// A cached Uri that is null or Uri.EMPTY falls back to the default logo.
		if(ImageCache.getInstance().contains(cacheKey)){
			Uri uri = ImageCache.getInstance().getUri(cacheKey);
			if(uri!=null){
				if(!uri.equals(Uri.EMPTY)){
					holder.logoView.setImageURI(uri);
				}else{
					holder.logoView.setImageResource(R.drawable.logo_default_user);
				}
			}else{
				holder.logoView.setImageResource(R.drawable.logo_default_user);
			}
		}else{
			if(new File(ImageCache.cacheDir + cacheKey + ".png").exists()){
				// The file is decoded once to test it and again to show it; if it won't decode, it
				// is fetched again with a reload handler.
				if(BitmapDrawable.createFromPath(ImageCache.cacheDir + cacheKey + ".png") != null){
					holder.logoView.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + cacheKey + ".png"));
				}else{
					ImageCache.getInstance().load(cacheKey, event.getLogoUrl(), new EventLogoReloadHandler(this));
				}
			}else{
				holder.logoView.setImageResource(R.drawable.logo_default_user);
				// The default logo shows while ImageCache downloads the logo URL.
				ImageCache.getInstance().load(cacheKey, event.getLogoUrl(), new EventLogoDownloadHandler(this));
			}
		}
		
		// A new listener per bind keeps the click tied to this position even when the view is
		// recycled.
		convertView.setOnClickListener(new EventItemClickListener(this, position));
		
		return convertView;
	}
	
	
}
