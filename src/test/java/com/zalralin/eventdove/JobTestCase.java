/*
 * Shared base for the end-to-end job tests. Before each test it clears the app's static singletons
 * and starts a new StandInServer. After each test it drains the app's task executors and then
 * stops the server. Subclasses drive screens through Robolectric and use these helpers to sign in,
 * read started intents, simulate gestures and play the LinkedIn browser round trip. Most helpers
 * rest on waitFor, which alternates idling the main looper with short real sleeps so that
 * TaskManager threads can finish and post their results back.
 */
package com.zalralin.eventdove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralin.eventdove.api.LoginRequest;
import com.zalralin.eventdove.api.TicketAttendeeRequest;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.TicketsBean;
import com.zalralin.eventdove.bean.UserBean;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.open.LinkedInBrowserActivity;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.common.EventDoveApp;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * Base of the job tests: each test runs the app under Robolectric against a freshly seeded
 * stand-in server on 127.0.0.1 (stubs/standin/server), which the app reaches through the
 * eventdove.server and eventdove.weibo settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestCase {

	/** Classes whose static singleton would otherwise outlive the test that made it. */
	private static final String[] SINGLETONS = { "ui.common.ImageCache", "attendee.MiniEventFragment",
			"attendee.SettingsFragment", "attendee.JoinedEventDetailFragment", "attendee.MessagesFragment",
			"attendee.SubscribedEventsFragment", "attendee.AttendeeListFragment", "attendee.GuestScheduleFragment",
			"attendee.GuestScheduleAltFragment", "attendee.TicketListFragment" };

	/**
	 * Set anew by startServer for every test; subclasses read and change its seeded state through
	 * it, and some stop it early to simulate a lost connection.
	 */
	protected StandInServer server;

	/**
	 * Runs before each test so that no fragment, cache or search built in an earlier test's
	 * application survives into this one.
	 */
	@Before
	public void startServer() throws Exception {
		// Each named class must keep a static field called instance, or Class.forName or
		// getDeclaredField throws and the test fails before it starts; setting the field to null
		// makes the next getInstance-style access build a new one.
		for (String name : SINGLETONS) {
			Field field = Class.forName("com.zalralin.eventdove." + name).getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		// Replaced with a new SearchState instead of nulled, so code that reads the static field
		// never sees null.
		Field search = EventDoveApp.class.getDeclaredField("searchState");
		search.setAccessible(true);
		search.set(null, new EventDoveApp.SearchState());
		// Started only after the reset, so every request the test makes reaches a freshly seeded
		// server.
		server = StandInServer.start();
	}

	/**
	 * Runs after each test, even one that failed, so the next test never inherits work that is
	 * still pending.
	 */
	@After
	public void stopServer() throws Exception {
		// Requests still queued from this test would otherwise reach the next test's server.
		for (String name : new String[] { "serialExecutor", "parallelExecutor" }) {
			Field field = TaskManager.class.getDeclaredField(name);
			field.setAccessible(true);
			ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
			// Waits up to 5 s per executor, polling every 10 ms, until nothing is running or
			// queued; after the timeout the server is stopped anyway, so a task still running then
			// meets a stopped server instead of hanging the suite.
			long end = System.currentTimeMillis() + 5000;
			while ((executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
				Thread.sleep(10);
			}
		}
		server.stop();
	}

	/** Signs in as the sign-in screen does: the app's LoginRequest saves the user, and the login is remembered. */
	protected void signIn(String email, String password) throws Exception {
		// execute() runs the request on the calling thread, so the user is already saved when the
		// next line runs.
		new LoginRequest("/open/v2/auth.do", new UserBean(email, password, "0")).execute();
		// Without the remember flag a newly built LauncherActivity opens the sign-in screen; with
		// it, the launcher signs in by token, as launcherOpensSignInOrSignsInByToken checks.
		UserPreferences.getInstance().setRemember(true);
	}

	/** The signed-in attendee's event as the ticket list has it, the MiniEvent its rows pass on. */
	protected MiniEvent ticketEvent(String eventId) throws Exception {
		// Needs a signed-in user. The request fetches all of that attendee's tickets, and the loop
		// returns the MiniEvent of the first ticket whose event id matches.
		TicketAttendeeRequest request = new TicketAttendeeRequest("/open/v2/get_attend_tickets.do");
		request.execute();
		for (TicketsBean t : request.getTickets()) {
			if (t.getMiniEvent().getEventId().equals(eventId)) {
				return t.getMiniEvent();
			}
		}
		// Reached only when no ticket matches, so a wrong or unseeded event id fails the test here
		// instead of later with a null event.
		throw new AssertionError("no ticket for " + eventId);
	}

	protected Intent eventIntent(Class<?> screen, MiniEvent event) {
		// An explicit intent to the given screen, carrying the MiniEvent under the extra named
		// event.
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("event", event);
	}

	/** Lets background work and the main looper run (time passing by 50 ms a turn) until the condition holds. */
	protected void waitFor(BooleanSupplier condition) {
		// The limit counts real time, not looper time, so idleFor pushing the simulated clock
		// ahead cannot stretch or shorten the 15 s budget.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Pending main-looper work runs first, so a condition that is already met returns
			// without sleeping.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				// The real sleep lets TaskManager threads make progress; they run outside the
				// paused main looper and post their results back to it.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			// Advances the main looper's clock by 50 ms so that messages posted with a delay also
			// come due. Each turn therefore moves simulated time 50 ms while about 20 ms of real
			// time passes.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** The next activity the given one started, waiting for it. */
	protected Intent nextStarted(Activity activity) {
		final Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the intent is captured in the
		// one-element array on the same turn it is first seen.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The next activity started from the application context or any activity, waiting for it. */
	protected Intent nextStartedInApp() {
		final Intent[] next = new Intent[1];
		// Same capture as nextStarted, but read through the application's shadow, so a start needs
		// no particular activity to be found.
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Pulls the list down from its top and lets go, as a finger would. */
	protected void pull(ListView list) {
		// Scrolling to row 0 and idling lays the list out at its top before the gesture, which the
		// pull needs.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// All three events share one timestamp and x = 10; the finger moves from y = 10 to y =
		// 800, a drag of 790 px straight down, and lifts there.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 800, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 800, 0));
	}

	protected static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The list's own adapter, without the header and footer rows. */
	protected static ListAdapter rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter;
		// unwrapping it makes positions and counts refer to data rows only.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/**
	 * Runs the step as a device runs it: Android throws NetworkOnMainThreadException when the main
	 * thread opens a connection (the app targets API 22), which the JVM under Robolectric does not.
	 */
	protected void onDevice(Runnable step) {
		// HttpURLConnection asks the default ProxySelector when it connects, so a selector that
		// throws on the main looper's thread turns every main-thread connection into
		// NetworkOnMainThreadException. The setting is process-wide and covers every connection
		// opened during the step.
		ProxySelector system = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				if (Looper.getMainLooper().isCurrentThread()) {
					throw new NetworkOnMainThreadException();
				}
				// Any other thread gets the original selector's answer unchanged.
				return system.select(uri);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				system.connectFailed(uri, address, e);
			}
		});
		try {
			step.run();
		} finally {
			// Restored in finally, so an exception thrown by the step cannot leave the throwing
			// selector in place for later tests.
			ProxySelector.setDefault(system);
		}
	}

	/**
	 * Opens LinkedInBrowserActivity with the intent its caller sent; the member grants access on
	 * the stand-in's authorisation page, whose redirect the browser's WebViewClient then handles.
	 * Returns the intent the browser started.
	 */
	protected Intent linkedInReturn(Intent browserIntent, String member) throws Exception {
		assertEquals(LinkedInBrowserActivity.class.getName(), browserIntent.getComponent().getClassName());
		// setup() runs the browser's create-to-resume steps, during which it loads the
		// authorisation URL into its WebView; the test reads that URL back instead of rendering
		// the page.
		LinkedInBrowserActivity browser = Robolectric.buildActivity(LinkedInBrowserActivity.class, browserIntent).setup().get();
		WebView webView = (WebView) browser.findViewById(R.id.webview);
		String page = shadowOf(webView).getLastLoadedUrl();
		// The test plays the browser's part by requesting the loaded URL itself. The URL must
		// already carry a query string, because the member is appended with an ampersand.
		HttpURLConnection connection = (HttpURLConnection) new URL(page + "&member=" + member).openConnection();
		// Redirects are not followed, so the Location header, which holds the callback URL the
		// browser would be sent to, can be read and handed to the WebViewClient.
		connection.setInstanceFollowRedirects(false);
		assertEquals(302, connection.getResponseCode());
		String redirect = connection.getHeaderField("Location");
		connection.disconnect();
		// true means the client took over the callback URL instead of loading it. The browser must
		// then be finishing and must have started the intent that is returned to the caller.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect));
		assertTrue(browser.isFinishing());
		return shadowOf(browser).getNextStartedActivity();
	}

	protected void click(Activity activity, int id) {
		// A missing view fails with its resource entry name instead of a NullPointerException. The
		// idle afterwards runs only what the click posted to the main looper; callers use waitFor
		// for any background work.
		View view = activity.findViewById(id);
		if (view == null) {
			fail("no view " + activity.getResources().getResourceEntryName(id));
		}
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
