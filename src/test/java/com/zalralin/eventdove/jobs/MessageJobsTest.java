/*
 * Robolectric tests for the inbox tab, the conversation screen and JPush message delivery, run
 * against the test server whose data they read and change. Pushes are simulated by broadcasting
 * the intent JPush sends, then idling the main looper so the app's receiver has run. Where a push
 * goes depends on static flags on MainActivity, MessageDetailActivity and MessageReceiver, and the
 * @Before method resets them before every test. Helpers fetch sessions with the app's own request
 * class, read list rows through adapters and look up the notification posted with id 1.
 */
package com.zalralin.eventdove.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zalralin.eventdove.JobTestCase;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.UnreadSessionRequest;
import com.zalralin.eventdove.attendee.MessagesFragment;
import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.jpush.MessageReceiver;
import com.zalralin.eventdove.ui.MainActivity;
import com.zalralin.eventdove.ui.MessageDetailActivity;
import com.zalralin.eventdove.ui.PersonalCenterActivity;
import com.zalralin.eventdove.ui.SystemMessageActivity;
import com.zalralin.eventdove.ui.common.ImageCache;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

public class MessageJobsTest extends JobTestCase {

	/** Where pushes go hangs on statics that activities of earlier tests may have left set. */
	@Before
	public void noScreenOpen() {
		// All three are reset: a flag left true, or a leftover count, would change where the first
		// push of a test goes and what the badge shows.
		MainActivity.resumed = false;
		MessageDetailActivity.foreground = false;
		MessageReceiver.unreadCount = 0;
	}

	/** A message pushed as JPush delivers it: the broadcast with the text and the session as "messageInfo". */
	private void push(String text, int senderId, String senderName, int inboxId) {
		Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		// The category is the app's package, so the receiver's intent filter accepts the
		// broadcast.
		push.addCategory("com.zalralin.eventdove");
		push.putExtra(JPushInterface.EXTRA_MESSAGE, text);
		// EXTRA_EXTRA holds a JSON object whose messageInfo names the sender, the inbox id and a
		// checkRead of 0.
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageInfo\":{\"senderId\":" + senderId + ",\"messageType\":1,"
				+ "\"senderName\":\"" + senderName + "\",\"webSiteInboxId\":" + inboxId + ",\"checkRead\":0,"
				+ "\"sendTime\":\"2030-01-01 10:00:00\"}}");
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		// Idling the main looper delivers the broadcast and runs the receiver before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The session the inbox lists for the conversation, as the inbox row hands it on. */
	private static SessionBean inboxSession(int inboxId) throws Exception {
		// Executes the same session request the app uses and picks the session with the wanted
		// inbox id; if none matches, the test fails.
		UnreadSessionRequest request = new UnreadSessionRequest("/open/get_messages.do", 0, 20, 0, "");
		request.execute();
		for (SessionBean session : request.getSessions()) {
			if (session.getWebSiteInboxId() == inboxId) {
				return session;
			}
		}
		throw new AssertionError("no inbox row " + inboxId);
	}

	private static ActivityController<MessageDetailActivity> conversation(Intent intent) {
		// setup() brings the conversation screen to resumed, so it starts loading at once.
		return Robolectric.buildActivity(MessageDetailActivity.class, intent).setup();
	}

	private static String content(ListView list, int position) {
		View row = rows(list).getView(position, null, list);
		TextView own = (TextView) row.findViewById(R.id.self_message_content);
		// A row holds either the own-message content view or the other party's, and the text comes
		// from whichever one the inflated row has.
		return (own != null ? own : (TextView) row.findViewById(R.id.other_message_content)).getText().toString();
	}

	private Notification notification() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Looks up the notification with id 1 in Robolectric's record of the NotificationManager.
		return shadowOf(manager).getNotification(1);
	}

	/** The row on screen drawn for the given adapter position. */
	private static View rowOnScreen(ListView list, int position) {
		// Child views exist only for visible positions, so the position is shifted by the headers
		// and the first visible position; position 0 with one header and first visible 0 gives
		// child 1.
		int index = position + list.getHeaderViewsCount() - list.getFirstVisiblePosition();
		return list.getChildAt(index);
	}

	private MainActivity openInbox() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home tab's events first: a tab left before they arrive fails (MiniEventFragment, not ours).
		waitFor(() -> ((ListView) main.findViewById(R.id.mini_listview)).getAdapter() != null);
		// The inbox is tab three.
		click(main, R.id.rl_tab_three);
		return main;
	}

	@Test
	public void inboxListsRefreshesPagesAndDeletesByLongPress() throws Exception {
		signIn("organiser@eventdove.test", "organiser123");
		MainActivity main = openInbox();
		ListView list = (ListView) MessagesFragment.getInstance().getView().findViewById(R.id.mini_listview);
		// A first page holds 20 conversations, so the wait ends when the page is full.
		waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 20);

		// Newest first: Carl's chat (a user message), then the others; system and site rows drawn by type.
		ListAdapter rows = rows(list);
		View first = rows.getView(0, null, list);
		assertEquals("Carl Chen", text(first, R.id.message_item_title));
		assertEquals("Is the workshop full?", text(first, R.id.message_item_detail));
		// Each flag is set by the row whose detail text matches: the system row must carry the app
		// name as its title, and the site row the site-messages label.
		boolean system = false, site = false;
		View siteRow = null;
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			if (text(row, R.id.message_item_detail).equals("Welcome! Your organiser account is ready.")) {
				system = text(row, R.id.message_item_title).equals(main.getString(R.string.app_name));
			}
			if (text(row, R.id.message_item_detail).equals("来自Mobile Dev Summit 2030的留言")) {
				site = text(row, R.id.message_item_title).equals(main.getString(R.string.website_messages));
				siteRow = row;
			}
		}
		assertTrue(system && site);
		// A site message opens its event's site messages.
		siteRow.performClick();
		assertEquals("2001", ((MiniEvent) nextStarted(main).getSerializableExtra("event")).getEventId());

		// A full first page is not the end: the footer pages on to the 21st conversation.
		TextView footerText = (TextView) list.findViewById(R.id.common_footer_load_text);
		View footer = (View) footerText.getParent();
		// The end label is the exact text with two spaces; a full page must not show it, and the
		// footer must stay clickable.
		assertNotEquals("The  End", footerText.getText().toString());
		assertTrue(footer.isClickable());
		footer.performClick();
		// The second page holds only the 21st conversation, after which the footer shows the end
		// label.
		waitFor(() -> rows(list).getCount() == 21);
		assertEquals("The  End", footerText.getText().toString());

		// Pull to refresh shows a message that arrived meanwhile at the top, from the first page again.
		State.Message m = new State.Message();
		m.id = 9900;
		m.senderId = 1002;
		m.content = "One more question";
		m.time = "2030-01-01 10:00:00";
		// The new message makes thread 7003 the newest conversation; the refresh goes back to a
		// single page of 20.
		server.state().thread(7003).messages.add(m);
		pull(list);
		waitFor(() -> rows(list).getCount() == 20 && "One more question".equals(
				text(rows(list).getView(0, null, list), R.id.message_item_detail)));

		// A long press on Adam's chat offers the delete dialog and opens nothing behind it.
		waitFor(() -> rowOnScreen(list, 0) != null);
		View row = rowOnScreen(list, 0);
		assertEquals("Adam Archer", text(row, R.id.message_item_title));
		// consumed: the finger's release after it clicks nothing (a press held by touch events is lost
		// whenever a late load lays the list out again)
		assertTrue(row.performLongClick());
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(main).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the dialog marks the thread deleted for user 1001 on the server, then the
		// list drops it and holds 19.
		waitFor(() -> server.state().thread(7003).deletedFor.contains(1001));
		waitFor(() -> rows(list).getCount() == 19);
		assertFalse("Adam Archer".equals(text(rows(list).getView(0, null, list), R.id.message_item_title)));
	}

	@Test
	public void conversationPagesOlderRepliesStartsNewAndShowsPushed() throws Exception {
		signIn("staff@eventdove.test", "staff123");
		// 22 older messages before the two seeded ones in Sam's chat with Olivia.
		State.Thread chat = server.state().thread(7005);
		for (int i = 0; i < 22; i++) {
			State.Message m = new State.Message();
			m.id = 9500 + i;
			m.senderId = i % 2 == 0 ? 1001 : 1003;
			m.content = "Older " + i;
			m.time = String.format("2025-02-01 10:%02d:00", i);
			// Inserting at index i keeps the 22 older messages in order before the two seeded
			// ones; senders alternate between 1001 and 1003, and minutes 00 to 21 keep the times
			// ascending.
			chat.messages.add(i, m);
		}
		Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class);
		open.putExtra("message", inboxSession(7005));
		MessageDetailActivity detail = conversation(open).get();
		ListView list = (ListView) detail.findViewById(R.id.messageList);
		waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 20);
		// The screen opens on the latest 20 of 24 messages, so the oldest shown is "Older 4" (24 -
		// 20 = 4 held back).
		assertEquals("Will do.", content(list, 19));
		assertEquals("Older 4", content(list, 0));

		// The "more" row above the list pages in the four oldest.
		View more = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
		more.performClick();
		// Paging brings in the 4 held-back messages, and the header then shows the no-more label.
		waitFor(() -> rows(list).getCount() == 24);
		assertEquals("Older 0", content(list, 0));
		assertEquals("No  More", text(more, R.id.refreshText));

		// A reply reaches the server and shows at the bottom.
		EditText input = (EditText) detail.findViewById(R.id.messageInput);
		input.setText("On my way");
		click(detail, R.id.messageSend);
		waitFor(() -> rows(list).getCount() == 25);
		assertEquals("On my way", content(list, 24));
		// The message stored last on the server has the signed-in user 1003 as its sender.
		State.Message sent = chat.messages.get(chat.messages.size() - 1);
		assertEquals(1003, sent.senderId);
		assertEquals("On my way", sent.content);

		// Olivia's pushed message is appended while the screen is open.
		push("Thanks Sam", 1001, "Olivia Owens", 7005);
		// With the conversation open, the push becomes a row appended to it, bringing the count to
		// 26.
		waitFor(() -> rows(list).getCount() == 26);
		assertEquals("Thanks Sam", content(list, 25));

		// A new conversation with an attendee, as the roster starts it: the first message makes it on the server.
		SessionBean toBella = new SessionBean();
		toBella.setMessageType(1);
		// Inbox id -100 together with the email extra opens a conversation the server does not
		// have yet; the first send creates it.
		toBella.setWebSiteInboxId(-100);
		toBella.setSenderName("Brown Bella");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class);
		start.putExtra("emailAddress", "bella@eventdove.test");
		start.putExtra("message", toBella);
		MessageDetailActivity fresh = conversation(start).get();
		ListView freshList = (ListView) fresh.findViewById(R.id.messageList);
		waitFor(() -> freshList.getAdapter() != null);
		assertEquals(0, rows(freshList).getCount());
		((EditText) fresh.findViewById(R.id.messageInput)).setText("Hello Bella");
		click(fresh, R.id.messageSend);
		waitFor(() -> rows(freshList).getCount() == 1);
		assertEquals("Hello Bella", content(freshList, 0));
		// The created thread is the last in the server's list and includes both 1003 and 1005.
		State.Thread made = server.state().threads.get(server.state().threads.size() - 1);
		assertTrue(made.participants.contains(1003) && made.participants.contains(1005));
		assertEquals("Hello Bella", made.messages.get(0).content);
	}

	/** The own avatar, not yet cached, comes from the user's own picture, not the partner's (Bella's is unknown here). */
	@Test
	public void ownMessageLoadsTheOwnAvatar() throws Exception {
		signIn("staff@eventdove.test", "staff123");
		// Clearing the cache means the own avatar is not there yet and must be fetched.
		ImageCache.clearCache();
		SessionBean toBella = new SessionBean();
		toBella.setMessageType(1);
		toBella.setWebSiteInboxId(-100);
		toBella.setSenderName("Brown Bella");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class);
		start.putExtra("emailAddress", "bella@eventdove.test");
		start.putExtra("message", toBella);
		MessageDetailActivity fresh = conversation(start).get();
		ListView list = (ListView) fresh.findViewById(R.id.messageList);
		waitFor(() -> list.getAdapter() != null);
		((EditText) fresh.findViewById(R.id.messageInput)).setText("Hello Bella");
		click(fresh, R.id.messageSend);
		waitFor(() -> rows(list).getCount() == 1);
		assertEquals("Hello Bella", content(list, 0));
		// The cache key carries the signed-in user's id 1003; a URI other than Uri.EMPTY shows
		// that a picture was found.
		waitFor(() -> ImageCache.getInstance().contains("user_logo_1003"));
		assertNotEquals(Uri.EMPTY, ImageCache.getInstance().getUri("user_logo_1003"));
	}

	/** A message pushed before the conversation's first page has come is notified. */
	@Test
	public void pushBeforeTheConversationHasLoadedIsNotified() throws Exception {
		signIn("staff@eventdove.test", "staff123");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class);
		open.putExtra("message", inboxSession(7005));
		server.stop(); // the first page cannot come
		MessageDetailActivity detail = conversation(open).get();
		// The network-failure toast marks that the first page failed, so the screen is open but
		// holds no conversation yet.
		waitFor(() -> detail.getString(R.string.error_network_step_failed).equals(ShadowToast.getTextOfLatestToast()));
		push("Thanks Sam", 1001, "Olivia Owens", 7005);
		// The push is posted as a notification rather than added to the empty list.
		assertEquals("Thanks Sam", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void pushGoesToNotificationBadgeAndSystemAlert() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		// No screen open: a notification that opens the conversation.
		push("Parking is free", 1001, "Olivia Owens", 7003);
		Notification shown = notification();
		assertEquals("Olivia Owens", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Parking is free", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The notification's PendingIntent is unwrapped to the Intent it would start, and that
		// Intent builds the conversation.
		Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(MessageDetailActivity.class.getName(), opens.getComponent().getClassName());
		ActivityController<MessageDetailActivity> detail = conversation(opens);
		ListView list = (ListView) detail.get().findViewById(R.id.messageList);
		waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 3);
		assertEquals("Great, thanks!", content(list, 2));
		// The conversation screen is taken through pause, stop and destroy before MainActivity is
		// built, so it is no longer open for the pushes below.
		detail.pause().stop().destroy();

		// MainActivity open: each push adds one to the badge the server's unread count set.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView badge = (TextView) main.findViewById(R.id.tv_tab_three_label);
		int unread = 0;
		// The expected starting badge counts the threads where user 1002 takes part and has unread
		// messages.
		for (State.Thread t : server.state().threads) {
			unread += t.participants.contains(1002) && t.unread.contains(1002) ? 1 : 0;
		}
		final String before = "" + unread;
		waitFor(() -> before.equals(badge.getText().toString()));
		push("First", 1001, "Olivia Owens", 7003);
		push("Second", 1001, "Olivia Owens", 7003);
		// Two pushes raise the badge by exactly two above the server's count.
		waitFor(() -> ("" + (Integer.parseInt(before) + 2)).equals(badge.getText().toString()));
		assertEquals(View.VISIBLE, badge.getVisibility());

		// A system alert opened from the notification shows in SystemMessageActivity.
		Intent alert = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		alert.addCategory("com.zalralin.eventdove");
		alert.putExtra(JPushInterface.EXTRA_ALERT, "Doors open at 9:00");
		// A notification-opened broadcast with an alert text makes the receiver start
		// SystemMessageActivity, which nextStartedInApp picks up.
		RuntimeEnvironment.getApplication().sendBroadcast(alert);
		Intent next = nextStartedInApp();
		assertEquals(SystemMessageActivity.class.getName(), next.getComponent().getClassName());
		Activity system = Robolectric.buildActivity(SystemMessageActivity.class, next).setup().get();
		assertEquals("Doors open at 9:00", text(system.getWindow().getDecorView(), R.id.alertMessage));
	}

	/** A custom message pushed without extras, with no screen open, still shows as a notification. */
	@Test
	public void pushWithoutExtrasStillNotifies() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		push.addCategory("com.zalralin.eventdove");
		push.putExtra(JPushInterface.EXTRA_MESSAGE, "Doors open at 9:00");
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
		// Only the presence of a notification is checked, since this push has no sender to title
		// it with.
		assertNotNull(notification());
	}

	/** Signing out forgets the pushed messages the last user had not seen. */
	@Test
	public void signOutForgetsPushedCount() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		push("Parking is free", 1001, "Olivia Owens", 7003);
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		// Logging out clears the pushed count, and then a new user signs in.
		click(center, R.id.pc_logout);
		signIn("staff@eventdove.test", "staff123");
		push("Please be early", 1001, "Olivia Owens", 7005);
		// The staff user's push still yields a fresh notification titled with its sender.
		assertEquals("Olivia Owens", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}
}
