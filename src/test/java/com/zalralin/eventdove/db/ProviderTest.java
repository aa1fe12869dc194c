package com.zalralin.eventdove.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProviderTest {

	@Test
	public void storesAndReadsEventsThroughTheProvider() {
		Robolectric.setupContentProvider(DoveContentProvider.class, "www.eventdove.com");
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues row = new ContentValues();
		row.put("eventId", 7);
		row.put("eventTitle", "Launch");
		resolver.bulkInsert(MiniEventsContract.CONTENT_URI, new ContentValues[] { row, null });
		Cursor cursor = resolver.query(MiniEventsContract.CONTENT_URI, null, "eventId=?", new String[] { "7" }, null);
		cursor.moveToFirst();
		assertEquals("Launch", cursor.getString(cursor.getColumnIndex("eventTitle")));
		cursor.close();
	}
}
