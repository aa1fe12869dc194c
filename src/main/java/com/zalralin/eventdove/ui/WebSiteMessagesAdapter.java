/*
 * Supplies message list rows from a list of session beans. Each row shows an event icon, a title
 * built from the event title, the content and the send time, with colors set by read state. Icons
 * come from the in-memory image cache first, then from a PNG in the cache directory, then from a
 * background load whose handler redraws the list. Tapping a row opens that message's detail
 * screen.
 */
package com.zalralin.eventdove.ui;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.ui.common.ImageCache;

import java.io.File;
import java.util.List;

class WebSiteMessagesAdapter extends BaseAdapter {
    final WebSiteMessagesActivity activity;

	private List<SessionBean> messages;

	/**
	 * The list is stored by reference, so appends made to it elsewhere show up on the next redraw.
	 */
	public WebSiteMessagesAdapter(WebSiteMessagesActivity activity, List messages) {
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WebSiteMessageViewHolder holder;

		// A recycled row already carries its holder as its tag; only a fresh row is inflated and
		// has its views looked up.
		if (convertView == null) {
			holder = new WebSiteMessageViewHolder(this);
			convertView = View.inflate(activity, R.layout.web_site_message_item, null);

			holder.iconView = (ImageView) convertView.findViewById(R.id.message_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.message_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.message_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.message_time);
			convertView.setTag(holder);
		} else {
			holder = (WebSiteMessageViewHolder) convertView.getTag();
		}

		SessionBean message = messages.get(position);

		// 设置Icon
		String eventId = "" + message.getEventId();
		// The key is "event_icon_" plus the event id. For example, event 42 uses event_icon_42,
		// and the file event_icon_42.png in the cache directory.
		String imgName = "event_icon_" + eventId;
		if (ImageCache.getInstance().contains(imgName)) {
			Uri iconUri = ImageCache.getInstance().getUri(imgName);
            // A cached null or Uri.EMPTY both fall back to the default activity icon.
            if (iconUri != null) {
                if (!iconUri.equals(Uri.EMPTY)) {
                    holder.iconView.setImageURI(iconUri);
                } else {
                    holder.iconView.setImageDrawable(
                            activity.getResources().getDrawable(R.drawable.icon_activity_android));
                }
            } else {
                holder.iconView.setImageDrawable(
                        activity.getResources().getDrawable(R.drawable.icon_activity_android));
            }
		} else if (new File(ImageCache.cacheDir + imgName + ".png").exists()) {
            Drawable drawable = BitmapDrawable.createFromPath(ImageCache.cacheDir + imgName + ".png");
            // If the file exists but cannot be decoded, the icon is fetched again under the same
            // key.
            if (drawable != null) {
                holder.iconView.setImageDrawable(
                        BitmapDrawable.createFromPath(ImageCache.cacheDir + imgName + ".png"));
            } else {
                ImageCache.getInstance().load(imgName, message.getEventIcon(), new EventIconReloadHandler(this));
            }
		} else {
            // When the icon is neither cached nor on disk, a load starts, and the fallback handler
            // redraws the list on its message 16. Until then, a recycled row keeps whatever image
            // it last showed.
            ImageCache.getInstance().load(imgName, message.getEventIcon(), new EventIconFallbackHandler(this));
		}

		holder.titleView.setText(activity.getString(R.string.message_title) +
				message.getEventTitle() + "的留言");
		holder.contentView.setText(message.getInboxContent());

        // checkRead 0 marks a message as unread. Any other value uses the read colors, for both
        // title and content.
        if (message.getCheckRead() == 0) {
            holder.titleView.setTextColor(Color.parseColor("#506400"));
        } else {
            holder.titleView.setTextColor(Color.parseColor("#868686"));
        }
        holder.timeView.setText(message.getSendTime());
        if (message.getCheckRead() == 0) {
            holder.contentView.setTextColor(Color.parseColor("#505050"));
        } else {
            holder.contentView.setTextColor(Color.parseColor("#b3b3b3"));
        }

		// The listener is replaced on every bind, so a recycled row opens the message it now
		// shows.
		convertView.setOnClickListener(new MessageItemClickListener(this, message));
		
		return convertView;
	}

}
