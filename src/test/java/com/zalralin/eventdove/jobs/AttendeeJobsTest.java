/*
 * Robolectric tests drive the attendee-side screens of the app against a running StandInServer:
 * the joined-event page, the attendee list and profiles, the contact-the-organiser form, the
 * invite-friends tabs and the message composers. Each test signs in through JobTestCase, builds an
 * activity from an event intent, acts on its views, waits for background work with waitFor, and
 * then checks the UI, the toasts or the server's State. Tests that cut the connection
 * (server.stop) have to assign a freshly started server back to the shared server field, because
 * later steps and teardown use it. The private helpers at the end read attendee rows from a
 * ListView by skipping items whose login id is -100, and replay touch sequences straight into a
 * view's touch listener.
 */
package com.zalralin.eventdove.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.zalralin.eventdove.JobTestCase;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.MiniEventsTask;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.db.store.EventDao;
import com.zalralin.eventdove.ui.ContactUsActivity;
import com.zalralin.eventdove.ui.DoWithTopicsActivity;
import com.zalralin.eventdove.ui.EventAttendeeActivity;
import com.zalralin.eventdove.ui.EventAttendeeDetailActivity;
import com.zalralin.eventdove.ui.InviteFriendsActivity;
import com.zalralin.eventdove.ui.JoinedEventDetailActivity;
import com.zalralin.eventdove.ui.SendLinkedInMessagesActivity;
import com.zalralin.eventdove.ui.SendMessageActivity;
import com.zalralin.eventdove.util.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.State;

public class AttendeeJobsTest extends JobTestCase {

	@Test
	public void joinedEventTabsAndButtons() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		MiniEvent event = ticketEvent("2001");
		// The extra "mType" 0 is passed exactly as the event page is opened elsewhere in these
		// tests; the page is set up fully before the first assertion.
		JoinedEventDetailActivity activity = Robolectric.buildActivity(JoinedEventDetailActivity.class,
				eventIntent(JoinedEventDetailActivity.class, event).putExtra("mType", 0)).setup().get();
		assertEquals("Mobile Dev Summit 2030", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
		// The organiser row is filled after the event detail arrives from the server, so the test
		// polls for the view before reading it.
		waitFor(() -> activity.findViewById(R.id.txt_organizer) != null);
		assertEquals("Dove Events Co.", ((TextView) activity.findViewById(R.id.txt_organizer)).getText().toString());
		click(activity, R.id.btn_action);
		// nextStarted pops the activity the button started, so each click is checked against its
		// own intent in order.
		Intent invite = nextStarted(activity);
		assertEquals(InviteFriendsActivity.class.getName(), invite.getComponent().getClassName());
		click(activity, R.id.layout_attendees);
		assertEquals(EventAttendeeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

		// Pages 1 and 2 load the same endpoint for event 2001 and differ only in funType (1 on
		// page 1, 0 on page 2), which is what the two URL assertions pin down.
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);
		pager.setCurrentItem(1);
		waitFor(() -> activity.findViewById(R.id.web) != null);
		assertEquals("http://www.gatherings.example/open/v2/get_guests_schedule.do?eventId=2001&funType=1",
				shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
		pager.setCurrentItem(2);
		waitFor(() -> activity.findViewById(R.id.web_schedule) != null);
		assertEquals("http://www.gatherings.example/open/v2/get_guests_schedule.do?eventId=2001&funType=0",
				shadowOf((WebView) activity.findViewById(R.id.web_schedule)).getLastLoadedUrl());
		// Page 3 is only checked for its hint view, since it loads no web content here.
		pager.setCurrentItem(3);
		waitFor(() -> activity.findViewById(R.id.text_hint) != null);
	}

	@Test
	public void emptyAttendeeListArrivingAfterThePageIsLeft() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		// A row is added to the server's role table before the events are fetched, so that the
		// list returned for this account includes event 2005.
		server.state().roles.add(new int[] { 1002, 2005, 1 });
		MiniEventsTask task = new MiniEventsTask("/open/v2/get_events.do");
		task.execute();
		MiniEvent jazz = null;
		// Every fetched event is saved to EventDao so the detail page can find it locally, and the
		// one with id 2005 is kept for the intent.
		for (MiniEvent e : task.getMiniEvents()) {
			EventDao.getInstance().save(e);
			if (e.getEventId().equals("2005")) {
				jazz = e;
			}
		}
		Intent intent = eventIntent(JoinedEventDetailActivity.class, jazz).putExtra("mType", 0);
		// the server answers (an empty attendee list) only after the user has left the page
		synchronized (server.state()) {
			// While this block holds the server state's monitor, the first page is set up, its
			// main looper is drained and it is destroyed, so its attendee request can only be
			// answered after the activity is gone.
			ActivityController<JoinedEventDetailActivity> left = Robolectric.buildActivity(JoinedEventDetailActivity.class, intent).setup();
			shadowOf(Looper.getMainLooper()).idle();
			left.pause().stop().destroy();
		}
		// The toast record is cleared so that only a toast raised by the second page can satisfy
		// the wait below.
		ShadowToast.reset();
		Robolectric.buildActivity(JoinedEventDetailActivity.class, intent).setup();
		// The second page must still show the no_data toast for the empty list, which shows that
		// the late reply to the destroyed page did not break the flow.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void secondSwipeRightClosesTheEventPage() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		JoinedEventDetailActivity activity = Robolectric.buildActivity(JoinedEventDetailActivity.class,
				eventIntent(JoinedEventDetailActivity.class, ticketEvent("2001")).putExtra("mType", 0)).setup().get();
		View pager = activity.findViewById(R.id.vPager);
		// The first gesture moves 50 pixels left (300 to 250) and must not close the page.
		swipe(pager, 300, 250, 400); // a short drag left, let go on the same page
		assertFalse(activity.isFinishing());
		// The second gesture starts near the left edge at x 20 and moves 100 pixels right, and
		// that alone must finish the activity.
		swipe(pager, 20, 120, 400);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void attendeesPagedSearchedByLetterAndSavedToContacts() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		// Only create() runs here, so the two clicks below happen before start/resume and before
		// any attendee page has been fetched.
		ActivityController<EventAttendeeActivity> screen = Robolectric.buildActivity(EventAttendeeActivity.class,
				eventIntent(EventAttendeeActivity.class, ticketEvent("2001"))).create();
		EventAttendeeActivity activity = screen.get();
		// saving and choosing before the first page has come
		click(activity, R.id.refresh_btn);
		click(activity, R.id.sync_local_checkbox);
		screen.start().resume().visible();
		ListView list = (ListView) activity.findViewById(R.id.attendee_listView);
		// The first page holds 20 attendees; header rows are not counted by attendeeRows.
		waitFor(() -> attendeeRows(list) == 20);
		assertEquals("Adam Archer", names(list).get(0));

		// The footer is the adapter's last item; one view is built for it and reused for both
		// clicks and for reading its text, so the assertions follow that one view.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick();
		// A footer click adds the next page: 20 becomes 26, and a second click finds nothing more,
		// so the footer text changes to the end marker (with its two spaces).
		waitFor(() -> attendeeRows(list) == 26);
		footer.performClick();
		waitFor(() -> "The  End".equals(((TextView) footer.findViewById(R.id.footer_text)).getText().toString()));

		((TextView) activity.findViewById(R.id.search_input)).setText("Smith");
		assertEquals(Arrays.asList("Alice Smith", "Gina Smith", "Mia Smith", "Steve Smith"), names(list));
		((TextView) activity.findViewById(R.id.search_input)).setText("");
		assertEquals(26, names(list).size());

		View index = activity.findViewById(R.id.list_index);
		// The letter index is touched in the middle of slot number (indexLetters.length - 8), with
		// slot height (height - 5) / 27 worked out in int arithmetic before the float multiply.
		// For example, a height of 545 gives 540 / 27 = 20 pixels, and with 27 letters the touch
		// lands at top + 19.5 * 20 = top + 390.
		float letterS = index.getTop() + (CommonUtil.indexLetters.length - 8 + 0.5f) * ((index.getHeight() - 5) / 27);
		index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, letterS, 0));
		assertEquals("S", ((TextView) activity.findViewById(R.id.letter_text)).getText().toString());

		// the chosen attendees go to the phone's contacts
		RoboCursor noContacts = new RoboCursor();
		noContacts.setColumnNames(Arrays.asList(ContactsContract.Data.DISPLAY_NAME));
		noContacts.setResults(new Object[0][]);
		shadowOf(activity.getContentResolver()).setCursor(ContactsContract.Data.CONTENT_URI, noContacts);
		// Tapping an attendee's item layout selects that attendee for saving.
		rowOf(list, "Ben Wang").findViewById(R.id.listViewItemLayout).performClick();
		rowOf(list, "Emma Miller").findViewById(R.id.listViewItemLayout).performClick();
		int toasts = ShadowToast.shownToastCount();
		click(activity, R.id.refresh_btn);
		// Saving raises one toast per added attendee, hence two more toasts than before the click.
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// the resolver keeps the last batch: Emma Miller comes after Ben Wang in the list
		ContentProviderOperation rawContact = shadowOf(activity.getContentResolver())
				.getContentProviderOperations(ContactsContract.AUTHORITY).get(0);
		assertEquals("Miller Emma", rawContact.resolveValueBackReferences(new ContentProviderResult[0], 0)
				.getAsString(ContactsContract.RawContacts.ACCOUNT_NAME));
	}

	@Test
	public void pageThatFailedToLoadComesOnTheNextTap() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		EventAttendeeActivity activity = Robolectric.buildActivity(EventAttendeeActivity.class,
				eventIntent(EventAttendeeActivity.class, ticketEvent("2001"))).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.attendee_listView);
		waitFor(() -> attendeeRows(list) == 20);
		// The footer view is taken while the server is still up; only the request made by the
		// first click below runs without a server.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		server.stop(); // the connection drops while the next page loads
		footer.performClick();
		waitFor(() -> activity.getString(R.string.msg_network_error).equals(ShadowToast.getTextOfLatestToast()));
		// A new server is started and stored back in the field; the second click on the same
		// footer has to fetch the page that failed, bringing the count to 26.
		server = StandInServer.start();
		footer.performClick();
		waitFor(() -> attendeeRows(list) == 26);
	}

	@Test
	public void profileFollowOnWeiboInviteOnLinkedIn() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		// A Weibo session expiring one day from now (86,400,000 ms, matching expiresIn of 86400
		// seconds) is imported into ShareSDK's store, so the profile treats the user as bound and
		// shows the follow button.
		ShareSDK.getPlatform(RuntimeEnvironment.getApplication(), SinaWeibo.NAME).getDb().importData(
				"{\"weibo\":\"1900004\",\"token\":\"sina-token-dovefan\",\"nickname\":\"DoveFan\",\"icon\":\"\","
						+ "\"expiresIn\":\"86400\",\"expiresTime\":\"" + (System.currentTimeMillis() + 86400000L) + "\"}");
		EventAttendeeActivity attendees = Robolectric.buildActivity(EventAttendeeActivity.class,
				eventIntent(EventAttendeeActivity.class, ticketEvent("2001"))).setup().get();
		ListView list = (ListView) attendees.findViewById(R.id.attendee_listView);
		waitFor(() -> attendeeRows(list) == 20);

		EventAttendeeDetailActivity bella = profile(attendees, list, "Bella Brown");
		// The detail screen shows the name surname first, the same order used for contacts above.
		assertEquals("Brown Bella", text(bella.findViewById(android.R.id.content), R.id.attendee_name));
		assertEquals("Brown Design", text(bella.findViewById(android.R.id.content), R.id.user_company));
		Button follow = (Button) bella.findViewById(R.id.sina_btn);
		assertTrue(follow.isShown());
		assertEquals("Follow", follow.getText().toString());
		follow.performClick();
		// The follow result is posted to the main looper, so the looper is drained before the
		// toast and the button text are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertEquals("Followed", follow.getText().toString());

		EventAttendeeDetailActivity lily = profile(attendees, list, "Lily Liu");
		Button connect = (Button) lily.findViewById(R.id.linkedin_btn);
		assertTrue(connect.isShown());
		// The LinkedIn button text is filled in later, after the connection status is known, so
		// the test waits for it before clicking.
		waitFor(() -> "Connect".equals(connect.getText().toString()));
		onDevice(connect::performClick);
		waitFor(() -> "Send successfully.".equals(ShadowToast.getTextOfLatestToast()));
		// The first mailbox item must be an invitation from the signed-in member to Lily's member
		// id, given in the id= recipient form.
		State.MailboxItem invite = server.state().getLinkedIn().mailbox.get(0);
		assertTrue(invite.invitation);
		assertEquals("li-adam", invite.fromMemberId);
		assertEquals(Arrays.asList("id=li-lily"), invite.recipients);
	}

	@Test
	public void messageToTheOrganiserIsKept() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class,
				eventIntent(ContactUsActivity.class, ticketEvent("2001"))).setup().get();
		assertEquals("Adam Archer", ((TextView) activity.findViewById(R.id.valuename)).getText().toString());
		((TextView) activity.findViewById(R.id.valuecompany)).setText("Archer Labs");
		((TextView) activity.findViewById(R.id.editmessage)).setText("Is there parking at the venue?");
		click(activity, R.id.btnsubmit);
		waitFor(() -> activity.getString(R.string.contact_success).equals(ShadowToast.getTextOfLatestToast()));
		// The last stored message is the one this submit created, since messages are appended.
		List<State.ContactMessage> messages = server.state().getContactMessages();
		State.ContactMessage sent = messages.get(messages.size() - 1);
		assertEquals(2001, sent.eventId);
		assertEquals("Adam Archer", sent.fromName);
		// The company field is what the server stores as the subject, and the signed-in email
		// becomes the reply address.
		assertEquals("Archer Labs", sent.subject);
		assertEquals("attendee@eventdove.test", sent.replyAddress);
		assertEquals("Is there parking at the venue?", sent.content);
	}

	@Test
	public void inviteWeiboFriendsWithLinkedInAndContactTabs() throws Exception {
		signIn("organiser@eventdove.test", "organiser123");
		InviteFriendsActivity activity = Robolectric.buildActivity(InviteFriendsActivity.class,
				eventIntent(InviteFriendsActivity.class, ticketEvent("2004"))).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.invite_friends_list);
		// Eleven adapter items are ten Weibo friends plus the paging footer.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11); // ten friends and the footer
		View friend = list.getAdapter().getView(0, null, list);
		assertEquals("BellaDraws", text(friend, R.id.nameText));

		// This account has no LinkedIn binding, so the LinkedIn tab shows the bind prompt instead
		// of a list.
		click(activity, R.id.invite_tab_linkedin);
		assertTrue(activity.findViewById(R.id.invite_bind_layout).isShown());
		assertEquals(activity.getString(R.string.bind_linkedin_now), text(activity.findViewById(android.R.id.content), R.id.invite_bind_text));

		click(activity, R.id.invite_tab_contacts);
		// The contacts tab reuses the same ListView, with eight contacts plus the footer.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 9); // eight contacts and the footer
		assertEquals("Hanna Host", text(list.getAdapter().getView(0, null, list), R.id.contact_nameText));

		// the invitation to a Weibo friend is posted as a status that mentions them
		click(activity, R.id.invite_tab_weibo);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
		list.getAdapter().getView(0, null, list).performClick();
		Intent post = nextStarted(activity);
		assertEquals(DoWithTopicsActivity.class.getName(), post.getComponent().getClassName());
		DoWithTopicsActivity compose = Robolectric.buildActivity(DoWithTopicsActivity.class, post).setup().get();
		click(compose, R.id.do_submit_btn);
		// The Weibo state is seeded with 14 statuses, so the posted invitation must be the 15th,
		// at index 14.
		int seeded = 14;
		waitFor(() -> server.state().getWeibo().statuses.size() == seeded + 1);
		State.Status status = server.state().getWeibo().statuses.get(seeded);
		assertEquals(1900001, status.userId);
		// The status text must end with the event link followed by a mention of the chosen friend.
		assertTrue(status.text, status.text.endsWith("AI Night】 http://ainight.gatherly.example @BellaDraws"));
	}

	@Test
	public void weiboFriendsPageThatFailsCanBeLoadedAgain() throws Exception {
		signIn("organiser@eventdove.test", "organiser123");
		InviteFriendsActivity activity = Robolectric.buildActivity(InviteFriendsActivity.class,
				eventIntent(InviteFriendsActivity.class, ticketEvent("2004"))).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.invite_friends_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
		// Item 10 is the footer that follows the first ten friends.
		View footer = list.getAdapter().getView(10, null, list);
		// Pointing the Weibo base URL at a missing path makes the next page request fail. The wait
		// for the loading bar to be hidden marks the end of that failed attempt, and the URL is
		// restored before the retry.
		System.setProperty("eventdove.weibo", server.baseUrl() + "/unreachable");
		footer.performClick();
		waitFor(() -> footer.findViewById(R.id.loading_bar).getVisibility() == View.GONE);
		System.setProperty("eventdove.weibo", server.baseUrl());
		// After the failure the footer must be clickable again; the retry then loads the remaining
		// four friends, giving 14 plus the footer.
		assertTrue(footer.isClickable());
		footer.performClick();
		waitFor(() -> list.getAdapter().getCount() == 15); // all fourteen friends and the footer
	}

	@Test
	public void contactsThatFailToLoadLeaveTheTabToTryAgain() throws Exception {
		signIn("organiser@eventdove.test", "organiser123");
		InviteFriendsActivity activity = Robolectric.buildActivity(InviteFriendsActivity.class,
				eventIntent(InviteFriendsActivity.class, ticketEvent("2004"))).setup().get();
		State.User organiser = server.state().user(1001);
		// Removing user 1001 from the server makes the contacts request for this account fail; the
		// tab being clickable again shows that the screen allows another try.
		server.state().getUsers().remove(organiser); // the server no longer knows the account
		View contacts = activity.findViewById(R.id.invite_tab_contacts);
		click(activity, R.id.invite_tab_contacts);
		waitFor(contacts::isClickable);

		// Once the account is back, the same tab must load the eight contacts.
		server.state().getUsers().add(organiser);
		click(activity, R.id.invite_tab_contacts);
		ListView list = (ListView) activity.findViewById(R.id.invite_friends_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 9);
	}

	@Test
	public void bindLinkedInFromTheInviteScreenThenItsConnectionsShow() throws Exception {
		signIn("organiser@eventdove.test", "organiser123");
		ActivityController<InviteFriendsActivity> screen = Robolectric.buildActivity(InviteFriendsActivity.class,
				eventIntent(InviteFriendsActivity.class, ticketEvent("2004"))).setup();
		InviteFriendsActivity activity = screen.get();
		click(activity, R.id.invite_tab_linkedin);
		// The bind click starts the LinkedIn login; linkedInReturn turns that started intent into
		// the intent the app gets back for member li-c01.
		onDevice(() -> click(activity, R.id.invite_bind_btn));
		Intent failing = linkedInReturn(nextStarted(activity), "li-c01");
		// The server is stopped before the return is delivered, so the token exchange fails and
		// bind_fail is shown.
		server.stop(); // the connection drops before the token is exchanged
		screen.newIntent(failing);
		waitFor(() -> activity.getString(R.string.bind_fail).equals(ShadowToast.getTextOfLatestToast()));

		// A fresh server is started and stored back in the field, and the whole bind is repeated
		// from the button.
		server = StandInServer.start();
		onDevice(() -> click(activity, R.id.invite_bind_btn));
		Intent back = linkedInReturn(nextStarted(activity), "li-c01");
		ListView list = (ListView) activity.findViewById(R.id.invite_friends_list);
		onDevice(() -> {
			screen.newIntent(back);
			// After binding, the LinkedIn tab lists one connection plus the footer, and the server
			// records li-c01 as the linkedin uid of user 1001.
			waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2); // Adam and the footer
		});
		assertEquals("AdamArcher", text(list.getAdapter().getView(0, null, list), R.id.nameText));
		assertEquals("li-c01", server.state().user(1001).binding("linkedin").uid);
	}

	@Test
	public void messageToAContact() throws Exception {
		signIn("organiser@eventdove.test", "organiser123");
		InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class,
				eventIntent(InviteFriendsActivity.class, ticketEvent("2004"))).setup().get();
		click(invite, R.id.invite_tab_contacts);
		ListView list = (ListView) invite.findViewById(R.id.invite_friends_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 9); // eight contacts and the footer
		list.getAdapter().getView(0, null, list).performClick();
		Intent intent = nextStarted(invite);
		assertEquals(SendMessageActivity.class.getName(), intent.getComponent().getClassName());

		SendMessageActivity activity = Robolectric.buildActivity(SendMessageActivity.class, intent).setup().get();
		// The prefilled message must end with the event name and its portal link; that same text
		// is sent and compared with the server thread.
		String text = ((TextView) activity.findViewById(R.id.sm_content)).getText().toString();
		assertTrue(text, text.endsWith("AI Night】 http://ainight.portal.example"));
		click(activity, R.id.sm_send_btn);
		waitFor(activity::isFinishing);
		assertEquals(activity.getString(R.string.message_send_success), ShadowToast.getTextOfLatestToast());
		State.Thread thread = null;
		// The loop keeps the last thread of type 1 whose participants include both 1001 and 1008.
		for (State.Thread t : server.state().getThreads()) {
			thread = t.type == 1 && t.participants.contains(1001) && t.participants.contains(1008) ? t : thread;
		}
		assertEquals(text, thread.messages.get(thread.messages.size() - 1).content);
		// The recipient 1008 must be marked unread on that thread.
		assertTrue(thread.unread.contains(1008));
	}

	@Test
	public void linkedInMessageToAConnection() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class,
				eventIntent(InviteFriendsActivity.class, ticketEvent("2001"))).setup().get();
		// With no Weibo account, the default Weibo tab shows the bind prompt.
		assertTrue(invite.findViewById(R.id.invite_bind_layout).isShown()); // no Weibo account
		click(invite, R.id.invite_tab_linkedin);
		ListView list = (ListView) invite.findViewById(R.id.invite_friends_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11); // ten connections and the footer
		View leo = list.getAdapter().getView(0, null, list);
		assertEquals("LeoLane", text(leo, R.id.nameText));
		// The footer at index 10 loads the last three connections, so the count goes from 11 to
		// 14.
		list.getAdapter().getView(10, null, list).performClick(); // the footer pages on to the last three
		waitFor(() -> list.getAdapter().getCount() == 14);
		// The row view built before paging is still clicked for Leo and opens the LinkedIn
		// composer.
		leo.performClick();
		Intent intent = nextStarted(invite);
		assertEquals(SendLinkedInMessagesActivity.class.getName(), intent.getComponent().getClassName());

		SendLinkedInMessagesActivity activity = Robolectric.buildActivity(SendLinkedInMessagesActivity.class, intent).setup().get();
		String text = ((TextView) activity.findViewById(R.id.sl_content)).getText().toString();
		onDevice(() -> click(activity, R.id.sl_send_btn));
		waitFor(activity::isFinishing);
		assertEquals(activity.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
		State.MailboxItem message = server.state().getLinkedIn().mailbox.get(0);
		// A plain message, not an invitation, goes to Leo's member id without the id= prefix used
		// for invitations.
		assertFalse(message.invitation);
		assertEquals("li-adam", message.fromMemberId);
		assertEquals(Arrays.asList("li-leo"), message.recipients);
		assertEquals(text, message.body);
	}

	/** The profile a tap on the attendee's row opens, started as the row starts it. */
	private EventAttendeeDetailActivity profile(EventAttendeeActivity attendees, ListView list, String name) {
		// The row is looked up by its displayed name, and its item layout is tapped just as a user
		// would.
		rowOf(list, name).findViewById(R.id.listViewItemLayout).performClick();
		Intent intent = nextStarted(attendees);
		assertEquals(EventAttendeeDetailActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(EventAttendeeDetailActivity.class, intent).setup().get();
	}

	/** A finger moving along y from x to toX and lifting, as the view's touch listener gets it. */
	private static void swipe(View view, float x, float toX, float y) {
		// The touch listener is called directly instead of dispatching through the view hierarchy.
		View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
		listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// A first move at the start point, then a move to toX, gives the listener a starting
		// position before the displacement and the lift.
		listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
		listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, y, 0));
		listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, y, 0));
	}

	/**
	 * Counts attendee items only; items with login id -100 are left out, as in names and rowOf,
	 * and a missing adapter counts as zero rows.
	 */
	private static int attendeeRows(ListView list) {
		int rows = 0;
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			rows += item instanceof AttendeeBean && ((AttendeeBean) item).getLoginId() != -100 ? 1 : 0;
		}
		return rows;
	}

	/** The attendee names the list shows, headers left out. */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		if (list.getAdapter() == null) {
			return names;
		}
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof AttendeeBean && ((AttendeeBean) item).getLoginId() != -100) {
				// The name is read from a freshly built row view, so it is the text the list would
				// display, not a bean field.
				names.add(text(list.getAdapter().getView(i, null, list), R.id.titleText));
			}
		}
		return names;
	}

	/**
	 * Returns the first attendee row whose displayed title equals name, and fails the test with an
	 * AssertionError when no row matches.
	 */
	private static View rowOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof AttendeeBean && ((AttendeeBean) item).getLoginId() != -100) {
				View row = list.getAdapter().getView(i, null, list);
				if (text(row, R.id.titleText).equals(name)) {
					return row;
				}
			}
		}
		throw new AssertionError("no row " + name);
	}
}
