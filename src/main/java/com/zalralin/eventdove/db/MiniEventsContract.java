/*
 * Holds the content URI and column names for the miniEvents table, which stores summary details of
 * one event per row.
 */
package com.zalralin.eventdove.db;

import android.net.Uri;

public final class MiniEventsContract {

	public static final Uri CONTENT_URI = Uri
			.parse("content://www.eventdove.com/miniEvents");

	/**
	 * Each name here is a column of miniEvents; eventId is the only NOT NULL column besides the
	 * _id key.
	 */
	public static final String[] COLUMNS = new String[] {
			"_id", "eventId",
			"eventTitle",
			"regCount",
			"eventAddress",
			"attendeeCount",
			"income",
			"eventTime",
			"eventEndTime",
			"pubStatus",
			"subDomainName",
			"totalFee",
			"brief",
			"priceSign",
			"topic",
			"organizerName",
			"organizerId",
			"summary",
			"logoUrl",
			"bannerUrl",
			"ownerEmail",
			"lat",
			"lng",
			"attendeeStatus",
			"owner",
			"role",
			"ticketCount",
			"advertIcon" };
}
