/*
 * Creates and versions the SQLite file behind DoveContentProvider. onCreate issues one CREATE
 * TABLE per table the provider can reach by URI path. onUpgrade discards every table and rebuilds
 * the empty schema, so stored rows do not survive a version change. Both steps log through the
 * provider's tag into the shared log file.
 */
package com.zalralin.eventdove.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalralin.eventdove.util.LogFileWriter;

class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Reference to the provider that constructed this helper.
	 */
	final DoveContentProvider provider;

	public DatabaseHelper(DoveContentProvider provider,
			Context context) {
		// The database file is eventdove.db at schema version 14; opening a file stored at a lower
		// version, such as 13, routes through onUpgrade and clears all data.
		super(context, "eventdove.db", null,
				14);
		this.provider = provider;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		LogFileWriter.getInstance(DoveContentProvider.TAG).writeEntry(
				"MySQLiteOpenHelper： Create dataBase");
		// Table names here must equal the URI paths registered in DoveContentProvider, because the
		// provider uses the path text directly as the table name.
		database.execSQL("CREATE TABLE miniEvents ("
				+ "_id INTEGER PRIMARY KEY, eventId INTEGER NOT NULL, eventTitle TEXT, "
				+ "regCount INTEGER, eventAddress TEXT, eventTime TEXT, brief TEXT, "
				+ "priceSign TEXT, topic TEXT, attendeeCount INTEGER, income NUMERIC, "
				+ "role INTEGER, ticketCount INTEGER, eventEndTime TEXT, advertIcon TEXT, "
				+ "ownerEmail TEXT, lat TEXT, lng TEXT, attendeeStatus INTEGER, "
				+ "owner INTEGER, totalFee NUMERIC, subDomainName TEXT, organizerName TEXT, "
				+ "logoUrl TEXT, bannerUrl TEXT, organizerId TEXT, summary TEXT, "
				+ "pubStatus INTEGER);");
		database.execSQL("CREATE TABLE attendeeEvents ("
				+ "_id INTEGER PRIMARY KEY, eventId INTEGER NOT NULL, eventTitle TEXT, "
				+ "regCount INTEGER, eventAddress TEXT, startTimestamp TEXT, "
				+ "orderNum TEXT, totalPrice NUMERIC);");
		// The tickets table links to a row of attendeeEvents only through attendeeEventId; no
		// foreign key is declared, so SQLite does not check the link or cascade deletes.
		database.execSQL("CREATE TABLE tickets ("
				+ "_id INTEGER PRIMARY KEY, attendeeEventId INTEGER NOT NULL, "
				+ "ticketId INTEGER NOT NULL, ticketName TEXT, barcode TEXT, "
				+ "qrContent TEXT, buyTime TEXT);");
		// Here eventId is TEXT while miniEvents stores eventId as INTEGER, so lookups by event id
		// bind differently in the two tables.
		database.execSQL("CREATE TABLE attendees ("
				+ "_id INTEGER PRIMARY KEY, barcode TEXT, avatar TEXT, cellphone TEXT, "
				+ "address TEXT, checkin INTEGER, companyOrorganization TEXT, email TEXT, "
				+ "firstName TEXT, jobTitle TEXT, lastName TEXT, loginId TEXT, "
				+ "refBarcode TEXT, tempPassword TEXT, ticketIds TEXT, ticketName TEXT, "
				+ "checkIns TEXT, userProfileId TEXT, thirdSocialList TEXT, "
				+ "keyWords TEXT, sortedStr TEXT, eventId TEXT);");
		// The offline_user table stores login and profile fields plus per-service uid, token and
		// name columns, with sinaBound and linkedinBound as integer flags.
		database.execSQL("CREATE TABLE offline_user ("
				+ "_id INTEGER PRIMARY KEY, username TEXT, password TEXT, authType TEXT, "
				+ "loginId INTEGER, isVIP TEXT, viewName TEXT, logoUrl TEXT, "
				+ "firstName TEXT, lastName TEXT, telephone TEXT, groupBrief TEXT, "
				+ "pdataUserCompany TEXT, pdataUserTitle TEXT, orgEventIds TEXT, "
				+ "orgEventTitles TEXT, joinedEventIds TEXT, greenBoothOwnerIds TEXT, "
				+ "sinaBound INTEGER, linkedinBound INTEGER, sina_uid TEXT, "
				+ "sina_token TEXT, sina_name TEXT, linkedin_uid TEXT,"
				+ "linkedin_token TEXT,linkedin_name TEXT,linkedin_secret TEXT,"
				+ "token TEXT,eventdoveUser TEXT,state TEXT);");
		database.execSQL("CREATE TABLE event_module ("
				+ "_id INTEGER PRIMARY KEY, moduleId TEXT, moduleName TEXT, "
				+ "moduleIconPath TEXT, belongTo TEXT, functionType INTEGER, "
				+ "siteInfoId INTEGER);");
		database.execSQL("CREATE TABLE offline_tickets ("
				+ "_id INTEGER PRIMARY KEY, endTime TEXT, soldCount INTEGER, "
				+ "ticketId TEXT, ticketName TEXT, leftCount INTEGER, priceSign TEXT, "
				+ "soldTodayCount INTEGER, totalSoldToday DOUBLE, "
				+ "totalTicketIncome DOUBLE, unitPrice DOUBLE);");
		database.execSQL("CREATE TABLE offlineEventsConfig ("
				+ "_id INTEGER PRIMARY KEY, eventId TEXT, updateTime TEXT, "
				+ "totalCount INTEGER);");
		database.execSQL("CREATE TABLE offline_attendee ("
				+ "_id INTEGER PRIMARY KEY, eventId TEXT, barcode TEXT, "
				+ "status INTEGER);");
		// The max_time table holds one regTime string per eventId, stored with NUMERIC affinity.
		database.execSQL("CREATE TABLE max_time ("
				+ "_id INTEGER PRIMARY KEY, eventId NUMERIC, regTime TEXT);");
		database.execSQL("CREATE TABLE history ("
				+ "_id INTEGER PRIMARY KEY, text TEXT, format TEXT, display TEXT, "
				+ "timestamp TEXT);");
		database.execSQL("CREATE TABLE collection ("
				+ "_id INTEGER PRIMARY KEY, attendeeCount INTEGER, brief TEXT, "
				+ "eventAddress TEXT, eventBeginTime TEXT, eventEndTime TEXT, "
				+ "eventId TEXT, eventTitle TEXT, income NUMERIC, logoUrl TEXT, "
				+ "organizerId TEXT, organizerName TEXT, owner TEXT, ownerEmail TEXT, "
				+ "pubStatus INTEGER, regCount INTEGER, subDomainName TEXT, "
				+ "summary TEXT, totalFee NUMERIC);");
	}

	/**
	 * SQLiteOpenHelper calls this when the stored version is below the one passed to the
	 * constructor, within the same transaction as the open.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		LogFileWriter.getInstance(DoveContentProvider.TAG).writeEntry(
				"MySQLiteOpenHelper： Update dataBase");
		// Every upgrade drops all tables and recreates them
		database.execSQL("DROP TABLE IF EXISTS miniEvents");
		database.execSQL("DROP TABLE IF EXISTS attendeeEvents");
		database.execSQL("DROP TABLE IF EXISTS tickets");
		database.execSQL("DROP TABLE IF EXISTS attendees");
		database.execSQL("DROP TABLE IF EXISTS max_time");
		database.execSQL("DROP TABLE IF EXISTS history");
		database.execSQL("DROP TABLE IF EXISTS collection");
		database.execSQL("DROP TABLE IF EXISTS offline_tickets");
		database.execSQL("DROP TABLE IF EXISTS offlineEventsConfig");
		database.execSQL("DROP TABLE IF EXISTS offline_attendee");
		database.execSQL("DROP TABLE IF EXISTS offline_user");
		database.execSQL("DROP TABLE IF EXISTS event_module");
		// The DROP list must name every table that onCreate creates; if one were left out, its
		// CREATE TABLE would fail because the table already exists.
		onCreate(database);
	}
}
