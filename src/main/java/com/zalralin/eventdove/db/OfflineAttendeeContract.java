/*
 * Holds the content URI and columns of offline_attendee, which records a status integer per
 * barcode within an event.
 */
package com.zalralin.eventdove.db;

import android.net.Uri;

public final class OfflineAttendeeContract {
	public static final Uri CONTENT_URI = Uri.parse("content://www.eventdove.com/offline_attendee");

	public static final String[] COLUMNS = new String[]{	"_id",
															"eventId",
															"barcode",
															"status"};
}
