/*
 * Binds the events of the attendee-sync screen to rows that show an icon, a title, stored and
 * local attendee counts, and an optional sync progress bar. Progress is kept in two arrays indexed
 * by row position, parallel to the events list. setItemProgress fills them and getView reads them.
 * Icons come from ImageCache, from the cached PNG file or from a download whose handler refreshes
 * the list when it finishes.
 */
package com.zalralin.eventdove.ui;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.OfflineEventsConfig;
import com.zalralin.eventdove.db.store.AttendeeDao;
import com.zalralin.eventdove.db.store.OfflineEventsConfigDao;
import com.zalralin.eventdove.ui.common.ImageCache;

import java.io.File;
import java.util.List;

/**
 * Sync screen event list. It keeps per-row progress and bar visibility in arrays sized to the list
 * at construction, so the list must not grow afterwards.
 */
class SyncEventListAdapter extends BaseAdapter {
    final SyncAttendeesActivity activity;
    /**
     * -1 means no row has been clicked yet.
     */
    int selectedPosition = -1;
    /**
     * 1 while a full sync runs, and item clicks are ignored then.
     */
    int selectionMode = 0;
    /**
     * Held by reference rather than copied, so the activity's later changes to the list show up
     * here.
     */
    private List<MiniEvent> events;
    /**
     * Percent for each row, read only where the matching progressVisible entry is true.
     */
    private int[] progressValues;
    boolean[] progressVisible;

    public SyncEventListAdapter(SyncAttendeesActivity activity, List<MiniEvent> events) {
        this.activity = activity;
        this.events = events;
        // Both arrays get the list size at this moment, so getView throws for any position beyond
        // it.
        this.progressValues = new int[events.size()];
        this.progressVisible = new boolean[events.size()];
    }

    /**
     * Clears every row's progress and hides all bars, but does not refresh the list by itself.
     */
    public void setSelectionMode(int mode) {
        this.selectionMode = mode;
        for (int i = 0; i < this.events.size(); i++) {
            this.progressValues[i] = 0;
            this.progressVisible[i] = false;
        }
    }

    /**
     * Shows the bar on one row with the given percent, then refreshes. A position outside 0 to
     * size minus 1 changes no row but still refreshes.
     */
    public void setItemProgress(int progress, int position) {
        for (int i = 0; i < this.events.size(); i++) {
            if (i == position) {
                this.progressValues[i] = progress;
                this.progressVisible[i] = true;
            }
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.events.size();
    }

    public Object getItem(int position) {
        // List.get throws for a position outside the list.
        return this.events.get(position);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int id) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        SyncEventViewHolder holder;
        // Rows are inflated once and then reused through the holder kept in the view tag.
        if (view == null) {
            holder = new SyncEventViewHolder(this);
            view = View.inflate(this.activity, R.layout.item_mini_event, null);
            holder.icon = (ImageView) view.findViewById(R.id.event_icon);
            holder.title = (TextView) view.findViewById(R.id.event_name);
            holder.progressLabel = (TextView) view.findViewById(R.id.sync_progress_label);
            holder.countView = (TextView) view.findViewById(R.id.event_count);
            holder.updateTimeView = (TextView) view.findViewById(R.id.event_data_time);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.bar);
            view.setTag(holder);
        } else {
            holder = (SyncEventViewHolder) view.getTag();
        }
        MiniEvent event = this.events.get(position);
        // For event 42 the key is event_icon_42 and the file is event_icon_42.png in the cache
        // dir.
        String iconKey = "event_icon_" + event.getEventId();
        // The lookup goes to the memory cache first, then the cached PNG, then a download. A
        // cached null or empty Uri shows the default organizer avatar.
        if (ImageCache.getInstance().contains(iconKey)) {
            Uri uri = ImageCache.getInstance().getUri(iconKey);
            if (uri == null) {
                holder.icon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.default_avatar_org));
            } else if (uri.equals(Uri.EMPTY)) {
                holder.icon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.default_avatar_org));
            } else {
                holder.icon.setImageURI(uri);
            }
        } else if (new File(ImageCache.cacheDir + iconKey + ".png").exists()) {
            // A file that fails to decode is loaded again, and SyncEventIconReloadHandler refreshes the
            // list on message 16.
            if (BitmapDrawable.createFromPath(ImageCache.cacheDir + iconKey + ".png") != null) {
                holder.icon.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + iconKey + ".png"));
            } else {
                ImageCache.getInstance().load(iconKey, event.getLogoUrl(), new SyncEventIconReloadHandler(this));
            }
        } else {
            // With no file yet, the default shows as background during the load. EventLogoHandler
            // refreshes the list on message 16.
            holder.icon.setImageDrawable(null);
            holder.icon.setBackgroundResource(R.drawable.default_avatar_org);
            ImageCache.getInstance().load(iconKey, event.getLogoUrl(), new EventLogoHandler(this));
        }
        holder.title.setText(event.getEventTitle());
        // Without an offline config row, the count and time texts are not set.
        OfflineEventsConfig offlineConfig = OfflineEventsConfigDao.getInstance().findByEventId(event.getEventId());
        // With a total of 120 and 95 local attendees, the text is the count label, 120, a space,
        // the database label and 95.
        if (offlineConfig != null) {
            // Shows the total stored at the last sync next to the attendees counted in the local
            // database.
            holder.countView.setText(this.activity.getString(R.string.current_attendee_count) + offlineConfig.getTotalCount() + " " + this.activity.getString(R.string.current_database_count) + AttendeeDao.getInstance().countAttendees(event.getEventId()));
            holder.updateTimeView.setText(this.activity.getString(R.string.attendees_data_time) + offlineConfig.getUpdateTime());
        }
        // Only rows marked visible show the bar and label. A value of 40 reads "40%".
        if (this.progressVisible[position]) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressLabel.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(this.progressValues[position]);
            holder.progressLabel.setText(this.progressValues[position] + "%");
        } else {
            // Hidden explicitly because a reused row may come from one whose bar was visible.
            holder.progressBar.setVisibility(View.GONE);
            holder.progressLabel.setVisibility(View.GONE);
        }
        // A new listener is made on each bind, so it carries this row's position and event.
        view.setOnClickListener(new EventItemClickListener(this, position, event, position));
        return view;
    }
}
