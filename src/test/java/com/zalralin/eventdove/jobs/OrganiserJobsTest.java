package com.zalralin.eventdove.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalralin.eventdove.JobTestCase;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.AttendeeSyncTask;
import com.zalralin.eventdove.api.MiniEventsTask;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.db.store.AttendeeDao;
import com.zalralin.eventdove.ui.CaptureActivity;
import com.zalralin.eventdove.ui.OrganizedEventDetailActivity;
import com.zalralin.eventdove.ui.SendMessagesActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import standin.server.State;

/**
 * Jobs 18-21 and 23: the organised event's overview, roster, check-in and offline mode, run as the
 * check-in staff of event 2001 (role 0 there, so the home list opens OrganizedEventDetailActivity).
 */
public class OrganiserJobsTest extends JobTestCase {

	/** Signs in as the staff member and returns event 2001 as the home list hands it on. */
	private MiniEvent staffEvent() throws Exception {
		signIn("staff@eventdove.test", "staff123");
		MiniEventsTask task = new MiniEventsTask("/open/v2/get_events.do");
		task.execute();
		for (MiniEvent e : task.getMiniEvents()) {
			if (e.getEventId().equals("2001")) {
				return e;
			}
		}
		throw new AssertionError("event 2001 not listed");
	}

	/** Opens the event as EventItemClickListener does: the MiniEvent under "event". */
	private OrganizedEventDetailActivity open(MiniEvent event) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganizedEventDetailActivity.class);
		intent.putExtra("event", event);
		ActivityController<OrganizedEventDetailActivity> controller = Robolectric.buildActivity(
				OrganizedEventDetailActivity.class, intent);
		return controller.setup().get();
	}

	private String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the overview's tab at the index, as the user switches pages. */
	private void selectTab(OrganizedEventDetailActivity activity, int index) {
		ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabPageIndicator)).getChildAt(0);
		tabs.getChildAt(index).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Adds that many ticket holders named Guest Zz000.. to event 2001 on the server. */
	private void addGuests(int count) {
		for (int i = 0; i < count; i++) {
			State.Attendee a = new State.Attendee();
			a.attendeeId = 60000 + i;
			a.eventId = 2001;
			a.ticketId = 4001;
			a.orderNum = "ORDG" + i;
			a.firstName = "Guest";
			a.lastName = String.format("Zz%03d", i);
			a.email = "guest" + i + "@example.org";
			a.cellphone = a.address = a.company = a.jobTitle = a.refBarcode = a.tempPassword = "";
			a.barcode = "G" + (90000 + i);
			a.buyTime = "2025-01-01 10:00";
			server.state().getAttendees().add(a);
		}
	}

	/** The roster rows the list shows, header rows left out. */
	private List<AttendeeBean> rosterRows(ListView list) {
		List<AttendeeBean> rows = new ArrayList<AttendeeBean>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof AttendeeBean && ((AttendeeBean) item).getLoginId() != -100) {
				rows.add((AttendeeBean) item);
			}
		}
		return rows;
	}

	@Test
	public void job18_eventOverviewShowsCountsCountdownBannerAndOpensEachTile() throws Exception {
		MiniEvent event = staffEvent();
		OrganizedEventDetailActivity activity = open(event);

		assertEquals("Mobile Dev Summit 2030", text(activity, R.id.titleView));
		assertEquals("26 人报名", text(activity, R.id.text_reg_count));
		assertEquals("¥ " + event.getIncome(), text(activity, R.id.text_income));
		long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2030, 5, 20));
		assertTrue(text(activity, R.id.text_event_time), text(activity, R.id.text_event_time).matches(
				"(" + (days - 1) + "|" + days + ") 天"));
		ImageView banner = (ImageView) activity.findViewById(R.id.img_banner);
		waitFor(() -> shadowOf(banner.getDrawable()).getCreatedFromResId() != R.drawable.bg_default_banner);

		ShareSDK.getPlatform(activity, SinaWeibo.NAME).getDb().importData("{\"weibo\":\"1900009\",\"token\":\"t\","
				+ "\"nickname\":\"Sam\",\"icon\":\"\",\"expiresIn\":\"86400\",\"expiresTime\":\""
				+ System.currentTimeMillis() + "\"}");
		click(activity, R.id.layout_share);
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		click(activity, R.id.layout_scan);
		Intent scan = nextStarted(activity);
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		assertEquals("2001", scan.getStringExtra("eventId"));
		assertEquals(1, scan.getIntExtra("type", 0));
		click(activity, R.id.layout_web);
		Intent web = nextStarted(activity);
		assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://mobilesummit.gatherly.example", web.getStringExtra("url"));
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
	public void job19_rosterSyncsIntoTheStoreWithLettersSearchAndPaging() throws Exception {
		MiniEvent event = staffEvent();
		addGuests(500);
		OrganizedEventDetailActivity activity = open(event);
		waitFor(() -> !AttendeeSyncTask.isRunning && AttendeeDao.getInstance().countAttendees("2001") == 526);
		selectTab(activity, 1);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.id_search_icon).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.id_attendee_list);
		assertTrue(list.isShown());
		List<AttendeeBean> rows = rosterRows(list);
		assertEquals(20, rows.size());
		assertEquals("Adam", rows.get(0).getFirstName());
		assertEquals("A", ((AttendeeBean) list.getAdapter().getItem(0)).getSortedStr());

		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick();
		waitFor(() -> rosterRows(list).size() == 40);

		View index = activity.findViewById(R.id.id_index_view);
		int row = (index.getHeight() - 5) / 27;
		index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, row * 3 + row / 2, 0));
		assertEquals("C", text(activity, R.id.id_text_letter_overlay));
		waitFor(() -> "C".equals(((AttendeeBean) list.getAdapter().getItem(list.getFirstVisiblePosition())).getSortedStr()));

		click(activity, R.id.id_search_icon);
		EditText search = (EditText) activity.findViewById(R.id.id_et_input);
		assertTrue(search.isShown());
		search.setText("wang");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("共搜索到 4 位参会者", ((TextView) footer.findViewById(R.id.id_text_load_more)).getText().toString());
		List<String> names = new ArrayList<String>();
		for (AttendeeBean a : rosterRows(list)) {
			names.add(a.getFirstName() + " " + a.getLastName());
		}
		assertEquals(Arrays.asList("Ben Wang", "Henry Wang", "Noah Wang", "Tina Wang"), names);
	}
}
