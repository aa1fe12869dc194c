/*
 * Comparator that orders sign tickets by their status number, lowest first.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.bean.SignTicket;

class SignTicketStatusComparator implements java.util.Comparator {
	final BuyTicketsActivity activity;
	
	SignTicketStatusComparator(BuyTicketsActivity activity) {
		this.activity = activity;
	}

	/**
	 * The statuses are compared directly rather than subtracted, so any int values give only -1, 0
	 * or 1; for example, statuses 2 and 5 return -1.
	 */
	public int compareStatus(SignTicket e1, SignTicket e2) {
		int status1 = e1.getStatus();
		int status2 = e2.getStatus();
		if(status1 == status2) {
			return 0;
		} else if(status1 > status2) {
			return 1;
		} else {
			return -1;
		}
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareStatus((SignTicket) lhs, (SignTicket) rhs);
	}
}
