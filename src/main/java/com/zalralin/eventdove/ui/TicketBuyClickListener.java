/*
 * Reacts to a ticket's buy button. A ticket priced at exactly 0.0 opens the confirmation screen
 * with the event and ticket in a bundle. Priced tickets are told apart only by a dollar or yen
 * price sign, and each of those just prints a line.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.view.View;

import com.zalralin.eventdove.bean.SignTicket;
import com.zalralin.eventdove.util.ActivityNavigator;

class TicketBuyClickListener implements View.OnClickListener {
	final BuyTicketsAdapter owner;
	final SignTicket ticket;

	TicketBuyClickListener(BuyTicketsAdapter adapter, SignTicket ticket) {
		owner = adapter;
		this.ticket = ticket;
	}

	@Override
	public void onClick(View v) {

		// The exact comparison with 0.0 sends only free tickets to the confirmation screen. A
		// price such as 0.01 goes to the currency branches, and a sign other than "$" or "¥" does
		// nothing.
		if (this.ticket.getUnitPrice() == 0.0) {

			Bundle bundle = new Bundle();
			bundle.putSerializable("event", owner.activity.event);
			bundle.putSerializable("ticket", ticket);

			ActivityNavigator.openActivity(owner.activity,
					BuyTicketsConfirmActivity.class, bundle);

		} else if ("$".equalsIgnoreCase(this.ticket.getPriceSign())) {
			System.out.println("Pay in USA");
		} else if ("¥".equalsIgnoreCase(this.ticket.getPriceSign())) {
			System.out.println("Pay in China");
		}

	}

}
