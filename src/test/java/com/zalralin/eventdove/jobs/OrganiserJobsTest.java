/*
 * Drives the organiser's event screens under Robolectric against a local test server whose State
 * the tests edit directly, then checks both the views and that server state. staffEvent signs in
 * and fetches the event list, open builds OrganizedEventDetailActivity with the chosen MiniEvent,
 * and openRoster waits for the attendee sync into AttendeeDao before switching to the roster tab.
 * row, openRow and rosterRows read the roster ListView, waiting for layout because child views
 * exist only once the list has laid them out. The offline tests toggle UserPreferences and inspect
 * the OfflineAttendeeDao queue, which the app is expected to upload once it is back online or at
 * the next start.
 */
package com.zalralin.eventdove.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zalralin.eventdove.JobTestCase;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.AttendeeSyncTask;
import com.zalralin.eventdove.attendee.SettingsFragment;
import com.zalralin.eventdove.api.MiniEventsTask;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.OfflineAttendeeBean;
import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.db.store.AttendeeDao;
import com.zalralin.eventdove.db.store.EventDao;
import com.zalralin.eventdove.db.store.OfflineAttendeeDao;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.ui.CaptureActivity;
import com.zalralin.eventdove.ui.EventAttendeeDetailActivity;
import com.zalralin.eventdove.ui.MainActivity;
import com.zalralin.eventdove.ui.MessageDetailActivity;
import com.zalralin.eventdove.ui.OrganizedEventDetailActivity;
import com.zalralin.eventdove.ui.SendMessagesActivity;
import com.zalralin.eventdove.ui.SyncAttendeesActivity;
import com.zalralin.eventdove.ui.UserMessagesActivity;
import com.zalralin.eventdove.ui.WebBrowserActivity;
import com.zalralin.eventdove.ui.WebSiteMessagesActivity;
import com.zalralin.eventdove.ui.WorkmatesActivity;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import standin.server.StandInServer;
import standin.server.State;

/**
 * The organised event's overview, roster, check-in and offline mode, run as the
 * check-in staff of event 2001 (role 0 there, so the home list opens OrganizedEventDetailActivity).
 */
public class OrganiserJobsTest extends JobTestCase {

	/** Signs in as the staff member and returns event 2001 as the home list hands it on. */
	private MiniEvent staffEvent() throws Exception {
		signIn("staff@eventdove.test", "staff123");
		MiniEventsTask task = new MiniEventsTask("/open/v2/get_events.do");
		// The task runs to completion here: getMiniEvents is read straight after execute with no
		// wait.
		task.execute();
		for (MiniEvent e : task.getMiniEvents()) {
			if (e.getEventId().equals("2001")) {
				return e;
			}
		}
		// An AssertionError rather than a null return makes a missing event fail at this point,
		// not later as a NullPointerException in a caller.
		throw new AssertionError("event 2001 not listed");
	}

	/** Opens the event as EventItemClickListener does: the MiniEvent under "event". */
	private OrganizedEventDetailActivity open(MiniEvent event) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganizedEventDetailActivity.class);
		intent.putExtra("event", event);
		// setup drives create, start and resume, so the returned activity has already begun any
		// work it starts on launch, such as the roster sync the callers wait for.
		ActivityController<OrganizedEventDetailActivity> controller = Robolectric.buildActivity(
				OrganizedEventDetailActivity.class, intent);
		return controller.setup().get();
	}

	/** Taps the overview's tab at the index, as the user switches pages. */
	private void selectTab(OrganizedEventDetailActivity activity, int index) {
		// The indicator's first child holds one view per tab; openRoster passes index 1 for the
		// roster page.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabPageIndicator)).getChildAt(0);
		tabs.getChildAt(index).performClick();
		// Idling the main looper runs the page switch and anything it posts before the caller
		// reads the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Adds that many ticket holders named Guest Zz000.. to event 2001 on the server. */
	private void addGuests(int count) {
		for (int i = 0; i < count; i++) {
			State.Attendee a = new State.Attendee();
			// Each guest gets a distinct id, order number and barcode; for a count of 500 the ids
			// run from 60000 to 60499.
			a.attendeeId = 60000 + i;
			a.eventId = 2001;
			a.ticketId = 4001;
			a.orderNum = "ORDG" + i;
			a.firstName = "Guest";
			// The last name is zero-padded to three digits so the names sort in the same order as
			// i, e.g. Zz007 before Zz010.
			a.lastName = String.format("Zz%03d", i);
			a.email = "guest" + i + "@example.org";
			// The chained assignment sets every remaining text field to an empty string rather
			// than null.
			a.cellphone = a.address = a.company = a.jobTitle = a.refBarcode = a.tempPassword = "";
			a.barcode = "G" + (90000 + i);
			a.buyTime = "2025-01-01 10:00";
			// The guests go straight into the server's live list, so only syncs that start after
			// this call can see them.
			server.state().getAttendees().add(a);
		}
	}

	/** Opens event 2001 as its staff, lets the roster sync and shows the roster tab. */
	private OrganizedEventDetailActivity openRoster() throws Exception {
		OrganizedEventDetailActivity activity = open(staffEvent());
		// Both conditions are needed: the flag clearing alone could pass before the store is full,
		// and 26 is the attendee count the overview also shows for this event.
		waitFor(() -> !AttendeeSyncTask.isRunning && AttendeeDao.getInstance().countAttendees("2001") == 26);
		selectTab(activity, 1);
		return activity;
	}

	/** The row the list shows at the adapter position, waiting for the list to lay it out. */
	private View row(ListView list, int position) {
		// Only visible positions have child views, so the position is shifted by the first visible
		// one; e.g. with position 3 at the top, position 5 is child 2.
		waitFor(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private ListView list(OrganizedEventDetailActivity activity) {
		return (ListView) activity.findViewById(R.id.id_attendee_list);
	}

	/** Taps a roster row, which opens its action panel, and returns the row. */
	private View openRow(OrganizedEventDetailActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.id_attendee_list);
		// The tap goes to the row's inner layout, and the row is looked up again after idling so
		// the caller gets the view the list shows once the panel has opened.
		row(list, position).findViewById(R.id.listViewItemLayout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return row(list, position);
	}

	/** The roster rows the list shows, header rows left out. */
	private List<AttendeeBean> rosterRows(ListView list) {
		List<AttendeeBean> rows = new ArrayList<AttendeeBean>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Letter header rows are AttendeeBeans too and are told apart only by a loginId of
			// -100, so the type check alone would count them.
			if (item instanceof AttendeeBean && ((AttendeeBean) item).getLoginId() != -100) {
				rows.add((AttendeeBean) item);
			}
		}
		return rows;
	}

	@Test
	public void eventOverviewShowsCountsCountdownBannerAndOpensEachTile() throws Exception {
		// The MiniEvent is kept because its income feeds the expected income text.
		MiniEvent event = staffEvent();
		OrganizedEventDetailActivity activity = open(event);

		assertEquals("Mobile Dev Summit 2030", text(activity, R.id.titleView));
		assertEquals("26 人报名", text(activity, R.id.text_reg_count));
		assertEquals("¥ " + event.getIncome(), text(activity, R.id.text_income));
		// The countdown may round either way, so both the whole-day difference and one less are
		// accepted; e.g. a difference of 100 matches either 99 or 100 days.
		long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2030, 5, 20));
		assertTrue(text(activity, R.id.text_event_time), text(activity, R.id.text_event_time).matches(
				"(" + (days - 1) + "|" + days + ") 天"));
		ImageView banner = (ImageView) activity.findViewById(R.id.img_banner);
		// The banner starts as the default drawable and changes once its image has loaded, so the
		// test waits for the resource id to differ.
		waitFor(() -> shadowOf(banner.getDrawable()).getCreatedFromResId() != R.drawable.bg_default_banner);

		// A stored Weibo session, with its expiry time counted from now, is seeded so the share
		// can go through in the test and show the success toast.
		ShareSDK.getPlatform(activity, SinaWeibo.NAME).getDb().importData("{\"weibo\":\"1900009\",\"token\":\"t\","
				+ "\"nickname\":\"Sam\",\"icon\":\"\",\"expiresIn\":\"86400\",\"expiresTime\":\""
				+ System.currentTimeMillis() + "\"}");
		click(activity, R.id.layout_share);
		// Picks the first entry of the share-target dialog.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		click(activity, R.id.layout_scan);
		Intent scan = nextStarted(activity);
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		assertEquals("2001", scan.getStringExtra("eventId"));
		// Type 1 is also the value the offline test opens the check-in scanner with.
		assertEquals(1, scan.getIntExtra("type", 0));
		click(activity, R.id.layout_web);
		Intent web = nextStarted(activity);
		assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://mobilesummit.gatherly.example", web.getStringExtra("url"));
		// The two arrays are paired by index: each tile must start the screen at the same position
		// and pass on this same event under "event".
		int[] tiles = { R.id.layout_messages, R.id.layout_send, R.id.layout_workmates, R.id.layout_user_messages };
		Class<?>[] screens = { WebSiteMessagesActivity.class, SendMessagesActivity.class, WorkmatesActivity.class,
				UserMessagesActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			click(activity, tiles[i]);
			Intent next = nextStarted(activity);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals("2001", ((MiniEvent) next.getSerializableExtra("event")).getEventId());
		}
	}

	@Test
	public void eachOverviewActsOnItsOwnEvent() throws Exception {
		signIn("organiser@eventdove.test", "organiser123");
		MiniEventsTask task = new MiniEventsTask("/open/v2/get_events.do");
		task.execute();
		MiniEvent summit = null;
		MiniEvent workshop = null;
		for (MiniEvent e : task.getMiniEvents()) {
			// Each assignment keeps the earlier value unless this event matches, so after the loop
			// each variable holds its event or null.
			summit = e.getEventId().equals("2001") ? e : summit;
			workshop = e.getEventId().equals("2002") ? e : workshop;
		}
		OrganizedEventDetailActivity first = open(summit);
		// The second page is opened only to check that it does not change what the first one acts
		// on: the first page's web tile must still start the first event's URL.
		open(workshop);
		click(first, R.id.layout_web);
		assertEquals("http://mobilesummit.gatherly.example", nextStarted(first).getStringExtra("url"));
	}

	@Test
	public void rosterSyncsIntoTheStoreWithLettersSearchAndPaging() throws Exception {
		MiniEvent event = staffEvent();
		// 500 more ticket holders make 526 attendees, so the roster has to page.
		addGuests(500);
		OrganizedEventDetailActivity activity = open(event);
		waitFor(() -> !AttendeeSyncTask.isRunning && AttendeeDao.getInstance().countAttendees("2001") == 526);
		selectTab(activity, 1);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.id_search_icon).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.id_attendee_list);
		assertTrue(list.isShown());
		List<AttendeeBean> rows = rosterRows(list);
		// Before the footer is tapped only the first page of 20 attendee rows is shown.
		assertEquals(20, rows.size());
		assertEquals("Adam", rows.get(0).getFirstName());
		assertEquals("A", ((AttendeeBean) list.getAdapter().getItem(0)).getSortedStr());

		// The footer is the adapter's last item; this view is kept and read again later for the
		// search result count.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick();
		waitFor(() -> rosterRows(list).size() == 40);

		View index = activity.findViewById(R.id.id_index_view);
		// The letter index is taken as 27 equal slots below a 5-pixel margin, and the touch lands
		// half-way into the fourth slot; e.g. a height of 545 gives slots of 20 and y = 70, which
		// must pick C.
		int row = (index.getHeight() - 5) / 27;
		index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, row * 3 + row / 2, 0));
		assertEquals("C", text(activity, R.id.id_text_letter_overlay));
		// Picking a letter scrolls the list until that letter's header is the first visible item.
		waitFor(() -> "C".equals(((AttendeeBean) list.getAdapter().getItem(list.getFirstVisiblePosition())).getSortedStr()));

		click(activity, R.id.id_search_icon);
		EditText search = (EditText) activity.findViewById(R.id.id_et_input);
		assertTrue(search.isShown());
		// A lowercase query matching capitalised last names shows that search ignores case; the
		// matches replace the paged rows and the footer shows their count of 4.
		search.setText("wang");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("共搜索到 4 位参会者", ((TextView) footer.findViewById(R.id.id_text_load_more)).getText().toString());
		List<String> names = new ArrayList<String>();
		for (AttendeeBean a : rosterRows(list)) {
			names.add(a.getFirstName() + " " + a.getLastName());
		}
		assertEquals(Arrays.asList("Ben Wang", "Henry Wang", "Noah Wang", "Tina Wang"), names);

		// Clearing the query brings back all 40 rows already loaded, not just the first page.
		search.setText("");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(40, rosterRows(list).size());
		assertEquals("Adam", rosterRows(list).get(0).getFirstName());
	}

	@Test
	public void rosterChecksInAndOutOnTheServerAndQueuesWhenOffline() throws Exception {
		OrganizedEventDetailActivity activity = openRoster();
		// The server's own record is held so its checkin flag can be read after each tap.
		State.Attendee adam = server.state().attendee(5001);
		// Position 1 is the first attendee under the header at position 0; in this panel
		// mailButton carries the check-in label.
		Button checkIn = (Button) openRow(activity, 1).findViewById(R.id.mailButton);
		assertEquals("签到", checkIn.getText().toString());
		checkIn.performClick();
		waitFor(() -> "取消签到".equals(((Button) row(list(activity), 1).findViewById(R.id.mailButton)).getText().toString()));
		// Online, the flag on the server is 1 once the check-in has gone through.
		assertEquals(1, adam.checkin);

		row(list(activity), 1).findViewById(R.id.mailButton).performClick();
		waitFor(() -> adam.checkin == 0);

		UserPreferences.getInstance().setOffline(true);
		// Waiting for the plain check-in label again confirms the row shows the check-out before
		// the offline tap.
		waitFor(() -> "签到".equals(((Button) row(list(activity), 1).findViewById(R.id.mailButton)).getText().toString()));
		row(list(activity), 1).findViewById(R.id.mailButton).performClick();
		// Offline, the label flips at once, one OfflineAttendeeBean with status 1 is queued for
		// the row's barcode, and the server flag stays at 0.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消签到", ((Button) row(list(activity), 1).findViewById(R.id.mailButton)).getText().toString());
		List<OfflineAttendeeBean> queued = OfflineAttendeeDao.getInstance().getAll();
		assertEquals(1, queued.size());
		assertEquals("20010001", queued.get(0).getBarcode());
		assertEquals(1, queued.get(0).getStatus());
		assertEquals(0, adam.checkin);
	}

	@Test
	public void rosterRowTextsShowsDetailsSavesTheContactAndOpensAMessage() throws Exception {
		OrganizedEventDetailActivity activity = openRoster();
		View adam = openRow(activity, 1);

		// The button ids do not match their actions here: checkInButton sends a text, callButton
		// opens the details, checkInIcon saves a contact and mailIcon opens a message.
		adam.findViewById(R.id.checkInButton).performClick();
		Intent sms = nextStarted(activity);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13800000002", sms.getDataString());

		adam.findViewById(R.id.callButton).performClick();
		Intent detail = nextStarted(activity);
		assertEquals(EventAttendeeDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("attendee@eventdove.test", ((AttendeeBean) detail.getSerializableExtra("attendee")).getEmail());
		assertEquals(1, detail.getIntExtra("type", 0));
		assertEquals("2001", detail.getStringExtra("eventId"));

		// An empty contacts cursor means no existing contact is found, and the save then writes a
		// batch of four operations, the second carrying the display name.
		RoboCursor noContacts = new RoboCursor();
		noContacts.setColumnNames(Arrays.asList(ContactsContract.Data.DISPLAY_NAME));
		noContacts.setResults(new Object[0][]);
		shadowOf(activity.getContentResolver()).setCursor(ContactsContract.Data.CONTENT_URI, noContacts);
		adam.findViewById(R.id.checkInIcon).performClick();
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		List<ContentProviderOperation> ops = shadowOf(activity.getContentResolver())
				.getContentProviderOperations(ContactsContract.AUTHORITY);
		assertEquals(4, ops.size());
		assertTrue(ops.get(1).toString(), ops.get(1).toString().contains("Archer Adam"));

		adam.findViewById(R.id.mailIcon).performClick();
		Intent message = nextStarted(activity);
		assertEquals(MessageDetailActivity.class.getName(), message.getComponent().getClassName());
		assertEquals("attendee@eventdove.test", message.getStringExtra("emailAddress"));
		assertEquals("Archer Adam", ((SessionBean) message.getSerializableExtra("message")).getSenderName());
	}

	@Test
	public void rosterResyncShowsANewRegistrationUnderItsLetter() throws Exception {
		MiniEvent event = staffEvent();
		open(event);
		waitFor(() -> !AttendeeSyncTask.isRunning && AttendeeDao.getInstance().countAttendees("2001") == 26);
		State.Attendee aaron = new State.Attendee();
		aaron.attendeeId = 5100;
		aaron.eventId = 2001;
		aaron.ticketId = 4001;
		aaron.firstName = "Aaron";
		aaron.lastName = "Able";
		aaron.email = "aaron.able@example.org";
		aaron.orderNum = aaron.cellphone = aaron.address = aaron.company = aaron.jobTitle = aaron.refBarcode = "";
		aaron.tempPassword = aaron.buyTime = "";
		aaron.barcode = "20019999";
		// Added after the first sync has finished, so only the sync of a second open can bring it
		// in and raise the count to 27.
		server.state().getAttendees().add(aaron);

		OrganizedEventDetailActivity again = open(event);
		waitFor(() -> !AttendeeSyncTask.isRunning && AttendeeDao.getInstance().countAttendees("2001") == 27);
		selectTab(again, 1);
		List<AttendeeBean> rows = rosterRows(list(again));
		// The new registration sorts ahead of the old first row, so it lands first under A.
		assertEquals("Aaron", rows.get(0).getFirstName());
		assertEquals(27, rows.size());
	}

	@Test
	public void offlineModeSyncsTheRosterQueuesCheckInsAndUploadsThem() throws Exception {
		signIn("staff@eventdove.test", "staff123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The test waits until the home list has stored the joined events, which the sync screen
		// lists.
		waitFor(() -> EventDao.getInstance().getJoinedEvents().size() > 0);
		click(main, R.id.rl_tab_five);
		View settings = SettingsFragment.getInstance().getView();
		// One tap on the row toggles both the checkbox and the offline preference.
		settings.findViewById(R.id.offline_sync).performClick();
		assertTrue(((CheckBox) settings.findViewById(R.id.offline_sync_checkbox)).isChecked());
		assertTrue(UserPreferences.getInstance().isOffline());

		click(main, R.id.rl_sync_bar);
		// Robolectric records started intents but does not launch them, so the sync bar's intent
		// is handed to a new SyncAttendeesActivity.
		SyncAttendeesActivity sync = Robolectric.buildActivity(SyncAttendeesActivity.class, nextStarted(main)).setup().get();
		click(sync, R.id.iv_right_button);
		// The dialog marks the end of the sync; by then the store holds all 26 attendees.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(26, AttendeeDao.getInstance().countAttendees("2001"));

		Intent scan = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
		scan.putExtra("type", 1);
		scan.putExtra("eventId", "2001");
		// ShadowMediaPlayer needs media info for any source it is asked to play; this supplies one
		// with a 200 ms duration for every source the scanner may use.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		// A decoded result is passed in directly, skipping the camera; offline it is queued rather
		// than sent, so the server flag stays at 0.
		scanner.handleDecodeResult(new Result("20010001", null, null, BarcodeFormat.QR_CODE), null);
		waitFor(() -> OfflineAttendeeDao.getInstance().getAll().size() == 1);
		assertEquals("签到成功", text(scanner, R.id.txtResult));
		State.Attendee adam = server.state().attendee(5001);
		assertEquals(0, adam.checkin);

		// Going back online uploads the queue: the server flag becomes 1 and the queue empties.
		settings.findViewById(R.id.offline_sync).performClick();
		assertFalse(UserPreferences.getInstance().isOffline());
		waitFor(() -> adam.checkin == 1 && OfflineAttendeeDao.getInstance().getAll().isEmpty());

		// A check-in queued while offline whose upload never reached the server goes up at the next start.
		OfflineAttendeeBean ben = new OfflineAttendeeBean();
		ben.setEventId("2001");
		ben.setBarcode("20010007");
		ben.setStatus(1);
		OfflineAttendeeDao.getInstance().insert(ben);
		// Starting a new MainActivity is enough for the leftover queued entry to be uploaded.
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> server.state().attendee(5007).checkin == 1 && OfflineAttendeeDao.getInstance().getAll().isEmpty());
	}

	@Test
	public void withNoOrganisedEventsTheSyncButtonSyncsNothing() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The adapter being set marks the home list as loaded.
		waitFor(() -> ((ListView) main.findViewById(R.id.mini_listview)).getAdapter() != null);
		click(main, R.id.rl_sync_bar);
		SyncAttendeesActivity sync = Robolectric.buildActivity(SyncAttendeesActivity.class, nextStarted(main)).setup().get();
		click(sync, R.id.iv_right_button);
		// An attendee-only account has no organised events, so the sync list is still empty after
		// the tap.
		assertEquals(0, ((ListView) sync.findViewById(R.id.lv_sync_list)).getAdapter().getCount());
	}

	@Test
	public void aFailedSyncSaysSoAndTheEventCanBeTappedAgain() throws Exception {
		signIn("staff@eventdove.test", "staff123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> EventDao.getInstance().getJoinedEvents().size() > 0);
		click(main, R.id.rl_sync_bar);
		SyncAttendeesActivity sync = Robolectric.buildActivity(SyncAttendeesActivity.class, nextStarted(main)).setup().get();
		// With the server down the sync request fails, and the screen must show the load-failed
		// toast.
		server.stop(); // the connection drops during the sync
		click(sync, R.id.iv_right_button);
		waitFor(() -> sync.getString(R.string.load_data_failed).equals(ShadowToast.getTextOfLatestToast()));

		// The field is reassigned so any later use of server reaches the running one; tapping the
		// first event row then retries that event's sync alone.
		server = StandInServer.start();
		ListView events = (ListView) sync.findViewById(R.id.lv_sync_list);
		events.getAdapter().getView(0, null, events).performClick();
		waitFor(() -> AttendeeDao.getInstance().countAttendees("2001") == 26);
	}
}
