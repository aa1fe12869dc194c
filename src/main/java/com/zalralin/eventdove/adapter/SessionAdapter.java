/*
 * Shows a conversation as a list of SessionBean messages with two row layouts: type 0 when the
 * sender id matches the logged-in user's id from UserDao, and type 1 otherwise. Each row's holder
 * is stored as the view's tag and read back by type. Received messages are parsed as HTML with
 * their links rewritten, and a LinkTouchListener makes those links clickable. Avatars come from
 * ImageCache, from a cached PNG, or from a default image while a download runs. Sent rows download
 * from the message's sender icon, received user rows from the partner's, and system messages show
 * a fixed logo.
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
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.ui.common.ImageCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SessionAdapter extends BaseAdapter {
	
	/**
	 * Holds the caller's list itself once set, so appends and prepends change that list too.
	 */
	private List<SessionBean> sessions = new ArrayList<SessionBean>();
	private Activity activity;
	private SessionBean partner;//头像地址取自此会话
	/**
	 * One false entry is added per message, in the constructor, appendSession and prependSessions.
	 */
	private List<Boolean> readFlags;

	/**
	 * A null activity or null list makes the constructor return early and leaves readFlags null,
	 * so appendSession and prependSessions need both to be non-null.
	 */
	public SessionAdapter(Activity activity, List<SessionBean> sessions, SessionBean partner){
		if(activity==null){
        	return;
        }else{
        	this.activity = activity;
        }
		if (sessions==null) {
        	return;
		}else{
			this.sessions = sessions;
		}
        readFlags = new ArrayList<Boolean>();
        this.partner = partner;
        int i = 0;
        int size = sessions.size();
        for(i=0; i<size;i++){
        	readFlags.add(false);
        }
	}
	
	/**
	 * Adds one message at the end and redraws the list.
	 */
	public void appendSession(SessionBean session){
		readFlags.add(false);
		sessions.add(session);
		this.notifyDataSetChanged();
	}
	
	/**
	 * Inserts the batch at index 0 in its own order, so [c, d] with [a, b] prepended becomes [a,
	 * b, c, d]; the flag list grows by the batch size.
	 */
	public void prependSessions(List<SessionBean> sessions){
		int i = 0;
		int size = sessions.size();
		for(i=0; i<size;i++){
			readFlags.add(false);
        }
		this.sessions.addAll(0,sessions);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return sessions.size();
	}

	@Override
	public Object getItem(int position) {
		return sessions.get(position);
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
	 * Loads the stored user on each call and compares its login id with the message's sender id;
	 * the result is always 0 or 1.
	 */
	@Override
	public int getItemViewType(int position) {
		int returnType = 0;
		int senderID = sessions.get(position).getSenderId();
		if(senderID == com.zalralin.eventdove.db.store.UserDao.getInstance().loadUser().getLoginId()){
			returnType = 0;//自己发的
		}else{
			returnType = 1;//别人发的
		}
		return returnType == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Only the holder matching the type gets set; ListView hands back a convertView of the
		// same type, so the tag cast matches.
		SelfMessageHolder selfHolder = null;;//自己发的
		OtherMessageHolder otherHolder = null;//别人发的
		
		SessionBean session = sessions.get(position);
		// The type decides both which layout is inflated and which holder is read and filled.
		int type = getItemViewType(position);
		
		if(convertView==null){//创建视图并初始化holder中视图
			switch (type) {
			case 0:
				convertView = View.inflate(activity, R.layout.list_self_message_item, null);
				selfHolder = new SelfMessageHolder(this);
				selfHolder.contentView = (TextView)convertView.findViewById(R.id.self_message_content);
				selfHolder.timeView = (TextView)convertView.findViewById(R.id.self_message_time);
				selfHolder.nameView = (TextView)convertView.findViewById(R.id.self_message_sender_name);
				selfHolder.logoView = (ImageView)convertView.findViewById(R.id.self_message_sender_logo);
				convertView.setTag(selfHolder);
				break;
			case 1:
				convertView = View.inflate(activity, R.layout.list_other_message_item, null);
				otherHolder = new OtherMessageHolder(this);
				otherHolder.contentView = (TextView)convertView.findViewById(R.id.other_message_content);
				otherHolder.timeView = (TextView)convertView.findViewById(R.id.other_message_time);
				otherHolder.nameView = (TextView)convertView.findViewById(R.id.other_message_sender_name);
				otherHolder.logoView = (ImageView)convertView.findViewById(R.id.other_message_sender_logo);
				convertView.setTag(otherHolder);
				break;
			}
		}else{//加载视图中的holder
			switch (type) {
			case 0:
				selfHolder = (SelfMessageHolder) convertView.getTag();
				break;
			case 1:
				otherHolder = (OtherMessageHolder) convertView.getTag();
				break;
			}
		}
		
		switch (type) {//填入赋值
		case 0://自己发的
			// Sent message content is shown as plain text, without HTML parsing.
			selfHolder.contentView.setText(session.getInboxContent());
			selfHolder.timeView.setText(session.getSendTime());
			selfHolder.nameView.setText(session.getSenderName());
			
			//用户logo
			String cacheKey = "user_logo_" + session.getSenderId();
			// Example: sender 7 gives the key user_logo_7 and the file cacheDir plus
			// user_logo_7.png; a cached Uri that is null or Uri.EMPTY shows the default avatar.
			if(ImageCache.getInstance().contains(cacheKey)){
				Uri uri = ImageCache.getInstance().getUri(cacheKey);
				if(uri!=null){
					if(!uri.equals(Uri.EMPTY)){
						selfHolder.logoView.setImageURI(uri);
					}else{
						selfHolder.logoView.setImageDrawable(activity.getResources().getDrawable(R.drawable.logo_default_user));
					}
				}else{
					selfHolder.logoView.setImageDrawable(activity.getResources().getDrawable(R.drawable.logo_default_user));
				}
			}else{
				if(new File(ImageCache.cacheDir + cacheKey + ".png").exists()){
					// The file exists but would not decode, so it is fetched again; until the
					// handler refreshes, the row shows the default avatar.
					if(BitmapDrawable.createFromPath(ImageCache.cacheDir + cacheKey + ".png") != null){
						selfHolder.logoView.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + cacheKey + ".png"));
					}else{
						selfHolder.logoView.setImageDrawable(activity.getResources().getDrawable(R.drawable.logo_default_user));
						// The download URL is the message's own sender icon, matching the key.
						ImageCache.getInstance().load(cacheKey, session.getSenderIcon(), new SelfLogoReloadHandler(this));
					}
				}else{
					selfHolder.logoView.setImageDrawable(activity.getResources().getDrawable(R.drawable.logo_default_user));
					// A missing file shows the default avatar while ImageCache downloads the
					// sender's icon.
					ImageCache.getInstance().load(cacheKey, session.getSenderIcon(), new SelfLogoDownloadHandler(this));
				}
			}
			break;
		case 1://别人发的
			// Content holding an absolute http link keeps it; only its hrefs starting with '/' get
			// the site host. Otherwise every single-quoted href gets the site host in front, so
			// href='/e/1' becomes the host followed by /e/1.
			if(session.getInboxContent().contains("http://")){
				otherHolder.contentView.setText(Html.fromHtml(session.getInboxContent().replace("href='/", "href='http://www.eventdove.com/")));
			}else{
				otherHolder.contentView.setText(Html.fromHtml(session.getInboxContent().replace("href='", "href='http://www.eventdove.com")));
			}
			//Trigger 超链方式
			otherHolder.contentView.setOnTouchListener(new LinkTouchListener(this));
			otherHolder.timeView.setText(session.getSendTime());
			otherHolder.nameView.setText(session.getSenderName());
			// System messages skip both the cache lookup and the download.
			if(session.getMessageType()==0){//系统消息
				otherHolder.logoView.setImageDrawable(activity.getResources().getDrawable(R.drawable.logo_default_eventdove));
			}else{
				//用户logo
				cacheKey = "user_logo_" + session.getSenderId();
				if(ImageCache.getInstance().contains(cacheKey)){
					Uri uri = ImageCache.getInstance().getUri(cacheKey);
					if(uri!=null){
						if(!uri.equals(Uri.EMPTY)){
							otherHolder.logoView.setImageURI(uri);
						}else{
							otherHolder.logoView.setImageDrawable(activity.getResources().getDrawable(R.drawable.logo_default_user));
						}
					}else{
						otherHolder.logoView.setImageDrawable(activity.getResources().getDrawable(R.drawable.logo_default_user));
					}
				}else{
					if(new File(ImageCache.cacheDir + cacheKey + ".png").exists()){
						if(BitmapDrawable.createFromPath(ImageCache.cacheDir + cacheKey + ".png") != null){
							otherHolder.logoView.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + cacheKey + ".png"));
						}else{
							otherHolder.logoView.setImageDrawable(activity.getResources().getDrawable(R.drawable.logo_default_user));
							// The key names the message's sender, but the download URL is the
							// partner's icon.
							ImageCache.getInstance().load(cacheKey, partner.getSenderIcon(), new OtherLogoReloadHandler(this));
						}
					}else{
						otherHolder.logoView.setImageDrawable(activity.getResources().getDrawable(R.drawable.logo_default_user));
						ImageCache.getInstance().load(cacheKey, partner.getSenderIcon(), new OtherLogoDownloadHandler(this));
					}
				}
			}
			
			break;
		}
		return convertView;
	}
}
