package com.zalralin.eventdove.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.zalralin.eventdove.util.LogFileWriter;

public class DoveContentProvider extends ContentProvider {

	/**
	 * Log tag also used by DatabaseHelper, so both classes write to the same log file.
	 */
	final static String TAG = "EventDove:" + DoveContentProvider.class.getSimpleName();

	private static final UriMatcher uriMatcher;
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("www.eventdove.com", "miniEvents", 1);
		uriMatcher.addURI("www.eventdove.com", "attendeeEvents", 2);
		uriMatcher.addURI("www.eventdove.com", "tickets", 3);
		uriMatcher.addURI("www.eventdove.com", "attendees", 4);
		uriMatcher.addURI("www.eventdove.com", "max_time", 5);
		uriMatcher.addURI("www.eventdove.com", "history", 6);
		uriMatcher.addURI("www.eventdove.com", "collection", 7);
		uriMatcher.addURI("www.eventdove.com", "event_module", 17);
		uriMatcher.addURI("www.eventdove.com", "offline_user", 18);
		uriMatcher.addURI("www.eventdove.com", "offline_tickets", 19);
		uriMatcher.addURI("www.eventdove.com", "offline_attendee", 20);
		uriMatcher.addURI("www.eventdove.com", "offlineEventsConfig", 21);
	}

	/**
	 * Opened once in onCreate; every CRUD method depends on onCreate having run first.
	 */
	private SQLiteDatabase database;

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		int ret = 0;
		// The table name is the URI path without its leading slash
		String tableName = uri.getPath().substring(1);
		switch (uriMatcher.match(uri)){
			// Every accepted code takes the same table-generic path, since the table comes from
			// the URI text and not from the code.
			case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 16: case 17: case 18: case 19: case 20: case 21:{
				database.beginTransaction();
				try{
					for(ContentValues value : values){
						// Null entries are skipped and not counted, so for three values with one
						// null, ret is 2; ret counts calls to insert, not their success.
						if(value != null){
							database.insert(tableName,null, value);
							ret++;
						}
					}
					// Observers of this URI get one notification for the whole batch, not one per
					// row.
					getContext().getContentResolver().notifyChange(uri, null);

					// Without this mark, endTransaction rolls back every row inserted in the loop.
					database.setTransactionSuccessful();
				}finally {
					database.endTransaction();
				}
				break;
			}
			default:
				throw new IllegalArgumentException("URI is error! " + uri);
		}

		return ret;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int ret = 0;
		String tableName = uri.getPath().substring(1);

		switch(uriMatcher.match(uri)){
			case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8:
			case 9: case 16: case 17: case 18: case 19: case 20: case 21:{
				// Returns the number of rows removed; a null selection removes every row of the
				// table.
				ret = database.delete(tableName, selection, selectionArgs);
				break;
			}
			default:
				throw new IllegalArgumentException("URI is error! " + uri);
		}

		return ret;
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any URI.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri uriRet;
		String tableName = uri.getPath().substring(1);
		switch (uriMatcher.match(uri)){
			case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9:
			case 16: case 17: case 18: case 19: case 20: case 21: {
				database.beginTransaction();
				// SQLiteDatabase.insert returns -1 on failure, which would yield a URI ending in
				// /-1.
				long id = database.insert(tableName,null, values);
				uriRet = ContentUris.withAppendedId(uri, id);
				database.setTransactionSuccessful();
				database.endTransaction();
				break;
			}
			default:
				throw new IllegalArgumentException("URI is error! " + uri);
		}

		return uriRet;
	}

	@Override
	public boolean onCreate() {
		DatabaseHelper databaseHelper = new DatabaseHelper(this, getContext());
		// The first open creates the file through DatabaseHelper.onCreate, or rebuilds it through
		// onUpgrade after a version change.
		database = databaseHelper.getWritableDatabase();
		LogFileWriter.getInstance(TAG).writeEntry("MySQLiteOpenHelper：getWrite dataBase");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
						String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		String tableName = uri.getPath().substring(1);
		switch (uriMatcher.match(uri)){
			case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9:
			case 16: case 17: case 18: case 19: case 20: case 21:{
				// No GROUP BY or HAVING is applied; sortOrder is passed to SQLite as given.
				cursor = database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
				break;
			}
			default:
				throw new IllegalArgumentException("URI is error! " + uri);
		}

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
					  String[] selectionArgs) {
		int ret = 0;
		String tableName = uri.getPath().substring(1);
		switch (uriMatcher.match(uri)){
			case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9:
			case 16: case 17: case 18: case 19: case 20: case 21:
			{
				// The update runs in its own transaction and returns the number of rows changed.
				database.beginTransaction();
				try{
					ret = database.update(tableName, values, selection, selectionArgs);
					database.setTransactionSuccessful();
				}finally {
					database.endTransaction();
				}
				break;
			}
			default:
				throw new IllegalArgumentException("URI is error! " + uri);
		}

		return ret;
	}

}
