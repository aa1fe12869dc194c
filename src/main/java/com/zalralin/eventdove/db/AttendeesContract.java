/*
 * Holds the content URI and column names for the attendees table served by DoveContentProvider.
 */
package com.zalralin.eventdove.db;

import android.net.Uri;

public final class AttendeesContract {
	public static final Uri CONTENT_URI = Uri
			.parse("content://www.eventdove.com/attendees");
	/**
	 * Each name is a column of the attendees table, though in a different order from its CREATE
	 * TABLE; a query using this array as projection returns columns in this order.
	 */
	public static final String[] COLUMNS = new String[] {
			"_id", "barcode",
			"cellphone",
			"checkin",
			"avatar",
			"companyOrorganization",
			"address",
			"email",
			"firstName",
			"jobTitle",
			"lastName",
			"loginId",
			"refBarcode",
			"tempPassword",
			"ticketIds",
			"ticketName",
			"userProfileId",
			"thirdSocialList",
			"eventId",
			"sortedStr",
			"keyWords",
			"checkIns" };
}
