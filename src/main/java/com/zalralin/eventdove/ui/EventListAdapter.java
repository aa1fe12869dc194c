/*
 * Binds SubscribeEventsActivity.events to list rows, reading the field on every call, so a list
 * that was replaced or appended to shows up after notifyDataSetChanged. Each row's icon comes
 * first from ImageCache's entries, then from a PNG file in the cache directory. Failing both, a
 * default icon is shown while ImageCache.load fetches the logo, and its EventIconHandler refreshes
 * the list afterwards.
 */
package com.zalralin.eventdove.ui;

import android.graphics.drawable.Drawable;
import android.net.Uri;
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

class EventListAdapter extends BaseAdapter {
    final SubscribeEventsActivity activity;

    public EventListAdapter(SubscribeEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.events.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.events.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions, so they shift whenever events are inserted or reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final MiniEvent event = activity.events.get(i);
        EventViewHolder holder;
        // 缓存
        if (view == null) {
            // A row is inflated only when the ListView offers no recycled view; the holder kept in
            // the view's tag avoids repeating the findViewById lookups on reuse.
            holder = new EventViewHolder();
            view = View.inflate(activity, R.layout.activity_event_list_item, null);
            holder.titleText = (TextView) view.findViewById(R.id.event_list_item_title);
            holder.addressText = (TextView) view.findViewById(R.id.event_list_item_address);
            holder.timeText = (TextView) view.findViewById(R.id.event_list_item_time);
            holder.iconBackground = (ImageView) view.findViewById(R.id.event_list_item_pic_bg);
            holder.extraText = (TextView) view.findViewById(R.id.event_list_item_summary);
            holder.iconImage = (ImageView) view.findViewById(R.id.event_list_item_pic);
            holder.statusLayout = (LinearLayout) view.findViewById(R.id.event_list_item_status);
            view.setTag(holder);
        } else {
            holder = (EventViewHolder) view.getTag();
        }

        // Concatenating with "" turns a null title, address or time into the text "null" instead
        // of throwing.
        holder.titleText.setText("" + event.getEventTitle());
        holder.addressText.setText("" + event.getEventAddress());
        holder.timeText.setText("" + event.getEventTime());

        // Recycled rows are reset here so that state from the event they showed before does not
        // carry over.
        holder.statusLayout.setVisibility(View.GONE);
        holder.iconBackground.setBackgroundResource(R.drawable.event_icon_border);

        // The key ties the icon to the event id: id 42 gives "event_icon_42", stored on disk as
        // that key plus ".png".
        final String iKey = "event_icon_" + event.getEventId();
        if (ImageCache.getInstance().contains(iKey)) {
            Uri uri = ImageCache.getInstance().getUri(iKey);
            if (uri != null) {
                // An entry holding Uri.EMPTY is shown with the default icon, the same as a null
                // entry.
                if (uri.equals(Uri.EMPTY)) {
                    holder.iconImage.setImageResource(R.drawable.event_default_icon);
                } else {
                    holder.iconImage.setImageURI(uri);
                }
            } else {
                holder.iconImage.setImageResource(R.drawable.event_default_icon);
            }
        } else {
            File file = new File(ImageCache.cacheDir + iKey + ".png");
            if (file.exists()) {
                Drawable drawable = Drawable.createFromPath(ImageCache.cacheDir + iKey + ".png");
                holder.iconImage.setImageDrawable(drawable);
            } else {
                // The default icon stands in until the download finishes; the load call that
                // follows passes a fresh EventIconHandler, whose refresh rebinds the row so that
                // this method picks up the stored image.
                holder.iconImage.setImageResource(R.drawable.event_default_icon);
                // 没有就下载图片
                ImageCache.getInstance().load(iKey, event.getLogoUrl(), new EventIconHandler(this));
            }
        }

        return view;
    }
}
