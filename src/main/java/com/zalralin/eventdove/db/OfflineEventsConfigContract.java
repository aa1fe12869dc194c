/*
 * Holds the content URI and columns of offlineEventsConfig, storing an update time and total count
 * for each event id.
 */
package com.zalralin.eventdove.db;

import android.net.Uri;

public final class OfflineEventsConfigContract {
	public static final Uri CONTENT_URI = Uri.parse("content://www.eventdove.com/offlineEventsConfig");
	public static final String[] COLUMNS = new String[]{	"_id",
															"eventId",
															"updateTime",
															"totalCount"};
}
