/*
 * Runs the api task classes end to end through TaskManager's parallel pool against an in-process
 * HttpServer. Each test puts canned JSON into replies for the paths a task will call. It then
 * calls run, which blocks on a latch until onSuccess or onFailed. Finally it checks the task's
 * parsed getters and what the handler recorded in received. Both server settings point at the same
 * port for the duration of each test, so weibo URLs are answered here too.
 */
package com.zalralin.eventdove.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalralin.eventdove.db.store.AttendeeDao;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.task.TaskCallback;
import com.zalralin.eventdove.task.TaskManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * api/ tasks through TaskManager against a local HTTP server named by the eventdove.server
 * property.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTaskTest {

	/**
	 * New for each test and stopped at once in stopServer, so no exchange outlives its test.
	 */
	private HttpServer server;

	/** Reply body per path, and the form body each path last received. */
	private final Map<String, String> replies = new HashMap<String, String>();
	private final Map<String, String> received = new HashMap<String, String>();

	@Before
	public void startServer() throws Exception {
		// The tasks save through UserDao and AttendeeDao, so those singletons are cleared to keep
		// each test's writes in its own store.
		for (Class<?> dao : new Class<?>[] { UserDao.class, AttendeeDao.class }) {
			java.lang.reflect.Field f = dao.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// Port 0 lets the operating system choose a free port; the chosen port is read back below
		// for the two properties.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				// Records the method and body as one string, e.g. POST
				// eventId=9&barcode=B1&status=1. A later request to the same path overwrites the
				// entry, so only the last request is checked.
				received.put(path, exchange.getRequestMethod() + " " + read(exchange.getRequestBody()));
				// replies.get returns null for a path with no reply, and the handler then throws,
				// so a test must put a reply for every path the task calls.
				byte[] body = replies.get(path).getBytes("UTF-8");
				// The declared length is the byte count of the UTF-8 body, which differs from the
				// string length once any non-ASCII character appears.
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		System.setProperty("eventdove.server", "http://127.0.0.1:" + server.getAddress().getPort());
		System.setProperty("eventdove.weibo", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		server.stop(0);
		// Cleared so that code running after this class does not reach a port that is closed.
		System.clearProperty("eventdove.server");
		System.clearProperty("eventdove.weibo");
	}

	@Test
	public void checkInSucceedsAndAnErrorCodeFails() throws Exception {
		// The same path answers first with errorCode 90000 and a return object, then with 10001
		// and an empty object, which must end in onFailed.
		String path = "/open/v2/check_attendee_in_or_out_with_return.do";
		replies.put(path, "{\"errorCode\":\"90000\",\"returnObject\":"
				+ "{\"checkinStatus\":1,\"userName\":\"Ann\",\"attendeeCount\":12}}");
		CheckinRequest request = new CheckinRequest(path, "9", "B1", 1);
		assertEquals("success", run(request));
		assertEquals(1, request.getCheckinStatus());
		assertEquals(12, request.getAttendeeCount());
		assertTrue(received.get(path).startsWith("POST "));
		// The constructor arguments 9, B1 and 1 come out as the form fields eventId, barcode and
		// status, in that order.
		assertTrue(received.get(path).contains("eventId=9&barcode=B1&status=1"));

		replies.put(path, "{\"errorCode\":\"10001\",\"returnObject\":{}}");
		assertEquals("failed", run(new CheckinRequest(path, "9", "B1", 1)));
	}

	@Test
	public void rosterSyncStoresAllAttendeesAndReachesFullProgress() throws Exception {
		StringBuilder list = new StringBuilder();
		// Builds a 400-entry attendee list B0 to B399, with sortedStr alternating between a and b
		// by even and odd index.
		for (int i = 0; i < 400; i++) {
			list.append(i == 0 ? "" : ",").append("{\"barcode\":\"B").append(i)
					.append("\",\"firstName\":\"F\",\"lastName\":\"L\",\"sortedStr\":\"").append(i % 2 == 0 ? "a" : "b")
					.append("\",\"checkIn\":0}");
		}
		// The sync task also calls this path, so it needs a reply even though the test checks
		// nothing from it.
		replies.put("/open/sync_attendee_status.do", "{\"errorCode\":\"90000\",\"returnObject\":[]}");
		replies.put("/open/v2/get_app_attendees.do", "{\"errorCode\":\"90000\",\"returnObject\":"
				+ "{\"maxTime\":1,\"attendeeList\":[" + list + "]}}");
		final List<Integer> progress = new ArrayList<Integer>();
		// Progress arrives as messages on the main looper carrying the value in arg1, so nothing
		// is collected until the looper is idled.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				progress.add(msg.arg1);
			}
		};

		assertEquals("success", run(new ProgressAttendeeSyncTask("/open/v2/get_app_attendees.do", "9", "", 0, handler)));
		// Delivers the queued progress messages; without it progress could still be empty when its
		// last element is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(400, AttendeeDao.getInstance().countAttendees("9"));
		// Only the final value is checked, since the number of steps may vary: whatever steps are
		// reported, the sync must end at 100.
		assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
	}

	@Test
	public void weiboCallsGoToTheWeiboSetting() throws Exception {
		replies.put("/2/friendships/friends/bilateral.json",
				"{\"users\":[{\"id\":5000000001,\"screen_name\":\"Sam\",\"profile_image_url\":\"http://x/1.png\"}]}");
		// The URL names the public Weibo host, yet the local server answers, which shows the task
		// sends the request to the eventdove.weibo setting instead.
		UsersTask task = new UsersTask("https://api.weibo.com/2/friendships/friends/bilateral.json?access_token=t&uid=1");
		assertEquals("success", run(task));
		assertEquals("Sam", task.getUsers().get(0).getScreen_name());
		// 5000000001 is beyond the int range, so the parsed id must be kept as a long.
		assertEquals(5000000001L, task.getUsers().get(0).getId());
	}

	@Test
	public void apkIsFetchedWithGetIntoExternalStorage() throws Exception {
		replies.put("/app/eventdove.apk", "APK");
		ApkDownloadRequest request = new ApkDownloadRequest("/app/eventdove.apk");
		assertEquals("success", run(request));
		// A GET sends no body, so the recorded entry is the method, a space and an empty string.
		assertEquals("GET ", received.get("/app/eventdove.apk"));
		// The reply body is the three bytes APK, so a file length of 3 means the whole body was
		// written.
		assertEquals(3, request.getApkFile().length());
	}

	/** Runs the task on TaskManager's pool and says which callback came. */
	private static String run(ApiTask task) throws InterruptedException {
		// Whichever thread makes the callback, countDown before await orders the write to
		// result[0] before this thread reads it.
		final String[] result = new String[1];
		final CountDownLatch done = new CountDownLatch(1);
		TaskManager.getInstance().runParallel(task, new TaskCallback() {
			@Override
			public void onSuccess() {
				result[0] = "success";
				done.countDown();
			}

			@Override
			public void onFailed() {
				result[0] = "failed";
				done.countDown();
			}
		});
		// A task that never calls back fails the test after 30 s instead of blocking the suite.
		assertTrue(done.await(30, TimeUnit.SECONDS));
		return result[0];
	}

	/**
	 * Reads the whole request body in 1 KB chunks until end of stream; an empty body gives an
	 * empty string.
	 */
	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buff = new byte[1024];
		int n;
		while ((n = in.read(buff)) != -1) {
			out.write(buff, 0, n);
		}
		return out.toString("UTF-8");
	}
}
