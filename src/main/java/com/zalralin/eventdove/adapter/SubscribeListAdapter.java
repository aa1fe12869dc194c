/*
 * Lists the organizers the user follows, each row with a name, an unsubscribe button and a logo.
 * The button shows only when mode is not 0. Pressing it sends an unsubscribe request, whose result
 * reaches the Handler given to the constructor as message 2 or 3. Logos come from ImageCache, from
 * a cached PNG, or from a default image while a download runs, with SubscribeLogoHandler redrawing
 * the list on message 16.
 */
package com.zalralin.eventdove.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.OrganizerSubscribe;
import com.zalralin.eventdove.ui.common.ImageCache;
import com.zalralin.eventdove.util.LogFileWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 订阅列表适配器
 */
public class SubscribeListAdapter extends BaseAdapter {
	
	static final String TAG = "EventDove:"+"OrganizerAdapter";
	
	private List<OrganizerSubscribe> subscribes = new ArrayList<OrganizerSubscribe>();
	private Activity activity;
	private int mode = 0;//为0时不显示取消订阅按钮
	/**
	 * Package-visible so UnsubscribeCallback can post results to it.
	 */
	Handler handler;
	public int getMode() {
		return mode;
	}

	/**
	 * Redraws every row so each button's visibility follows the new mode.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		this.notifyDataSetChanged();
	}

	/**
	 * With a null activity it logs and returns without storing the handler; with a null list it
	 * shows a toast and keeps the empty default list, so getCount returns 0.
	 */
	public SubscribeListAdapter(Activity activity, List<OrganizerSubscribe> subscribes, Handler handler){
		if(activity==null){
        	LogFileWriter.getInstance(TAG).writeRecord("activity 无值");
        	return;
        }else{
        	this.activity = activity;
        	this.handler = handler;
        }
		if (subscribes==null) {
        	Toast.makeText(this.activity, this.activity.getString(R.string.args_not_prepared), Toast.LENGTH_SHORT).show();
        	return;
		}else{
			this.subscribes = subscribes;
		}
	
	}

	@Override
	public int getCount() {
		return subscribes.size();
	}

	@Override
	public Object getItem(int position) {
		return subscribes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		
		SubscribeViewHolder holder = null;
		
		OrganizerSubscribe subscribe = subscribes.get(position);
		
		if(convertView==null){
			holder = new SubscribeViewHolder(this);
			convertView = View.inflate(this.activity, R.layout.subscribe_list_item, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.subscribe_name);
			holder.descView = (TextView)convertView.findViewById(R.id.subscribe_desc);
			holder.unsubscribeButton = (Button)convertView.findViewById(R.id.cancel_subscribe);
			holder.logoView = (ImageView)convertView.findViewById(R.id.subscribe_logo);
			holder.extraIcon = (ImageView)convertView.findViewById(R.id.subscribe_extra_icon);
			convertView.setTag(holder);
		}else{
			holder = (SubscribeViewHolder)convertView.getTag();
		}
		holder.nameView.setText(subscribe.getOrganizerName());
		holder.unsubscribeButton.setVisibility(this.mode==0 ? View.GONE : View.VISIBLE);
		// A new listener per bind ties the button to this row's organizer even after the view is
		// recycled.
		holder.unsubscribeButton.setOnClickListener(new UnsubscribeClickListener(this, subscribe));
		
		// Example: organizer 5 gives the key organizers_user_5 and the file cacheDir plus
		// organizers_user_5.png.
		final String cacheKey = "organizers_user_" + subscribe.getOrganizerId();
		if(ImageCache.getInstance().contains(cacheKey)){
			Uri uri = ImageCache.getInstance().getUri(cacheKey);
			// A cached Uri that is null or Uri.EMPTY falls back to the default logo.
			if(uri!=null){
				if(!uri.equals(Uri.EMPTY)){
					holder.logoView.setImageURI(uri);
				}else{
					holder.logoView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.logo_default_user));
				}
			}else{
				holder.logoView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.logo_default_user));
			}
		}else{
			if(new File(ImageCache.cacheDir + cacheKey + ".png").exists()){
				// An existing file is decoded and set directly, with no decode check and no new
				// download.
				holder.logoView.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + cacheKey + ".png"));
			}else{
				holder.logoView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.logo_default_user));
				ImageCache.getInstance().load(cacheKey, subscribe.getLogoUrl(), new SubscribeLogoHandler(this));
			}
		}
		
		return convertView;
	}
	
}
