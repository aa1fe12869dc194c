/*
 * List adapter that shows the tickets held by MyEventTicketsActivity, one row each, and reuses row
 * views through TicketViewHolder. Each row shows check-in state, barcode, holder name, ticket name
 * and temporary password. The event icon is then resolved in three steps: the ImageCache entry, a
 * PNG file in the cache directory, and finally a download whose handler refreshes the list. The
 * activity's static event supplies the icon key and logo URL.
 */
package com.zalralin.eventdove.ui;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.TicketBean;
import com.zalralin.eventdove.ui.common.ImageCache;

import java.io.File;

/**
 * Ticket List Adapter
 */
class TicketListAdapter extends BaseAdapter {

    final MyEventTicketsActivity activity;

    TicketListAdapter(MyEventTicketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The activity's tickets list is read on every call, so the count follows whichever list
        // the activity holds now.
        return activity.tickets.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketBean ticket = activity.tickets.get(position);
        TicketViewHolder viewHolder = null;

        // A new row is inflated and its views are looked up once, then kept in the tag. Recycled
        // rows reuse that holder.
        if (convertView == null) {
            viewHolder = new TicketViewHolder();
            convertView = View.inflate(activity, R.layout.mytickets_row, null);

            viewHolder.usernameView = (TextView) convertView.findViewById(R.id.ticket_username);
            viewHolder.barcodeView = (TextView) convertView.findViewById(R.id.ticket_barcode_value);
            viewHolder.ticketNameView = (TextView) convertView.findViewById(R.id.ticket_name);
            viewHolder.passwordView = (TextView) convertView.findViewById(R.id.ticket_pass);
            viewHolder.iconBackgroundView = (ImageView) convertView.findViewById(R.id.myticket_icon_background);
            viewHolder.checkInView = (ImageView) convertView.findViewById(R.id.mytickets_state);
            viewHolder.eventIconView = (ImageView) convertView.findViewById(R.id.myticket_organizer_icon);
            viewHolder.hiddenIconView = (ImageView) convertView.findViewById(R.id.ticket_organizer_icon);
            viewHolder.rowLayout = (LinearLayout) convertView.findViewById(R.id.ticket_row_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TicketViewHolder) convertView.getTag();
        }

        // Update UI
        viewHolder.checkInView.setBackgroundResource(ticket.getCheckIn() == 0 ? R.drawable.unsign : R.drawable.checked_in);

        viewHolder.barcodeView.setText(ticket.getBarcode() + "");
        viewHolder.usernameView.setText(activity.getString(R.string.mytickets_username) + ticket.getUsername());

        viewHolder.ticketNameView.setText(ticket.getTicketName());
        viewHolder.passwordView.setText(ticket.getTempPassword());

        // The second icon view is hidden on every bind, recycled rows included.
        viewHolder.hiddenIconView.setVisibility(View.GONE);

        // Every row uses the same key, built from the event id. Event 42 gives event_icon_42 and
        // the file event_icon_42.png in cacheDir.
        String iconPath = "event_icon_" + MyEventTicketsActivity.event.getEventId();
        if (ImageCache.getInstance().contains(iconPath)) {
            Uri iconUri = ImageCache.getInstance().getUri(iconPath);

            if (iconUri != null) {
                // Both Uri.EMPTY and a null Uri fall back to the default icon.
                if (iconUri.equals(Uri.EMPTY)) {
                    viewHolder.eventIconView.setImageResource(R.drawable.default_selected_icon);
                } else {
                    viewHolder.eventIconView.setImageURI(iconUri);
                }
            } else {
                viewHolder.eventIconView.setImageResource(R.drawable.default_selected_icon);
            }
        } else if (new File(ImageCache.cacheDir + iconPath + ".png").exists()) {
            // If the file exists but does not decode into a drawable, the icon is fetched again
            // from the logo URL.
            if (BitmapDrawable.createFromPath(ImageCache.cacheDir + iconPath + ".png") != null) {
                viewHolder.eventIconView.setImageDrawable(
                        BitmapDrawable.createFromPath(ImageCache.cacheDir + iconPath + ".png"));
            } else {
                //从服务器上获取logo
                ImageCache.getInstance().load(iconPath, MyEventTicketsActivity.event.getLogoUrl(),
                        new TicketIconHandler(this));
            }
        } else {
            // With no cache entry and no file, the default icon shows until the download handler
            // refreshes the list.
            viewHolder.eventIconView.setImageResource(R.drawable.default_selected_icon);
            ImageCache.getInstance().load(iconPath, MyEventTicketsActivity.event.getLogoUrl(),
                    new TicketIconLoadHandler(this));
        }

        // This runs for every row after the event icon is set, with the ticket and its row view.
        this.activity.loadTicketIcon(ticket, convertView);

        return convertView;
    }
}
