/*
 * Checks the DAO singletons against the app's SQLite tables, with a new store for each test. The
 * tests cover saving by key (users and events), event queries by role, batch and single attendee
 * check-in, and the offline upload queue. The helpers build beans that set only the fields each
 * DAO needs.
 */
package com.zalralin.eventdove.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.database.sqlite.SQLiteConstraintException;

import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.OfflineAttendeeBean;
import com.zalralin.eventdove.bean.UserBean;
import com.zalralin.eventdove.db.store.AttendeeDao;
import com.zalralin.eventdove.db.store.EventDao;
import com.zalralin.eventdove.db.store.OfflineAttendeeDao;
import com.zalralin.eventdove.db.store.UserDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The DAOs against DoveContentProvider's real SQLite tables.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	/** Each test has a fresh application and database, so the DAO singletons are dropped. */
	@Before
	public void resetDaos() throws Exception {
		// Each DAO class must keep a static field named instance, or the reflection throws before
		// the test runs.
		for (Class<?> dao : new Class<?>[] { UserDao.class, EventDao.class, AttendeeDao.class, OfflineAttendeeDao.class }) {
			java.lang.reflect.Field f = dao.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	@Test
	public void userIsSavedUpdatedAndLoaded() {
		UserBean user = new UserBean();
		user.setLoginId(42);
		user.setUsername("ann@example.com");
		user.setToken("t1");
		user.setVIP(true);
		user.setEventdoveUser(true);
		// loadUser takes no key, so the second save under login id 42 must update the one stored
		// user: the reload shows token t2 and VIP false.
		UserDao.getInstance().saveUser(user);

		UserBean loaded = UserDao.getInstance().loadUser();
		assertEquals(42, loaded.getLoginId());
		assertEquals("ann@example.com", loaded.getUsername());
		assertTrue(loaded.isVIP());
		assertTrue(loaded.isEventdoveUser());

		user.setToken("t2");
		user.setVIP(false);
		UserDao.getInstance().saveUser(user);
		loaded = UserDao.getInstance().loadUser();
		assertEquals("t2", loaded.getToken());
		assertFalse(loaded.isVIP());
	}

	@Test
	public void eventsAreKeptPerRole() {
		// Role 1 is the owned list and role 0 the joined list; event 100 is saved twice.
		EventDao.getInstance().save(event("100", 1, "Owned"));
		EventDao.getInstance().save(event("200", 0, "Joined"));
		EventDao.getInstance().save(event("100", 1, "Owned, renamed"));

		// The second save of event 100 replaced the first instead of adding a row, so there is one
		// owned event and it has the later title.
		assertEquals(1, EventDao.getInstance().getOwnedEvents().size());
		assertEquals("Owned, renamed", EventDao.getInstance().findById("100").getEventTitle());
		assertEquals("200", EventDao.getInstance().getJoinedEvents().get(0).getEventId());
		// queryRange spans both roles, so 0 to 10 returns 2 events.
		assertEquals(2, EventDao.getInstance().queryRange(0, 10).size());
	}

	@Test
	public void aFailedUpdateLeavesTheStoreUsableFromOtherThreads() throws Exception {
		EventDao.getInstance().save(event("100", 1, "Owned"));
		ContentValues noId = new ContentValues();
		// A null eventId breaks the column's NOT NULL rule, so the update through the content
		// resolver throws SQLiteConstraintException.
		noId.putNull("eventId");
		try {
			RuntimeEnvironment.getApplication().getContentResolver().update(MiniEventsContract.CONTENT_URI, noId,
					"eventId=?", new String[] { "100" });
			fail("eventId is NOT NULL");
		} catch (SQLiteConstraintException expected) {
		}
		// The sync tasks read and write the store from their own threads.
		FutureTask<MiniEvent> read = new FutureTask<MiniEvent>(() -> EventDao.getInstance().findById("100"));
		Thread reader = new Thread(read);
		// Daemon, so a reader that hangs does not keep the JVM alive after the timeout has failed
		// the test.
		reader.setDaemon(true);
		reader.start();
		assertEquals("Owned", read.get(10, TimeUnit.SECONDS).getEventTitle());
	}

	@Test
	public void attendeesAreCheckedInSinglyAndInBatches() {
		List<AttendeeBean> attendees = new ArrayList<AttendeeBean>();
		// checkedIn holds B200 to B1299, 1100 barcodes. B0 to B4 are saved checked in, and B5 to
		// B199 are saved checked out.
		String[] checkedIn = new String[1100];
		for (int i = 0; i < 1300; i++) {
			attendees.add(attendee("9", "B" + i, i < 5 ? 1 : 0));
			if (i >= 200) {
				checkedIn[i - 200] = "B" + i;
			}
		}
		AttendeeDao dao = AttendeeDao.getInstance();
		dao.saveAll(attendees);
		assertEquals(1300, dao.countAttendees("9"));

		// The server's list spans three groups of at most 500; the first five are reset.
		dao.checkInBatch(checkedIn, "9");
		// Positions 200, 700 and 1299 hold B200, B700 and B1299, one from each group of 500 (B200
		// to B699, B700 to B1199, B1200 to B1299). Position 0 is B0, which was checked in but is
		// not in the list.
		assertEquals(0, dao.queryPage(0, 1, "9").get(0).getCheckIn());
		assertEquals(1, dao.queryPage(200, 1, "9").get(0).getCheckIn());
		assertEquals(1, dao.queryPage(700, 1, "9").get(0).getCheckIn());
		assertEquals(1, dao.queryPage(1299, 1, "9").get(0).getCheckIn());

		// Offline scan: 0 newly checked in, 1 already, -1 unknown.
		assertEquals(0, dao.checkIn("9", "B3"));
		assertEquals(1, dao.checkIn("9", "B3"));
		assertEquals(-1, dao.checkIn("9", "nope"));
		assertEquals("9", dao.findEventId("B3"));
		// The helper sets keywords to lee plus the barcode digits, so only B1299 carries lee1299
		// and exactly one row matches.
		assertEquals(1, dao.searchAttendees("Lee 1299", "9").size());
	}

	@Test
	public void anEmptyCheckInListChecksEveryoneOut() {
		List<AttendeeBean> attendees = new ArrayList<AttendeeBean>();
		attendees.add(attendee("9", "B1", 1));
		AttendeeDao dao = AttendeeDao.getInstance();
		dao.saveAll(attendees);

		// An empty array is not skipped: it checks out every attendee of the event.
		dao.checkInBatch(new String[0], "9");
		assertEquals(0, dao.queryPage(0, 1, "9").get(0).getCheckIn());
	}

	@Test
	public void offlineQueueKeepsRecordsUntilTheyAreUploaded() {
		// Two records for event 1 and one for event 2; status 1 is set on each by the helper.
		OfflineAttendeeDao queue = OfflineAttendeeDao.getInstance();
		queue.insert(offline("1", "A"));
		queue.insert(offline("1", "B"));
		queue.insert(offline("2", "C"));
		assertEquals(3, queue.getAll().size());

		// A's upload went through; B, of the same event, is still queued
		queue.delete(offline("1", "A"));
		List<OfflineAttendeeBean> left = queue.getAll();
		assertEquals(2, left.size());
		// getAll keeps insertion order, so B comes before C once A is gone.
		assertEquals("B", left.get(0).getBarcode());
		assertEquals("C", left.get(1).getBarcode());
		assertEquals(1, left.get(0).getStatus());
	}

	private static MiniEvent event(String id, int role, String title) {
		MiniEvent e = new MiniEvent();
		e.setEventId(id);
		e.setRole(role);
		e.setEventTitle(title);
		return e;
	}

	private static AttendeeBean attendee(String eventId, String barcode, int checkIn) {
		AttendeeBean a = new AttendeeBean();
		a.setEventId(eventId);
		a.setBarcode(barcode);
		a.setCheckIn(checkIn);
		a.setLastName("Lee");
		// substring(1) drops the leading B, so B42 gets the keywords lee42.
		a.setKeywords("lee" + barcode.substring(1));
		return a;
	}

	private static OfflineAttendeeBean offline(String eventId, String barcode) {
		OfflineAttendeeBean o = new OfflineAttendeeBean();
		o.setEventId(eventId);
		o.setBarcode(barcode);
		o.setStatus(1);
		return o;
	}
}
