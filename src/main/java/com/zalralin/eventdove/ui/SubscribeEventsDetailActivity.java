/*
 * Shows one subscribed event and offers sharing, a map, and the full event page. initTitleBar
 * reads the serialized "event" extra into miniEvent, and initContentView then inflates the layout,
 * binds the views, fills in the banner, address, organizer and brief, and fills in the start and
 * end times. The code needs initTitleBar to run before initContentView, because every display step
 * reads miniEvent. One onClick handles all clicks by view id. The share button opens a share
 * sheet, the location icon tries an external maps activity and falls back to MapViewActivity, and
 * the detail button opens WebBrowserActivity. Banner images come either from ImageCache or from
 * event_banner_<id>.png files in its cache directory.
 */
package com.zalralin.eventdove.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeDemo;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.util.ActivityNavigator;
import com.zalralin.eventdove.ui.base.BaseSwipeActivity;
import com.zalralin.eventdove.ui.common.ImageCache;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubscribeEventsDetailActivity extends BaseSwipeActivity implements View.OnClickListener{

	private View contentView;
	
	ImageView banner;
	
	private TextView eventStartDate, eventEndDate, eventStartHour, eventStartMinute, eventEndHour, eventEndMinute, eventAddress, eventOrganizer,eventBrief;
	
	private Button viewEventDetailButton;
	
	private ImageView location_icon;
	
	/**
	 * Static, so every instance of this activity shares it, and each initTitleBar call overwrites
	 * it with the event from the latest Intent; share and onClick read whichever event was stored
	 * last.
	 */
	private static MiniEvent miniEvent;
	
	private List<AttendeeBean> attendees = new ArrayList<AttendeeBean>();
	
	/**
	 * Builds a one-key share sheet: every link is built from the event's subdomain, the local
	 * image is the same cached banner file that showEventDetails looks for, and the remote image
	 * is the banner path appended to the site host.
	 */
	private void share(boolean silentShare, String platform) {
		OnekeyShare oks = new OnekeyShare();
		
		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		// title标题
		oks.setTitle(miniEvent.getEventTitle());
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://" + miniEvent.getSubdomainName() + ".eventdove.com");
		// text是分享文本
		oks.setText(getString(R.string.msg_share_message) + miniEvent.getEventTitle() + "】 http://" + miniEvent.getSubdomainName() + ".eventdove.com");
		// imagePath是图片的本地路径
		oks.setImagePath(ImageCache.cacheDir + "event_banner_" + miniEvent.getEventId() + ".png");
		// 网络图片链接
		oks.setImageUrl("http://www.eventdove.com" + miniEvent.getBannerUrl());
		// url是分享的链接
		oks.setUrl("http://" + miniEvent.getSubdomainName() + ".eventdove.com");
		// filePath是待分享文件的本地路径
		oks.setFilePath(ImageCache.cacheDir + "event_banner_" + miniEvent.getEventId() + ".png");
		// comment是对这条分享的评论
		oks.setComment("很不错");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://eventdove.com");
		
		oks.setSilent(silentShare);
		// A null platform leaves the choice to the user in the sheet; the share button passes
		// null.
		if (platform != null) {
			oks.setPlatform(platform);
		}
		
		// 去自定义不同平台的字段内容
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
		
		oks.show(this);
	}
	
	/**
	 * Cuts fixed character positions out of the time strings, assuming the shape "YYYY-MM-DD
	 * hh:mm": characters 0–9 give the date, 11–12 the hour and 14–15 the minute. Any string
	 * shorter than 16 characters makes substring throw StringIndexOutOfBoundsException.
	 */
	private void showEventTime() {		
		eventStartDate.setText(miniEvent.getEventTime().substring(0, 10));
		eventEndDate.setText(miniEvent.getEventEndtime().substring(0, 10));
		eventStartHour.setText(miniEvent.getEventTime().substring(11, 13));
		eventStartMinute.setText(miniEvent.getEventTime().substring(14, 16));
		eventEndHour.setText(miniEvent.getEventEndtime().substring(11, 13));
		eventEndMinute.setText(miniEvent.getEventEndtime().substring(14, 16));
	}
	
	/**
	 * 绑定界面元素
	 */
	private void bindViews() {
		// 活动时间
		eventStartDate = (TextView) contentView.findViewById(R.id.tv_event_time);
		eventEndDate = (TextView) contentView.findViewById(R.id.tv_event_end_time);
		eventStartHour = (TextView) contentView.findViewById(R.id.tv_event_time_hh);
		eventStartMinute = (TextView) contentView.findViewById(R.id.tv_event_time_mm);
		eventEndHour = (TextView) contentView.findViewById(R.id.tv_event_end_time_hh);
		eventEndMinute = (TextView) contentView.findViewById(R.id.tv_event_end_time_mm);
		
		//活动介绍
		eventBrief=(TextView)contentView.findViewById(R.id.tv_event_brief);
		viewEventDetailButton=(Button)contentView.findViewById(R.id.go_to_detail);
		// The activity itself is the listener, so this button and the location icon are dispatched
		// by id in onClick.
		viewEventDetailButton.setOnClickListener(this);
		// Banner
		banner = (ImageView)contentView.findViewById(R.id.iv_banner);
		
		//Address of the event
		location_icon=(ImageView)contentView.findViewById(R.id.toMap);
		location_icon.setOnClickListener(this);
		
		eventAddress = (TextView)contentView.findViewById(R.id.event_address);
		
		// Organizer of the event
		eventOrganizer = (TextView)contentView.findViewById(R.id.event_organizer);
		
	}
	
	/**
	 * 显示活动详情
	 */
	private void showEventDetails() {
		
		String iconName = "event_banner_" + miniEvent.getEventId();		
		// The banner is chosen in this order: an ImageCache entry, whose null or EMPTY Uri shows
		// the placeholder; otherwise a decodable cached PNG file; otherwise the placeholder plus a
		// download.
		if(ImageCache.getInstance().contains(iconName)){			
			Uri uri = ImageCache.getInstance().getUri(iconName);			
			if(uri != null) {
				if(!uri.equals(Uri.EMPTY)) {
					banner.setImageURI(uri);
				} else {					
					banner.setImageResource(R.drawable.icon_absent);
				}		
			} else {				
				banner.setImageResource(R.drawable.icon_absent);
			}						
		} else {			
			File iconFile = new File(ImageCache.cacheDir + iconName + ".png");		
			if(iconFile.exists()) {				
				// The file exists but may not decode, so it is decoded once as a test and again
				// for display. If it fails, a reload is requested and the banner keeps whatever it
				// showed before.
				if(BitmapDrawable.createFromPath(ImageCache.cacheDir + iconName + ".png") != null) {
					banner.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + iconName + ".png"));
				} else {					
					ImageCache.getInstance().load(iconName, miniEvent.getBannerUrl(), new DetailIconHandler(this, iconName));
				}
			} else {
				// The placeholder stays visible while DetailLogoHandler waits for the download to
				// finish.
				banner.setImageResource(R.drawable.icon_absent);	
				ImageCache.getInstance().load(iconName, miniEvent.getBannerUrl(), new DetailLogoHandler(this, iconName));
			}
		}
		
		// The string concatenation makes a null address or organizer appear as the text "null"
		// instead of throwing.
		eventAddress.setText(Html.fromHtml(""+miniEvent.getEventAddress()));
		eventOrganizer.setText("" + miniEvent.getOrganizerName());
		eventBrief.setText(Html.fromHtml(miniEvent.getBrief()));
	}
		
	@Override
	protected void initTitleBar() {
		Intent intent = getIntent();
		// Must be set here, because initContentView and every click handler read miniEvent.
		miniEvent = (MiniEvent) intent.getSerializableExtra("event");
		titleView.setText(R.string.msg_event_detail);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.share);
		rightButton.setOnClickListener(this);
	}
	
	

	@SuppressLint("InflateParams")
	@Override
	protected void initContentView() {
		contentView = View.inflate(this, R.layout.activity_subscribe_event_detail, null);
		contentContainer.addView(contentView);
		bindViews();
		showEventDetails();
		showEventTime();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_back_layout:
			finish();
			break;
		case R.id.toMap:
			// Builds a directions query with an empty start address and the URL-encoded event
			// address as the destination.
			Uri mapUri=Uri.parse( "http://ditu.google.cn/maps?f=d&source=s_d" +  
				      "&saddr=" + "" + "&daddr=" +Uri.encode(miniEvent.getEventAddress()) +  
				      "&hl=zh" ); 
		 	Intent intentGoogle=new Intent( Intent.ACTION_VIEW,mapUri);
		 	intentGoogle.addFlags(0);
		 	// Pins the Intent to one maps package and activity, so startActivity throws
		 	// ActivityNotFoundException when that app is absent, which leads to the in-app
		 	// fallback below.
		 	intentGoogle.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"); 
		 	try  
		 	{  
		 		startActivity( intentGoogle);//先用google地图
		 	} 
		 	catch  ( ActivityNotFoundException e)  
		 	{  
		 		// MapViewActivity receives the raw, unencoded address under the key
		 		// "eventAddress".
		 		Bundle bundle=new Bundle();
				bundle.putString("eventAddress", miniEvent.getEventAddress());
				ActivityNavigator.startActivity(SubscribeEventsDetailActivity.this, MapViewActivity.class, bundle);	  
		 	}  	
			break;
		case R.id.go_to_detail:
			// WebBrowserActivity reads these exact keys: "title" and "url" in loadUrl, and "event"
			// in onCreate, which it later uses for sharing.
			Bundle bundle=new Bundle();
			bundle.putString("title", miniEvent.getEventTitle());
			bundle.putSerializable("event", miniEvent);
			bundle.putString("url","http://"+miniEvent.getSubdomainName()+".eventdove.com");
			ActivityNavigator.startActivity(SubscribeEventsDetailActivity.this, WebBrowserActivity.class, bundle);
			break;
		case R.id.iv_right_button:
			share(false, null);
			return;
		default:
			break;
		}
	}
	
	@Override	
	public void onPause() {
		super.onPause();
		// MobclickAgent pause and resume calls are paired with the activity lifecycle for session
		// analytics.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
