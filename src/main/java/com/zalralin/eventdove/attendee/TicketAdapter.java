/*
 * Binds ticket rows for TicketListFragment: the row count comes from the attendees list passed to
 * the constructor, while each row's attendee and event come from fragment.tickets at the same
 * position, so tickets needs an entry at every position counted. Each row shows the holder's name,
 * ticket, password, barcode and check-in state, a QR image fetched by barcode and an event logo
 * from memory, disk or download. Download handlers call notifyDataSetChanged when they report
 * back, and a click opens the event's detail screen.
 */
package com.zalralin.eventdove.attendee;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.TicketsBean;
import com.zalralin.eventdove.ui.common.ImageCache;
import com.zalralin.eventdove.util.SystemUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

class TicketAdapter extends BaseAdapter {
    final TicketListFragment fragment;
    /**
     * The initial empty lists are replaced by the constructor arguments.
     */
    List<AttendeeBean> attendees = new ArrayList<AttendeeBean>();
    List<String> ticketNames = new ArrayList<String>();

    /**
     * The lists are raw types and kept as given, not copied, so the adapter sees later changes
     * made to those same list objects.
     */
    public TicketAdapter(TicketListFragment fragment, List attendees, List ticketNames) {
        this.fragment = fragment;
        this.attendees = attendees;
        this.ticketNames = ticketNames;
    }

    @Override
    public int getCount() {
        return attendees.size();
    }

    @Override
    public Object getItem(int position) {
        return attendees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AttendeeBean data = fragment.tickets.get(position).getAttendeeBean();
        final MiniEvent event = fragment.tickets.get(position).getMiniEvent();
        TicketViewHolder holder;
        if (convertView == null) {
            holder = new TicketViewHolder();
            convertView = View.inflate(fragment.getActivity(), R.layout.ticket_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.eventTitleText = (TextView) convertView.findViewById(R.id.id_text);
            holder.ticketNameText = (TextView) convertView.findViewById(R.id.ticket_name_text);
            holder.passwordText = (TextView) convertView.findViewById(R.id.password_text);
            holder.barcodeText = (TextView) convertView.findViewById(R.id.barcode_text);
            holder.qrImage = (ImageView) convertView.findViewById(R.id.barcode_image);
            holder.eventIcon = (ImageView) convertView.findViewById(R.id.user_icon);
            holder.checkInIcon = (ImageView) convertView.findViewById(R.id.status_image_view);
            holder.extraIcon = (ImageView) convertView.findViewById(R.id.role_icon);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            convertView.setTag(holder);
        } else {
            holder = (TicketViewHolder) convertView.getTag();
        }
        holder.eventTitleText.setVisibility(View.VISIBLE);
        holder.eventTitleText.setText(event.getEventTitle());
        holder.ticketNameText.setText(data.getTicketName());
        holder.passwordText.setText(data.getTempPassword());
        // A check-in value of 0 shows the unchecked icon; any other value shows the checked one.
        holder.checkInIcon.setBackgroundResource(data.getCheckIn() == 0 ? R.drawable.uncheckedin : R.drawable.checkedin);
        holder.barcodeText.setText("" + data.getBarcode());
        // In a Chinese locale the name reads last name then first name; otherwise first then last,
        // each after the mxingming label.
        holder.nameText.setText(SystemUtils.isChinese() ? fragment.getString(R.string.mxingming)
                + data.getLastName() + " " + data.getFirstName() : fragment.getString(R.string.mxingming)
                + data.getFirstName() + " " + data.getLastName());
        // QR image is keyed by barcode, e.g. barcode 123 uses "ticket_icon_123". A cached null or
        // Uri.EMPTY, or a QR still loading, leaves qrImage empty.
        String barcodeId = "ticket_icon_" + data.getBarcode();
        // Cleared first so a recycled row never shows the previous ticket's QR while this one has
        // none.
        holder.qrImage.setImageDrawable(null);
        if (ImageCache.getInstance().contains(barcodeId)) {
            Uri uri = ImageCache.getInstance().getUri(barcodeId);
            if (uri != null) {
                if (!uri.equals(Uri.EMPTY)) {
                    holder.qrImage.setImageURI(uri);
                }
            }
        } else {
            try {
                // MessageFormat fills {0} with the barcode to build the QR request path; any
                // exception while building it or starting the load is printed and the row keeps no
                // QR image.
                String url = MessageFormat.format("/business/generateQRCode.do?qrCodeContent={0}".toString(), data.getBarcode());
                ImageCache.getInstance().load(barcodeId, url, new TicketQrHandler(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Event logo lookup follows EventListAdapter: a cached null or Uri.EMPTY shows the default
        // icon; otherwise a PNG at cacheDir plus the key is used when present.
        String eventLogoId = "event_icon_" + event.getEventId();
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
                Drawable drawable = BitmapDrawable.createFromPath(ImageCache.cacheDir + eventLogoId + ".png");
                // When the file does not decode, the logo is downloaded again through
                // TicketLogoHandler, which redraws the list on what 16.
                if(drawable!=null){
                    holder.eventIcon.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + eventLogoId + ".png"));
                }else{
                    ImageCache.getInstance().load(eventLogoId, event.getLogoUrl(), new TicketLogoHandler(this));
                }
            } else {
                holder.eventIcon.setImageResource(R.drawable.default_user_icon);
                // With no file at all, the default icon shows until EventLogoHandler redraws the
                // list.
                ImageCache.getInstance().load(eventLogoId, event.getLogoUrl(), new EventLogoHandler(this));
            }
        }
        // A new listener is bound on every call so a recycled row opens the event it now shows,
        // not the one it showed before.
        convertView.setOnClickListener(new TicketClickListener(this, event));
        return convertView;
    }

}
