/*
 * Turns each SignTicket into a ticket row: name, availability or sale start time, price with fee,
 * a head view shown when getMemberTicket() is non-zero, and a status label with a buy button
 * styled by the ticket's state. Every row's name gets a description listener. Only a free ticket
 * on sale with stock left gets a buy listener, which also receives this adapter. getItemId returns
 * 0 for every row, so rows cannot be told apart by id.
 */
package com.zalralin.eventdove.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.SignTicket;
import com.zalralin.eventdove.util.CommonUtil;

import java.text.MessageFormat;
import java.util.List;

/**
 * Adapter for the ticket list in BuyTicketsActivity. Rows are recycled, so getView must reset
 * every view state that any branch changes.
 */
class BuyTicketsAdapter extends BaseAdapter {
    final BuyTicketsActivity activity;
    /**
     * The list is held by reference, so once notified the adapter shows changes the caller makes
     * to it later.
     */
    private List<SignTicket> tickets;

    BuyTicketsAdapter(BuyTicketsActivity activity, List<SignTicket> tickets) {
        this.activity = activity;
        this.tickets = tickets;
    }

    /**
     * The size is read on each call, so the last-row check in getView follows the list as it
     * grows.
     */
    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the SignTicket itself; an index outside the list throws from List.get.
        return tickets.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final BuyTicketsViewHolder holder;

        // A new row is inflated and its child views are looked up once. The holder stored as the
        // tag lets recycled rows skip these lookups.
        if (view == null) {
            view = View.inflate(activity, R.layout.activity_buy_tickets_item2, null);

            holder = new BuyTicketsViewHolder(this);
            holder.titleView = (TextView) view.findViewById(R.id.tickets_item_name);
            holder.subtitleView = (TextView) view.findViewById(R.id.tickets_item_date);
            holder.detailView = (TextView) view.findViewById(R.id.tickets_item_detail);
            holder.actionButton = (Button) view.findViewById(R.id.tickets_item_buy);
            // tickets_item_head is kept as rootView, the view hidden further down when
            // getMemberTicket() is zero.
            holder.rootView = view.findViewById(R.id.tickets_item_head);
            holder.statusView = (TextView) view.findViewById(R.id.tickets_item_status);

            view.setTag(holder);
        } else {
            holder = (BuyTicketsViewHolder) view.getTag();
        }

        // Only the last row gets the bottom-corner background, so the list ends with rounded
        // corners. Every other row uses the middle shape.
        if (i == getCount() - 1) {
            view.setBackgroundResource(R.drawable.item_corner_bottom);
        } else {
            view.setBackgroundResource(R.drawable.item_corner_middle);
        }

        final SignTicket ticket = tickets.get(i);
        holder.titleView.setText(ticket.getTicketName());
        // This subtitle is set for every status; only the not-begun branch below overwrites it.
        holder.subtitleView.setText(MessageFormat.format(activity.getString(R.string.lbl_tickets_availability), ticket.getEndTime()));
        // The shown price is unit price plus fee, e.g. 50 + 2 gives formatMoney(52). A zero total
        // prints a fixed "0.00" instead.
        if (ticket.getUnitPrice() + ticket.getFee() != 0) {
            holder.detailView.setText(ticket.getPriceSign() + CommonUtil.formatMoney(ticket.getUnitPrice() + ticket.getFee()));
        } else {
            holder.detailView.setText(ticket.getPriceSign() + "0.00");
        }
        // Clears any listener left over from a recycled row. Only the free, in-stock branch below
        // attaches a buy listener again.
        holder.actionButton.setOnClickListener(null);
        // Visibility is set both ways on every bind, since a recycled row may carry the other
        // state.
        if (ticket.getMemberTicket() == 0) {
            holder.rootView.setVisibility(View.GONE);
        } else {
            holder.rootView.setVisibility(View.VISIBLE);
        }
        // The label is the same buy text in every state; only the background and the listener
        // differ.
        holder.actionButton.setText(R.string.btn_tickets_buy);

        // Status 1 leads to the buy labels, 0 to not-for-sale-now with the sale start time, and 3
        // to sold out. Any other value shows sale ended.
        if (ticket.getStatus() == SignTicket.STATUS_ING) {
            // Only a free ticket with stock left gets an active button. A priced ticket keeps the
            // can-buy label but gets a disabled button. A free ticket with no stock counts as sold
            // out.
            if (ticket.getAvailableCount() > 0 && ticket.getUnitPrice() == 0) {
                holder.actionButton.setBackgroundResource(R.drawable.primary_btn);
                holder.actionButton.setOnClickListener(new TicketBuyClickListener(this, ticket));
                holder.statusView.setText(R.string.lbl_tickets_can_buy);
                // Every branch sets the status colour, so no colour from a recycled row survives.
                holder.statusView.setTextColor(Color.parseColor("#477e00"));
            } else if (ticket.getUnitPrice() > 0) {
                holder.actionButton.setBackgroundResource(R.drawable.primary_disable_btn);
                holder.statusView.setText(R.string.lbl_tickets_can_buy);
                holder.statusView.setTextColor(Color.parseColor("#477e00"));
            } else {
                holder.actionButton.setBackgroundResource(R.drawable.primary_disable_btn);
                holder.statusView.setText(R.string.lbl_tickets_already_sold_out);
                holder.statusView.setTextColor(Color.RED);
            }
        } else if (ticket.getStatus() == SignTicket.STATUS_NOT_BEGIN) {
            holder.actionButton.setBackgroundResource(R.drawable.primary_disable_btn);
            holder.statusView.setText(R.string.lbl_tickets_not_for_sale_now);
            holder.statusView.setTextColor(Color.parseColor("#ff4e00"));
            // Replaces the availability subtitle set above with the sale start time.
            holder.subtitleView.setText(MessageFormat.format(activity.getString(R.string.lbl_tickets_sale_start), ticket.getBeginTime()));
        } else if (ticket.getStatus() == SignTicket.STATUS_SOLD_OUT) {
            holder.actionButton.setBackgroundResource(R.drawable.primary_disable_btn);
            holder.statusView.setText(R.string.lbl_tickets_already_sold_out);
            holder.statusView.setTextColor(Color.RED);
        } else {
            holder.actionButton.setBackgroundResource(R.drawable.primary_disable_btn);
            holder.statusView.setText(R.string.lbl_tickets_already_end_sale);
            holder.statusView.setTextColor(Color.parseColor("#8a8888"));
        }

        // A new listener is made on each bind with the current position's ticket, so a recycled
        // row never opens an earlier ticket.
        holder.titleView.setOnClickListener(new TicketDescClickListener(this, ticket));

        return view;
    }
}
