/*
 * Opens each organiser messaging screen the way the app does: organiserEvent signs in, loads the
 * event list and saves each MiniEvent to EventDao, eventPage builds the event page, and openTile
 * taps a tile and builds the started screen from the recorded intent. Tests seed the test server's
 * State (threads, contact messages, Weibo statuses), then check rows built by each list's adapter
 * and what the server received. Failure cases point the eventdove.server or eventdove.weibo system
 * property at an unreachable path. pullDown and loadMore drive the pull-to-refresh header and the
 * load-more footer with synthetic touches and clicks.
 */
package com.zalralin.eventdove.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralin.eventdove.JobTestCase;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.MiniEventsTask;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.db.store.EventDao;
import com.zalralin.eventdove.ui.DoWithTopicsActivity;
import com.zalralin.eventdove.ui.OrganizedEventDetailActivity;
import com.zalralin.eventdove.ui.ReplyContactUsActivity;
import com.zalralin.eventdove.ui.SendMessagesActivity;
import com.zalralin.eventdove.ui.UserMessagesActivity;
import com.zalralin.eventdove.ui.WebSiteMessagesActivity;
import com.zalralin.eventdove.ui.WorkmatesActivity;
import com.zalralin.eventdove.ui.common.EventDoveApp;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/**
 * The organiser's texts, workmates, site messages, contact-us replies and the
 * event's Weibo topic, each opened with the extras its caller (a tile of EventDetailFragment, a
 * row, the topics tab) sends.
 */
public class OrganiserMessagingJobsTest extends JobTestCase {

	/** Signs the organiser in and loads the events as the home list does; answers the one asked for. */
	private MiniEvent organiserEvent(String eventId) throws Exception {
		signIn("organiser@eventdove.test", "organiser123");
		MiniEventsTask task = new MiniEventsTask("/open/v2/get_events.do");
		task.execute();
		MiniEvent found = null;
		for (MiniEvent e : task.getMiniEvents()) {
			// Every listed event is saved, not only the one asked for, mirroring what the home
			// list leaves in the store.
			EventDao.getInstance().save(e);
			if (e.getEventId().equals(eventId)) {
				found = e;
			}
		}
		// Null when the event is not listed; callers pass the result on without checking.
		return found;
	}

	/** The organiser's page of the event, as a row of the home list opens it. */
	private OrganizedEventDetailActivity eventPage(MiniEvent event) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganizedEventDetailActivity.class)
				.putExtra("event", event);
		return open(OrganizedEventDetailActivity.class, intent);
	}

	/** Taps a tile of the event page's overview and opens the screen it starts. */
	private <T extends Activity> T openTile(int tile, Class<T> screen, MiniEvent event) {
		OrganizedEventDetailActivity page = eventPage(event);
		click(page, tile);
		// Robolectric records the started intent instead of launching it, so the intent is checked
		// for the expected screen and then built by hand.
		Intent intent = nextStarted(page);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	private <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static int count(ListView list) {
		// A null from rows counts as zero, so waitFor can poll this before the list has an
		// adapter.
		return rows(list) == null ? 0 : rows(list).getCount();
	}

	/** The row view the app's adapter makes for the position. */
	private static View row(ListView list, int position) {
		// A fresh view is built with no convert view, so the position need not be on screen.
		return rows(list).getView(position, null, list);
	}

	/**
	 * Joins all text in the view tree depth-first, each child's text followed by '|', so contains
	 * checks find a name anywhere in a row; e.g. a row with text views A and B gives A|B|.
	 */
	private static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(text(((ViewGroup) view).getChildAt(i))).append('|');
			}
		}
		return sb.toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Idling after the click lets the dialog's handler finish before the test reads the results.
	 */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void textsHoldersOfChosenTickets() throws Exception {
		SendMessagesActivity screen = openTile(R.id.layout_send, SendMessagesActivity.class, organiserEvent("2001"));
		final AlertDialog[] picker = new AlertDialog[1];
		// The picker can only open once the tickets have loaded.
		waitFor(() -> {
			try {
				click(screen, R.id.st_involved_tickets);
			} catch (NullPointerException notLoadedYet) {
				return false;
			}
			return (picker[0] = ShadowAlertDialog.getLatestAlertDialog()) != null;
		});
		// Free Pass(17), VIP Pass(6), Early Bird(3): choose the VIP holders.
		shadowOf(picker[0]).clickOnItem(1);
		press(picker[0], AlertDialog.BUTTON_POSITIVE);
		assertEquals("VIP Pass(6)", ((TextView) screen.findViewById(R.id.st_involved_tickets)).getText().toString());
		type(screen, R.id.st_message_edit, "Doors open at 8:30.");
		click(screen, R.id.sms_send_btn);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirmation has to mention the 6 holders chosen; the server later reports fewer
		// recipients.
		assertTrue(shadowOf(confirm).getMessage().toString().contains("6"));
		press(confirm, AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> "消息发送成功".equals(toast()));
		State.Sms sms = server.state().getSmsLog().get(0);
		assertEquals("4002", sms.ticketIds);
		assertEquals("Doors open at 8:30.", sms.content);
		assertEquals(4, sms.recipients); // two VIP holders have no phone number
	}

	@Test
	public void workmatesSearchCallAndText() throws Exception {
		WorkmatesActivity screen = openTile(R.id.layout_workmates, WorkmatesActivity.class, organiserEvent("2001"));
		ListView list = (ListView) screen.findViewById(R.id.contentList);
		// The filter is checked with no wait after typing, so it works on the rows already loaded
		// without a server call.
		waitFor(() -> count(list) == 3);
		type(screen, R.id.searchEditText, "Stage");
		assertEquals(1, count(list));
		View wu = row(list, 0);
		assertTrue(text(wu).contains("Wu Wei"));
		wu.findViewById(R.id.workmates_call_button).performClick();
		// Both buttons start their intent directly with the workmate's phone number, one to call
		// and one to text.
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000602", call.getDataString());
		wu.findViewById(R.id.workmates_sms_button).performClick();
		Intent sms = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900000602", sms.getDataString());
	}

	/** Adds site messages for event 2001 so that there are 25, more than one page of 20. */
	private void moreSiteMessages() {
		// Starting at 13 on top of the event's existing site messages makes 25; the ids run from
		// 7313 to 7325, with times rising with i.
		for (int i = 13; i <= 25; i++) {
			State.Thread t = new State.Thread();
			t.id = 7300 + i;
			t.type = 2;
			t.eventId = 2001;
			t.title = "Question from the website";
			t.visitorName = "Visitor " + i;
			t.participants.add(1001);
			State.Message m = new State.Message();
			m.id = 9300 + i;
			m.content = "Website question " + i + ": is there parking?";
			m.time = String.format("2025-02-%02d 09:00:00", i);
			t.messages.add(m);
			server.state().getThreads().add(t);
		}
	}

	@Test
	public void siteMessagesPageByPage() throws Exception {
		MiniEvent event = organiserEvent("2001");
		moreSiteMessages();
		WebSiteMessagesActivity screen = openTile(R.id.layout_messages, WebSiteMessagesActivity.class, event);
		ListView list = (ListView) screen.findViewById(R.id.contentList);
		waitFor(() -> count(list) == 20);
		TextView end = (TextView) screen.findViewById(R.id.indicatorCompleteText);
		// A page of exactly 20 leaves more to fetch, so the end text must not show yet; the footer
		// text's parent is the view that takes the tap.
		assertNotEquals("a full first page is not the end", "The  End", end.getText().toString());
		((View) end.getParent()).performClick();
		waitFor(() -> count(list) == 25);
		assertEquals("The  End", end.getText().toString());
		// Question 1 in the last row shows the list runs newest first.
		assertTrue(text(row(list, 24)).contains("Website question 1:"));
	}

	@Test
	public void aFullNextPageIsNotTheEnd() throws Exception {
		MiniEvent event = organiserEvent("2001");
		moreSiteMessages();
		for (int i = 1; i <= 20; i++) { // 45 in all: pages of 20, 20 and 5
			State.Thread t = new State.Thread();
			t.id = 7400 + i;
			t.type = 2;
			t.eventId = 2001;
			t.participants.add(1001);
			State.Message m = new State.Message();
			m.id = 9400 + i;
			m.content = "Later question " + i;
			m.time = String.format("2025-03-%02d 09:00:00", i);
			t.messages.add(m);
			server.state().getThreads().add(t);
		}
		WebSiteMessagesActivity screen = openTile(R.id.layout_messages, WebSiteMessagesActivity.class, event);
		ListView list = (ListView) screen.findViewById(R.id.contentList);
		waitFor(() -> count(list) == 20);
		TextView end = (TextView) screen.findViewById(R.id.indicatorCompleteText);
		((View) end.getParent()).performClick();
		waitFor(() -> count(list) == 40);
		// Only the short page of 5 after 40 may set the end text.
		assertNotEquals("a full second page is not the end", "The  End", end.getText().toString());
		((View) end.getParent()).performClick();
		waitFor(() -> count(list) == 45);
		assertEquals("The  End", end.getText().toString());
	}

	@Test
	public void replyToContactUsMessage() throws Exception {
		UserMessagesActivity screen = openTile(R.id.layout_user_messages, UserMessagesActivity.class, organiserEvent("2001"));
		ListView list = (ListView) screen.findViewById(R.id.lv_message_list);
		waitFor(() -> count(list) == 3);
		View press = row(list, 1); // newest first: University, Daily Tech, Visitor Inc.
		assertTrue(text(press).contains("Daily Tech"));
		press.performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		// The reply screen is built from the intent the row tap started.
		ReplyContactUsActivity reply = open(ReplyContactUsActivity.class, intent);
		assertTrue(text(reply.findViewById(R.id.reply_contact_us_message)).contains("Can we get press passes?"));
		type(reply, R.id.reply_msg_cont, "Yes, write to press@eventdove.test.");
		click(reply, R.id.reply_send_btn);
		waitFor(() -> "回复成功".equals(toast()));
		assertTrue(text(reply.findViewById(R.id.reply_msg_list)).contains("Yes, write to press@eventdove.test."));
		// Index 1 of the server's list is the message replied to; it must hold exactly the one
		// reply sent.
		State.ContactMessage asked = server.state().getContactMessages().get(1);
		assertEquals("8002", asked.siteMailId);
		assertEquals(List.of("Yes, write to press@eventdove.test."), asked.replies);
	}

	@Test
	public void aNextPageThatFailsCanBeLoadedAgain() throws Exception {
		MiniEvent event = organiserEvent("2001");
		for (int i = 4; i <= 23; i++) { // 23 messages, more than one page of 20
			State.ContactMessage c = new State.ContactMessage();
			c.siteMailId = "" + (8100 + i);
			c.eventId = 2001;
			c.fromName = "Visitor " + i;
			c.subject = "Visitor Inc.";
			c.replyAddress = "visitor" + i + "@example.org";
			c.content = "Question " + i + ": is there parking?";
			c.sendTime = String.format("2025-01-%02d 09:00:00", i);
			server.state().getContactMessages().add(c);
		}
		UserMessagesActivity screen = openTile(R.id.layout_user_messages, UserMessagesActivity.class, event);
		ListView list = (ListView) screen.findViewById(R.id.lv_message_list);
		waitFor(() -> count(list) == 20);
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		// Pointing the server base at an unreachable path makes the footer's request fail; it is
		// set back before the retry.
		System.setProperty("eventdove.server", server.baseUrl() + "/unreachable");
		footer.performClick();
		// The spinner hiding marks the end of the failed request.
		waitFor(() -> footer.findViewById(R.id.pb_footer).getVisibility() == View.GONE);
		System.setProperty("eventdove.server", server.baseUrl());
		// The footer must stay tappable and must not show the end text, or the retry could not
		// load the last 3.
		assertTrue(footer.isClickable());
		assertNotEquals("The  End", text(footer.findViewById(R.id.tv_footer_text)));
		footer.performClick();
		waitFor(() -> count(list) == 23);
	}

	/** Opens the event's page on its topics tab, as the organiser's event list opens it. */
	private ListView topicsTab(MiniEvent event) {
		// The last searched keyword is kept in a static of the app between screens.
		EventDoveApp.getSearchState().setLastKeyword(null);
		// The keyword is cleared first so a search from an earlier test cannot leak in; page index
		// 2 of the pager is the topics tab.
		OrganizedEventDetailActivity page = eventPage(event);
		((ViewPager) page.findViewById(R.id.vPager)).setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		// The list is looked up within this page.
		return (ListView) page.findViewById(R.id.mini_listview);
	}

	@Test
	public void setSearchRefreshAndPageTheTopic() throws Exception {
		// With an empty topic the organiser has to set one before any posts load.
		server.state().event(2001).topic = "";
		ListView topics = topicsTab(organiserEvent("2001"));
		EditText input = (EditText) topics.findViewById(R.id.input_topic);
		input.setText("MobileSummit2030");
		topics.findViewById(R.id.btn_search_topic).performClick();
		// Search saves the topic on the server and loads the first 10 posts, newest first, with
		// post 13 on top.
		waitFor(() -> count(topics) == 10);
		assertEquals("MobileSummit2030", server.state().event(2001).topic);
		assertEquals("话题设置成功", toast());
		assertTrue(text(row(topics, 0)).contains("post 13"));
		// Load more adds the other 3 posts, ending with post 1.
		loadMore(topics);
		waitFor(() -> count(topics) == 13);
		assertTrue(text(row(topics, 12)).contains("post 1:"));
		// Refreshing drops back to the first page of 10.
		pullDown(topics);
		waitFor(() -> count(topics) == 10);
	}

	@Test
	public void topicWithReservedCharactersIsSearchedAndPaged() throws Exception {
		for (int i = 1; i <= 12; i++) {
			State.Status status = new State.Status();
			status.id = 3600000000L + i;
			status.userId = 1900002;
			// A topic with a percent sign and non-ASCII text checks that the topic survives both
			// the search request and the paging request.
			status.text = "#折扣50%# 第" + i + "条";
			status.created = "2025-05-" + (10 + i) + " 10:00:00";
			status.source = "Weibo for Android";
			server.state().getWeibo().statuses.add(status);
		}
		server.state().event(2001).topic = "折扣50%";
		ListView topics = topicsTab(organiserEvent("2001"));
		// The 12 matching statuses come as a page of 10 and then a page of 2.
		waitFor(() -> count(topics) == 10);
		loadMore(topics);
		waitFor(() -> count(topics) == 12);
	}

	@Test
	public void failedTopicRefreshStopsTheSpinner() throws Exception {
		ListView topics = topicsTab(organiserEvent("2001"));
		waitFor(() -> count(topics) == 10);
		// Only the Weibo calls fail; the header must show the loading hint during the refresh,
		// drop it once the failure returns, and keep the 10 rows.
		System.setProperty("eventdove.weibo", server.baseUrl() + "/unreachable");
		pullDown(topics);
		// Position 0 of the adapter is the pull-to-refresh header.
		View header = topics.getAdapter().getView(0, null, topics);
		String loading = RuntimeEnvironment.getApplication().getString(R.string.xlist_header_hint_loading);
		assertTrue(text(header).contains(loading));
		waitFor(() -> !text(header).contains(loading));
		assertEquals(10, count(topics));
	}

	@Test
	public void anEmailAddressInATopicIsALink() throws Exception {
		// Status index 12 is the newest, which row 0 shows.
		server.state().getWeibo().statuses.get(12).text = "#MobileSummit2030# post 13: questions to press@eventdove.com";
		ListView topics = topicsTab(organiserEvent("2001"));
		waitFor(() -> count(topics) == 10);
		TextView content = (TextView) row(topics, 0).findViewById(R.id.contentText);
		URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
		assertEquals(1, links.length);
		// Only the address becomes a link, with the mailto scheme.
		assertEquals("mailto:press@eventdove.com", links[0].getURL());
	}

	/** Taps the list's load-more footer, its last row. */
	private static void loadMore(ListView list) {
		// The footer's first child takes the click, not the footer itself.
		ListAdapter all = list.getAdapter();
		((ViewGroup) all.getView(all.getCount() - 1, null, list)).getChildAt(0).performClick();
	}

	/** Scrolls the list to its top and pulls it down far enough to refresh it. */
	private static void pullDown(ListView list) {
		// Pull-to-refresh only starts with the list at its top.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Twenty moves from y 60 to 1010 in steps of 50, about 950 pixels in all, with event times
		// rising so the gesture reads as a drag.
		for (int y = 60; y <= 1010; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		// Lifting at 1010 ends a pull long enough to trigger the refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, 1010, 0));
	}

	@Test
	public void postRepostAndCommentOnWeibo() throws Exception {
		ListView topics = topicsTab(organiserEvent("2001"));
		waitFor(() -> count(topics) == 10);
		Activity page = (Activity) topics.getContext();
		List<State.Status> statuses = server.state().getWeibo().statuses;
		// New statuses are appended, so before marks where the repost and the new post land.
		int before = statuses.size();

		row(topics, 0).findViewById(R.id.retweetLayout).performClick();
		DoWithTopicsActivity repost = open(DoWithTopicsActivity.class, shadowOf(page).getNextStartedActivity());
		click(repost, R.id.do_submit_btn);
		waitFor(() -> statuses.size() == before + 1);
		// The repost must point at the status shown in row 0; the comment below must point at row
		// 1's status.
		assertEquals(3500000012L, statuses.get(before).retweetedId);

		row(topics, 1).findViewById(R.id.replyLayout).performClick();
		DoWithTopicsActivity comment = open(DoWithTopicsActivity.class, shadowOf(page).getNextStartedActivity());
		type(comment, R.id.integrate_append_text, "See you there!");
		click(comment, R.id.do_submit_btn);
		waitFor(() -> server.state().getWeibo().comments.size() == 1);
		assertEquals(3500000011L, server.state().getWeibo().comments.get(0).statusId);
		assertEquals("See you there!", server.state().getWeibo().comments.get(0).text);

		// The share button pre-fills the topic as a hashtag and posts it as a new status with no
		// retweet id.
		topics.findViewById(R.id.btn_share_topic).performClick();
		DoWithTopicsActivity post = open(DoWithTopicsActivity.class, shadowOf(page).getNextStartedActivity());
		assertEquals("#MobileSummit2030#", ((EditText) post.findViewById(R.id.integrate_append_text)).getText().toString());
		click(post, R.id.do_submit_btn);
		waitFor(() -> statuses.size() == before + 2);
		assertEquals("#MobileSummit2030#", statuses.get(before + 1).text);
		assertEquals(0L, statuses.get(before + 1).retweetedId);
	}

	@Test
	public void aCommentThatFailsKeepsItsText() throws Exception {
		ListView topics = topicsTab(organiserEvent("2001"));
		waitFor(() -> count(topics) == 10);
		Activity page = (Activity) topics.getContext();
		row(topics, 1).findViewById(R.id.replyLayout).performClick();
		DoWithTopicsActivity comment = open(DoWithTopicsActivity.class, shadowOf(page).getNextStartedActivity());
		type(comment, R.id.integrate_append_text, "See you there!");
		// Only the Weibo calls fail; the typed text must survive the failure so it can be sent
		// again.
		System.setProperty("eventdove.weibo", server.baseUrl() + "/unreachable");
		click(comment, R.id.do_submit_btn);
		waitFor(() -> comment.getString(R.string.msg_send_failed).equals(toast()));
		assertEquals("See you there!", text(comment.findViewById(R.id.integrate_append_text)));
	}
}
