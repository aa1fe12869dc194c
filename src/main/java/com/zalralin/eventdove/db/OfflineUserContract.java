/*
 * Holds the content URI and column names for offline_user, one row of login and profile data per
 * stored account.
 */
package com.zalralin.eventdove.db;

import android.net.Uri;

public final class OfflineUserContract {
	public static final Uri CONTENT_URI = Uri
			.parse("content://www.eventdove.com/offline_user");

	/**
	 * The order follows the CREATE TABLE statement, so a query using this projection gets columns
	 * in table order; loginId, sinaBound and linkedinBound are integers, and the rest are text.
	 */
	public static final String[] COLUMNS = new String[] {
			"_id",
			"username",
			"password",
			"authType",
			"loginId",
			"isVIP",
			"viewName",
			"logoUrl",
			"firstName",
			"lastName",
			"telephone",
			"groupBrief",
			"pdataUserCompany",
			"pdataUserTitle",
			"orgEventIds",
			"orgEventTitles",
			"joinedEventIds",
			"greenBoothOwnerIds",
			"sinaBound",
			"linkedinBound",
			"sina_uid",
			"sina_token",
			"sina_name",
			"linkedin_uid",
			"linkedin_token",
			"linkedin_name",
			"linkedin_secret",
			"token",
			"eventdoveUser",
			"state" };
}
