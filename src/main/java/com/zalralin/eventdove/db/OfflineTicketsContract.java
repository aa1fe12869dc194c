/*
 * Holds the content URI and column names for the offline_tickets table served by
 * DoveContentProvider.
 */
package com.zalralin.eventdove.db;

import android.net.Uri;

public final class OfflineTicketsContract {

	public static final Uri CONTENT_URI = Uri
			.parse("content://www.eventdove.com/offline_tickets");

	/**
	 * The sales and income totals and unitPrice are stored as DOUBLE; the counts are stored as
	 * INTEGER.
	 */
	public static final String[] COLUMNS = new String[] {
			"_id",
			"endTime",
			"soldCount",
			"ticketId",
			"ticketName",
			"leftCount",
			"priceSign",
			"soldTodayCount",
			"totalSoldToday",
			"totalTicketIncome",
			"unitPrice" };
}
