/*
 * Binds each MiniEvent in SubscribedEventsFragment.events to a mini_event_item row, reading the
 * fragment's list at each call so count, item and view all follow its current contents. Rows reuse
 * a holder stored as the view tag. Event logos come from ImageCache memory, then a PNG file in
 * ImageCache.cacheDir, then a download whose EventAdapterHandler redraws the list when it reports
 * back.
 */
package com.zalralin.eventdove.attendee;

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

class EventListAdapter extends BaseAdapter {

    final SubscribedEventsFragment fragment;

    public EventListAdapter(SubscribedEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.events.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.events.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id does not stay with an event when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MiniEvent data = fragment.events.get(position);
        EventViewHolder holder;
        // A new row finds its views once and keeps them in the tag; a recycled row takes them back
        // from the tag.
        if (convertView == null) {
            holder = new EventViewHolder();
            convertView = View.inflate(fragment.getActivity(), R.layout.mini_event_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
            holder.organizerText = (TextView) convertView.findViewById(R.id.role_text);
            holder.addressText = (TextView) convertView.findViewById(R.id.hold_address_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.hold_time_text);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.open_icon);
            holder.statusText = (TextView) convertView.findViewById(R.id.status_text);
            holder.eventIcon = (ImageView) convertView.findViewById(R.id.user_icon);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            convertView.setTag(holder);
        } else {
            holder = (EventViewHolder) convertView.getTag();
        }
        // Concatenating with an empty string turns a null title into the text null instead of
        // throwing.
        holder.titleText.setText(Html.fromHtml("" + data.getEventTitle()));
        holder.organizerText.setText(fragment.getString(R.string.organizer_champion) + " " + data.getOrganizerName());
        holder.organizerText.setVisibility(View.VISIBLE);
        holder.addressText.setText(Html.fromHtml("" + data.getEventAddress()));
        holder.timeText.setText("" + data.getEventTime());
        // In this list the container section is always hidden and the type icon always shows the
        // opened drawable.
        holder.container.setVisibility(View.GONE);
        holder.typeIcon.setBackgroundResource(R.drawable.opened);
        // Logo key by event id, e.g. id 42 gives event_icon_42 in memory and event_icon_42.png on
        // disk. A cached null or Uri.EMPTY means no usable image, so the default icon is shown.
        String eventLogoId = "event_icon_" + data.getEventId();
        if (ImageCache.getInstance().contains(eventLogoId)) {
            Uri uri = ImageCache.getInstance().getUri(eventLogoId);
            if (uri != null) {
                if (!uri.equals(Uri.EMPTY)) {
                    holder.eventIcon.setImageURI(uri);
                } else {
                    holder.eventIcon.setImageResource(R.drawable.default_user_icon);
                }
            } else {
                holder.eventIcon.setImageResource(R.drawable.default_user_icon);
            }
        } else {
            File folder = new File(ImageCache.cacheDir + eventLogoId + ".png");
            if (folder.exists()) {
                holder.eventIcon.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + eventLogoId + ".png"));
            } else {
                holder.eventIcon.setImageResource(R.drawable.default_user_icon);
                // The default icon shows until the download reports back and the handler redraws,
                // which binds the row again and repeats the lookup.
                ImageCache.getInstance().load(eventLogoId, data.getLogoUrl(), new EventAdapterHandler(this));
            }
        }
        return convertView;
    }
}
