/*
 * Robolectric tests that drive the main screen and the event screens reached from it, against the
 * test server whose data the tests read and change through server.state(). Each test signs in and
 * builds MainActivity, or builds a detail activity from an Intent caught with nextStarted. It then
 * waits with waitFor until the asynchronous loads settle before it asserts on views. The helpers
 * share one pattern: idle the main looper, poll a view condition, then read list rows through the
 * adapter so that header and footer entries are skipped. Tests change server state partway
 * through, by adding events, expiring tokens or removing users, to force reloads, paging and
 * failure paths.
 */
package com.zalralin.eventdove.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.baidu.mapapi.map.MapView;
import com.zalralin.eventdove.JobTestCase;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.MiniEventsTask;
import com.zalralin.eventdove.attendee.MessagesFragment;
import com.zalralin.eventdove.attendee.MiniEventFragment;
import com.zalralin.eventdove.attendee.SettingsFragment;
import com.zalralin.eventdove.attendee.SubscribedEventsFragment;
import com.zalralin.eventdove.attendee.TicketListFragment;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.ui.IntroduceActivity;
import com.zalralin.eventdove.ui.JoinedEventDetailActivity;
import com.zalralin.eventdove.ui.MainActivity;
import com.zalralin.eventdove.ui.MapViewActivity;
import com.zalralin.eventdove.ui.OrganizedEventDetailActivity;
import com.zalralin.eventdove.ui.SubscribeEventsActivity;
import com.zalralin.eventdove.ui.SubscribeEventsDetailActivity;
import com.zalralin.eventdove.ui.SubscribeOrganizersActivity;
import com.zalralin.eventdove.ui.WebBrowserActivity;
import com.zalralin.eventdove.ui.common.ImageCache;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

public class MainJobsTest extends JobTestCase {

	// ---- helpers ------------------------------------------------------------------------------

	private MainActivity startMain(String email, String password) throws Exception {
		// signIn runs before the activity is built, so the session already exists when setup()
		// drives MainActivity through create, start and resume.
		signIn(email, password);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so the returned
		// activity's views are laid out and can be clicked.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private Fragment shown(MainActivity main) {
		// Idling the main looper first runs pending fragment transactions, so findFragmentById
		// reports the fragment the last tab click committed rather than the one before it.
		shadowOf(Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
	}

	/** Opens a tab and waits until its list has loaded (the screen can't change tabs under a loading list). */
	private Fragment tab(MainActivity main, int id) {
		click(main, id);
		Fragment fragment = shown(main);
		// The wait ends when the fragment has no list, when its list has an adapter, or when the
		// shared empty or error view is visible; each of these means the load has ended.
		waitFor(() -> {
			ListView list = fragment.getView() == null ? null : (ListView) fragment.getView().findViewById(R.id.mini_listview);
			return list == null || list.getAdapter() != null
					|| main.findViewById(R.id.personal_empty_view).getVisibility() == View.VISIBLE
					|| main.findViewById(R.id.personal_error_view).getVisibility() == View.VISIBLE;
		});
		return fragment;
	}

	private void homeLoaded(MainActivity main) {
		// The home screen's progress view turning GONE marks the end of its first load.
		waitFor(() -> main.findViewById(R.id.personal_load_progress).getVisibility() == View.GONE);
	}

	/** The titles the list's rows show, headers and footers left out. */
	private List<String> rows(ListView list, int titleId) {
		List<String> titles = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		if (adapter == null) {
			return titles;
		}
		// Adapter positions include header and footer views, so the loop runs from the header
		// count up to the count minus the footers; with one header, one footer and a count of 6,
		// it reads positions 1 to 4.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			// getView gets a null convertView, so each row is inflated fresh, whatever the
			// ListView itself has laid out.
			titles.add(((TextView) adapter.getView(i, null, list).findViewById(titleId)).getText().toString());
		}
		return titles;
	}

	/** One of the user's events as the app loads them (get_events.do). */
	private MiniEvent myEvent(String eventId) throws Exception {
		// Runs the same request the app uses and reads getMiniEvents right after execute(), so the
		// returned MiniEvent is parsed the way the app parses it.
		MiniEventsTask task = new MiniEventsTask("/open/v2/get_events.do");
		task.execute();
		for (MiniEvent event : task.getMiniEvents()) {
			if (event.getEventId().equals(eventId)) {
				return event;
			}
		}
		// An unknown id fails the test instead of returning null.
		throw new AssertionError("no event " + eventId);
	}

	/** The subscribed tab's list, once loaded. */
	private ListView subscribedList(MainActivity main) {
		homeLoaded(main);
		tab(main, R.id.rl_tab_two);
		ListView list = (ListView) SubscribedEventsFragment.getInstance().getView().findViewById(R.id.mini_listview);
		// The adapter count includes header and footer entries, so a count above two is taken to
		// mean that real rows have arrived.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		return list;
	}

	/** An event's page opened from the subscribed tab, as its row click opens it. */
	private SubscribeEventsDetailActivity openSubscribedEvent(int row) throws Exception {
		MainActivity main = startMain("attendee@eventdove.test", "attendee123");
		ListView list = subscribedList(main);
		// performItemClick takes an adapter position, so the header count is added to the
		// zero-based row index.
		list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
		Intent detail = nextStarted(main);
		assertEquals(SubscribeEventsDetailActivity.class.getName(), detail.getComponent().getClassName());
		return start(SubscribeEventsDetailActivity.class, detail);
	}

	private void seedWeiboAccount() {
		// Imports a stored Sina Weibo account into ShareSDK's platform database so the share flow
		// finds an authorised user; expiresTime is set 86400000 ms (one day) ahead so the token is
		// not yet expired.
		ShareSDK.getPlatform(RuntimeEnvironment.getApplication(), SinaWeibo.NAME).getDb().importData(
				"{\"weibo\":\"1900002\",\"token\":\"sina-token-bella\",\"nickname\":\"BellaDraws\",\"icon\":\"\","
						+ "\"expiresIn\":\"86400\",\"expiresTime\":\"" + (System.currentTimeMillis() + 86400000L) + "\"}");
	}

	/** Picks Sina Weibo in the share list and returns what was shared there. */
	private String shareToWeibo() {
		// Assumes the share list is the latest dialog shown and that Sina Weibo is its first item.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull("no share list", dialog);
		shadowOf(dialog).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		// The toast text must match exactly, so a share that fails shows up here instead of
		// passing silently.
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareSDK");
		// The last message logged under the ShareSDK tag is returned; callers search it for the
		// event title and link.
		return logs.get(logs.size() - 1).msg;
	}

	private boolean subscribed(int loginId, int organizerId) {
		// Each subscription is a pair of login id and organiser id, scanned in order.
		for (int[] s : server.state().getSubscriptions()) {
			if (s[0] == loginId && s[1] == organizerId) {
				return true;
			}
		}
		return false;
	}

	private void back(MainActivity main) {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses back and returns the status the app exits with. */
	@SuppressWarnings("removal")
	private int exitStatusOfBack(MainActivity main) {
		// A one-element array lets the anonymous SecurityManager pass the exit code out of
		// checkExit; it stays -1 if exit was never requested.
		final int[] status = { -1 };
		// The current manager is saved here and restored in finally, so later tests run without
		// this one installed.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Allowing every permission keeps ordinary operations, including restoring the earlier
			// manager, from being blocked; only exit is intercepted.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				// Throwing stops System.exit from ending the test JVM; the exception unwinds out
				// of back() to the catch below.
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			back(main);
			// Reached only when back() returned normally, which means no exit was requested.
			fail("back twice did not exit");
		} catch (SecurityException e) {
			// the app asked to exit
		} finally {
			System.setSecurityManager(before);
		}
		return status[0];
	}

	/** Five tabs, the sliding menu, the unread badge, the intro on the first menu opening, back twice exits. */
	@Test
	public void mainShellTabsMenuBadgeIntroAndExit() throws Exception {
		MainActivity main = startMain("organiser@eventdove.test", "organiser123");
		TextView badge = (TextView) main.findViewById(R.id.tv_tab_three_label);
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		// the unread ones among the 20 latest conversations the server lists
		List<State.Thread> threads = new ArrayList<State.Thread>();
		// Applies the server's rule for user 1001: threads they take part in and have not deleted.
		for (State.Thread t : server.state().getThreads()) {
			if (t.participants.contains(1001) && !t.deletedFor.contains(1001)) {
				threads.add(t);
			}
		}
		// Sorts newest first by the time of each thread's last message; every counted thread must
		// hold at least one message.
		threads.sort((a, b) -> b.messages.get(b.messages.size() - 1).time.compareTo(a.messages.get(a.messages.size() - 1).time));
		int unread = 0;
		// subList(0, 20) needs at least 20 such threads in the seeded state; fewer would throw
		// IndexOutOfBoundsException.
		for (State.Thread t : threads.subList(0, 20)) {
			unread += t.unread.contains(1001) ? 1 : 0;
		}
		// The badge shows the unread count as a plain number string.
		assertEquals("" + unread, badge.getText().toString());

		assertTrue(shown(main) instanceof MiniEventFragment);
		homeLoaded(main);
		assertTrue(tab(main, R.id.rl_tab_two) instanceof SubscribedEventsFragment);
		assertTrue(tab(main, R.id.rl_tab_three) instanceof MessagesFragment);
		assertTrue(tab(main, R.id.rl_tab_four) instanceof TicketListFragment);
		assertTrue(tab(main, R.id.rl_tab_five) instanceof SettingsFragment);
		assertTrue(tab(main, R.id.rl_tab_one) instanceof MiniEventFragment);

		// The first opening of the menu also starts IntroduceActivity; the second opening, after
		// the intro is dismissed, starts nothing.
		click(main, R.id.ll_menu_toggle);
		assertTrue(main.getSlidingMenu().isMenuShowing());
		Intent intro = nextStarted(main);
		assertEquals(IntroduceActivity.class.getName(), intro.getComponent().getClassName());
		IntroduceActivity introduce = start(IntroduceActivity.class, intro);
		click(introduce, R.id.introduce);
		assertTrue(introduce.isFinishing());
		back(main);
		assertFalse(main.getSlidingMenu().isMenuShowing());
		click(main, R.id.ll_menu_toggle);
		assertTrue(main.getSlidingMenu().isMenuShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
		back(main);

		// The first back press only shows the press-again toast; the second, made through
		// exitStatusOfBack, must exit with status 0.
		back(main);
		assertEquals(main.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
		assertEquals(0, exitStatusOfBack(main));
	}

	/** My events load sorted, a row opens its screen by role, pulling reloads, the footer pages on. */
	@Test
	public void homeEventsLoadSortedRefreshPageAndOpen() throws Exception {
		MainActivity main = startMain("organiser@eventdove.test", "organiser123");
		ListView list = (ListView) main.findViewById(R.id.mini_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		// sale (role 0: organised), then check-in (role 1: joined), newest first, then finished
		assertEquals(Arrays.asList("AI Night", "Cloud Workshop", "Mobile Dev Summit 2030", "Winter Gala 2024"),
				rows(list, R.id.event_title));

		ListAdapter adapter = list.getAdapter();
		// The first row is an organised event, so clicking it opens OrganizedEventDetailActivity.
		adapter.getView(list.getHeaderViewsCount(), null, list).performClick();
		assertEquals(OrganizedEventDetailActivity.class.getName(), nextStarted(main).getComponent().getClassName());

		// Adds 22 events owned by user 1001, each with role 1, so they count as joined; days 10 to
		// 31 make "Meetup 31" the latest.
		for (int i = 0; i < 22; i++) {
			State.Event e = new State.Event();
			e.eventId = 3000 + i;
			e.organizerId = 301;
			e.ownerLoginId = 1001;
			e.pubStatus = 2;
			e.title = "Meetup " + (10 + i);
			e.eventTime = "2031-01-" + (10 + i) + " 10:00";
			e.eventEndtime = e.eventTime;
			e.address = "Room " + i;
			server.state().getEvents().add(e);
			server.state().roles.add(new int[] { 1001, e.eventId, 1 });
		}
		pull(list);
		// A reload shows only the first page: 20 rows of the 26 events now on the server (4 seeded
		// plus 22).
		waitFor(() -> rows(list, R.id.event_title).size() == 20);
		assertEquals("AI Night", rows(list, R.id.event_title).get(0));
		assertEquals("Meetup 31", rows(list, R.id.event_title).get(3));
		// Clicking a role-1 row opens JoinedEventDetailActivity and passes the event as a
		// Serializable extra.
		list.getAdapter().getView(list.getHeaderViewsCount() + 3, null, list).performClick();
		Intent joined = nextStarted(main);
		assertEquals(JoinedEventDetailActivity.class.getName(), joined.getComponent().getClassName());
		assertEquals("3021", ((MiniEvent) joined.getSerializableExtra("event")).getEventId());

		((View) main.findViewById(R.id.loadmore_text).getParent()).performClick();
		waitFor(() -> rows(list, R.id.event_title).size() == 26);
		assertEquals("Winter Gala 2024", rows(list, R.id.event_title).get(25));
	}

	/** A failed reload says so and shows the events kept in the local store. */
	@Test
	public void homeEventsFailedRefreshFallsBackToLocalStore() throws Exception {
		MainActivity main = startMain("organiser@eventdove.test", "organiser123");
		ListView list = (ListView) main.findViewById(R.id.mini_listview);
		waitFor(() -> rows(list, R.id.event_title).size() == 4);
		// Changing the stored token makes the server reject the next request, while the list still
		// holds the 4 rows from the first load.
		server.state().user(1001).token = "expired";
		// Reset so that the wait below sees only a toast raised by this reload.
		ShadowToast.reset();
		pull(list);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(main.getString(R.string.load_data_failed), ShadowToast.getTextOfLatestToast());
		// The count stays 4: the failed reload fills the list from the local store instead of
		// clearing it.
		assertEquals(4, rows(list, R.id.event_title).size());
	}

	/** The subscribed tab lists the subscribed organisers' events; an event's page shows details, banner, share and website. */
	@Test
	public void subscribedEventsTabAndEventPage() throws Exception {
		MainActivity main = startMain("attendee@eventdove.test", "attendee123");
		ListView list = subscribedList(main);
		assertEquals(Arrays.asList("Mobile Dev Summit 2030", "Cloud Workshop", "Winter Gala 2024", "AI Night"),
				rows(list, R.id.title_text));
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent intent = nextStarted(main);
		assertEquals("Mobile Dev Summit 2030", intent.getStringExtra("title"));
		// Clearing the image cache forces the banner to be fetched again, so the waits below see a
		// new download.
		ImageCache.clearCache();
		SubscribeEventsDetailActivity detail = start(SubscribeEventsDetailActivity.class, intent);

		assertEquals("88 Century Avenue, Pudong, Shanghai",
				((TextView) detail.findViewById(R.id.event_address)).getText().toString());
		assertEquals("Dove Events Co.", ((TextView) detail.findViewById(R.id.event_organizer)).getText().toString());
		assertEquals("2030-05-20", ((TextView) detail.findViewById(R.id.tv_event_time)).getText().toString());
		// The banner's cache key gets a URI once the download finishes; Uri.EMPTY would mean it
		// resolved to nothing.
		waitFor(() -> ImageCache.getInstance().getUri("event_banner_2001") != null);
		assertFalse(Uri.EMPTY.equals(ImageCache.getInstance().getUri("event_banner_2001")));
		ImageView banner = (ImageView) detail.findViewById(R.id.iv_banner);
		// Comparing ConstantState tells the placeholder drawable apart from the loaded image; the
		// wait ends once the ImageView shows something other than the absent icon.
		Drawable.ConstantState absent = detail.getResources().getDrawable(R.drawable.icon_absent).getConstantState();
		waitFor(() -> banner.getDrawable() != null && banner.getDrawable().getConstantState() != absent);

		seedWeiboAccount();
		click(detail, R.id.iv_right_button);
		assertTrue(shareToWeibo().contains("Mobile Dev Summit 2030"));

		click(detail, R.id.go_to_detail);
		Intent site = nextStarted(detail);
		assertEquals(WebBrowserActivity.class.getName(), site.getComponent().getClassName());
		assertEquals("http://mobilesummit.eventdove.com", site.getStringExtra("url"));
	}

	/** A failed "load more" on the subscribed tab ends the load and says it failed. */
	@Test
	public void subscribedEventsFailedLoadMoreSaysSo() throws Exception {
		MainActivity main = startMain("attendee@eventdove.test", "attendee123");
		ListView list = subscribedList(main);
		// Expiring user 1002's token makes the next-page request fail.
		server.state().user(1002).token = "expired";
		ListAdapter all = list.getAdapter();
		// The last adapter entry is the footer; inside it, index 0 is the indicator and index 1
		// the label that the wait below checks.
		ViewGroup loadMore = (ViewGroup) ((ViewGroup) all.getView(all.getCount() - 1, null, list)).getChildAt(0);
		loadMore.performClick();
		// The load has ended when the indicator is GONE and the label shows the load-more text
		// again.
		waitFor(() -> loadMore.getChildAt(0).getVisibility() == View.GONE
				&& main.getString(R.string.load_more).equals(((TextView) loadMore.getChildAt(1)).getText().toString()));
		assertEquals(View.VISIBLE, main.findViewById(R.id.personal_error_view).getVisibility());
	}

	/** The subscribed organisers, unsubscribing one, and subscribing through a link. */
	@Test
	public void subscribedOrganisersListUnsubscribeAndLink() throws Exception {
		MainActivity main = startMain("attendee@eventdove.test", "attendee123");
		subscribedList(main);
		click(main, R.id.add_button);
		SubscribeOrganizersActivity organizers = start(SubscribeOrganizersActivity.class, nextStarted(main));
		ListView list = (ListView) organizers.findViewById(R.id.list_organizer_subscribe);
		waitFor(() -> rows(list, R.id.subscribe_name).size() == 2);
		assertEquals(Arrays.asList("Dove Events Co.", "Tech Meetups"), rows(list, R.id.subscribe_name));

		// The title bar's right button puts the list into editing, which makes each row's cancel
		// button visible.
		click(organizers, R.id.iv_right_button);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.cancel_subscribe).getVisibility());
		row.findViewById(R.id.cancel_subscribe).performClick();
		waitFor(() -> rows(list, R.id.subscribe_name).size() == 1);
		// Checks the server as well as the screen: the pair of 1002 and 302 is gone.
		assertFalse(subscribed(1002, 302));
		assertEquals(Arrays.asList("Dove Events Co."), rows(list, R.id.subscribe_name));

		// The link is resolved through the package manager the way a browser would send it, with
		// ACTION_VIEW and the BROWSABLE category; the matched activity's class is then set
		// explicitly so Robolectric can build it.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("eventdove://subscribe?organizerId=303"));
		link.addCategory(Intent.CATEGORY_BROWSABLE);
		Intent resolved = new Intent(link).setClassName(RuntimeEnvironment.getApplication(),
				organizers.getPackageManager().resolveActivity(link, 0).activityInfo.name);
		assertEquals(SubscribeOrganizersActivity.class.getName(), resolved.getComponent().getClassName());
		SubscribeOrganizersActivity linked = start(SubscribeOrganizersActivity.class, resolved);
		// Opening the link alone subscribes user 1002 to organiser 303.
		waitFor(() -> subscribed(1002, 303));
		ListView linkedList = (ListView) linked.findViewById(R.id.list_organizer_subscribe);
		waitFor(() -> rows(linkedList, R.id.subscribe_name).size() == 2);
		// The list shows the organiser still subscribed plus the one just added through the link.
		assertEquals(Arrays.asList("Dove Events Co.", "Music Hall"), rows(linkedList, R.id.subscribe_name));
	}

	/** An organiser's other events, after subscribing to that organiser. */
	@Test
	public void organiserEventsAfterSubscribing() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		// Removing the existing subscription makes the screen start from its empty state.
		server.state().getSubscriptions().removeIf(s -> s[0] == 1002 && s[1] == 301);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeEventsActivity.class);
		intent.putExtra("event", myEvent("2001"));
		SubscribeEventsActivity activity = start(SubscribeEventsActivity.class, intent);
		View empty = activity.findViewById(R.id.subscribe_events_empty);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);

		click(activity, R.id.subscribe_events_btn);
		// Tapping the button first has to create the subscription on the server; only then does
		// the list of that organiser's events show.
		waitFor(() -> subscribed(1002, 301));
		ListView list = (ListView) activity.findViewById(R.id.subscribe_events_list);
		waitFor(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
		assertEquals(Arrays.asList("Mobile Dev Summit 2030", "Cloud Workshop", "Winter Gala 2024"),
				rows(list, R.id.event_list_item_title));
	}

	/** A failed load shows the error view, not an empty list. */
	@Test
	public void organiserEventsFailedLoadShowsError() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeEventsActivity.class);
		intent.putExtra("event", myEvent("2001"));
		// The user is removed only after myEvent has loaded the event, so the event extra is valid
		// while every request from this session fails.
		server.state().getUsers().remove(server.state().user(1002));
		SubscribeEventsActivity activity = start(SubscribeEventsActivity.class, intent);
		View error = activity.findViewById(R.id.subscribe_events_error);
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.subscribe_events_list).getVisibility());
	}

	/** Without a maps app, an event's address opens the in-app map, which marks the place. */
	@Test
	public void eventAddressOnTheMap() throws Exception {
		SubscribeEventsDetailActivity detail = openSubscribedEvent(0);
		// checkActivities(true) makes startActivity throw for intents that nothing resolves, so
		// the app's fallback for a missing maps app runs and starts MapViewActivity instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(detail, R.id.toMap);
		Intent intent = nextStarted(detail);
		assertEquals(MapViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("88 Century Avenue, Pudong, Shanghai", intent.getStringExtra("eventAddress"));
		MapViewActivity map = start(MapViewActivity.class, intent);
		MapView mapView = (MapView) map.findViewById(R.id.bmapsView);
		// A single overlay is the place marker; no toast means the map reported no error.
		waitFor(() -> mapView.getOverlays().size() == 1);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/** An event's website in the in-app browser, shared from there. */
	@Test
	public void eventWebsiteAndSharing() throws Exception {
		// Row 3 of the subscribed list is the AI Night event.
		SubscribeEventsDetailActivity detail = openSubscribedEvent(3);
		click(detail, R.id.go_to_detail);
		WebBrowserActivity browser = start(WebBrowserActivity.class, nextStarted(detail));
		assertEquals("AI Night", ((TextView) browser.findViewById(R.id.tv_title_text)).getText().toString());
		assertEquals("http://ainight.eventdove.com",
				shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());

		seedWeiboAccount();
		click(browser, R.id.iv_right_button);
		String shared = shareToWeibo();
		// The shared text is passed as the assertion message, so a failure shows what was actually
		// shared.
		assertTrue(shared, shared.contains("AI Night") && shared.contains("http://ainight.eventdove.com"));
	}
}
