/*
 * Follows tickets from the attendee's list through sign-up: the tickets tab with its QR images and
 * check-in icons, the empty and failed states, row reuse in the adapter, and the purchase flow
 * from an event page through the ticket list to the registration form. Tests change the server's
 * state directly (check-in flags, tokens, form fields) and then refresh or poll with waitFor until
 * the screen shows it. Rows are read by asking the adapter for new views, so row() and the
 * assertions see what the list would draw at that moment.
 */
package com.zalralin.eventdove.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralin.eventdove.JobTestCase;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.attendee.TicketListFragment;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.ui.BuyTicketsActivity;
import com.zalralin.eventdove.ui.BuyTicketsConfirmActivity;
import com.zalralin.eventdove.ui.JoinedEventDetailActivity;
import com.zalralin.eventdove.ui.MainActivity;
import com.zalralin.eventdove.ui.MyEventTicketsActivity;
import com.zalralin.eventdove.ui.common.ImageCache;
import com.zalralin.eventdove.widget.XListView;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

public class TicketJobsTest extends JobTestCase {

	@Test
	public void myTicketsWithQrAndCheckInState() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.rl_tab_four);
		XListView list = (XListView) main.findViewById(R.id.mini_listview);
		// The tickets tab fills the shared mini_listview, so the test waits for at least one row.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// Rows are found by barcode rather than by position, so the checks do not depend on list
		// order.
		View row = row(list, R.id.barcode_text, "20010001");
		assertEquals("Mobile Dev Summit 2030", text(row, R.id.id_text));
		assertEquals("Free Pass", text(row, R.id.ticket_name_text));
		assertEquals("602919", text(row, R.id.password_text));
		// The background's resource id tells the check-in state; before any scan it is the
		// unchecked icon.
		assertEquals(R.drawable.uncheckedin, shadowOf(row.findViewById(R.id.status_image_view).getBackground()).getCreatedFromResId());
		// The QR image arrives after the row is made, so each poll makes a fresh row until its
		// image is set.
		waitFor(() -> ((ImageView) row(list, R.id.barcode_text, "20010001").findViewById(R.id.barcode_image)).getDrawable() != null);

		// checked in at the door, then a pull to refresh shows it
		server.state().attendee(5001).checkin = 1;
		// Changing the server flag alone changes nothing on screen; onRefresh reloads the list
		// from the server.
		TicketListFragment.getInstance().onRefresh();
		waitFor(() -> shadowOf(row(list, R.id.barcode_text, "20010001").findViewById(R.id.status_image_view).getBackground())
				.getCreatedFromResId() == R.drawable.checkedin);

		// Clicking a ticket opens the event it belongs to, passed as the serializable extra
		// "event".
		row(list, R.id.barcode_text, "20010001").performClick();
		Intent detail = nextStarted(main);
		assertEquals(JoinedEventDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2001", ((MiniEvent) detail.getSerializableExtra("event")).getEventId());

		// an event's tickets, as the event page's "my tickets" row opens them
		MyEventTicketsActivity tickets = Robolectric.buildActivity(MyEventTicketsActivity.class,
				eventIntent(MyEventTicketsActivity.class, ticketEvent("2001"))).setup().get();
		// A second screen, started with its own intent, lists only event 2001's tickets: one,
		// already checked in by the step above, drawn with a different drawable than the tab's
		// icon.
		ListView ticketList = (ListView) tickets.findViewById(R.id.tickets);
		waitFor(() -> ticketList.getAdapter() != null && ticketList.getAdapter().getCount() == 1);
		View ticket = ticketList.getAdapter().getView(0, null, ticketList);
		assertEquals("20010001", text(ticket, R.id.ticket_barcode_value));
		assertEquals("602919", text(ticket, R.id.ticket_pass));
		assertEquals(R.drawable.checked_in, shadowOf(ticket.findViewById(R.id.mytickets_state).getBackground()).getCreatedFromResId());
		waitFor(() -> ((ImageView) ticketList.getAdapter().getView(0, null, ticketList).findViewById(R.id.ticketIcon)).getDrawable() != null);
	}

	@Test
	public void noTicketsSaysNoDataAndAFailedLoadSaysItFailed() throws Exception {
		// This account holds no tickets, so after the home list loads the tickets tab must show
		// the empty view and keep the error view hidden.
		signIn("host@eventdove.test", "host123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> ((ListView) main.findViewById(R.id.mini_listview)).getAdapter() != null);
		click(main, R.id.rl_tab_four);
		View empty = main.findViewById(R.id.personal_empty_view);
		View error = main.findViewById(R.id.personal_error_view);
		// Waiting for either view and then asserting which one turned visible catches an error
		// view as well as an empty one.
		waitFor(() -> empty.getVisibility() == View.VISIBLE || error.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(View.GONE, error.getVisibility());

		// the network goes away, then a pull to refresh
		System.setProperty("eventdove.server", server.baseUrl() + "/unreachable");
		// The system property now points the app at an address under /unreachable, so the refresh
		// fails; the error view shows and the empty view hides.
		TicketListFragment.getInstance().onRefresh();
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, empty.getVisibility());
	}

	@Test
	public void recycledTicketRowShowsNoOtherTicketsQr() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.rl_tab_four);
		XListView list = (XListView) main.findViewById(R.id.mini_listview);
		// At least two tickets are needed so the view made for row 0 can be handed back for row 1.
		waitFor(() -> list.getAdapter() != null && rows(list).getCount() > 1);
		ListAdapter tickets = rows(list);
		waitFor(() -> ((ImageView) tickets.getView(0, null, list).findViewById(R.id.barcode_image)).getDrawable() != null);
		View row = tickets.getView(0, null, list);
		// every QR load has ended, so none can refill the cache after it is cleared
		Field executor = ImageCache.class.getDeclaredField("executor");
		executor.setAccessible(true);
		ThreadPoolExecutor loads = (ThreadPoolExecutor) executor.get(ImageCache.getInstance());
		waitFor(() -> loads.getActiveCount() == 0 && loads.getQueue().isEmpty());
		// after the image cache is cleared, the row is reused for the next ticket, whose QR loads again
		ImageCache.clearCache();
		// Passing row 0's view as convertView for row 1 must return that same view, and it must
		// hold no image rather than still showing ticket 0's QR while ticket 1's loads.
		assertSame(row, tickets.getView(1, row, list));
		assertNull(((ImageView) row.findViewById(R.id.barcode_image)).getDrawable());
	}

	@Test
	public void registerForAFreeTicketThroughTheServersForm() throws Exception {
		signIn("host@eventdove.test", "host123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> ((ListView) main.findViewById(R.id.mini_listview)).getAdapter() != null);
		// the subscribed tab's "load more" keeps the user's events in the local store, a subscribed organiser's with role 2
		click(main, R.id.rl_tab_two);
		ListView subscribed = (ListView) main.findViewById(R.id.mini_listview);
		waitFor(() -> subscribed.getAdapter() != null);
		ListAdapter rows = subscribed.getAdapter();
		// The last row is the footer; its first child holds a progress view and a text, the two
		// children the wait below reads.
		ViewGroup loadMore = (ViewGroup) ((ViewGroup) rows.getView(rows.getCount() - 1, null, subscribed)).getChildAt(0);
		// Seven rows and a footer back to its load-more text together show the load has ended.
		loadMore.performClick();
		// the handler's message, not the worker's list, ends the load: the footer shows "load more" again
		waitFor(() -> subscribed.getAdapter().getCount() == 7 && loadMore.getChildAt(0).getVisibility() == View.GONE
				&& main.getString(R.string.load_more).equals(((TextView) loadMore.getChildAt(1)).getText().toString()));

		// back home, a refresh that fails shows the stored events, and the subscribed organiser's event opens its sign-up
		click(main, R.id.rl_tab_one);
		ListView home = (ListView) main.findViewById(R.id.mini_listview);
		State.User host = server.state().user(1008);
		String token = host.token;
		// An expired token makes the pull-to-refresh fail, which the toast shows; the home list
		// then holds the stored events, the subscribed organiser's among them.
		host.token = "expired";
		ShadowToast.reset();
		pull(home);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The token is restored before the event is opened so the later requests succeed.
		host.token = token;
		row(home, R.id.event_title, "Mobile Dev Summit 2030").performClick();
		Intent detailIntent = nextStarted(main);
		assertEquals(JoinedEventDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
		MiniEvent event = (MiniEvent) detailIntent.getSerializableExtra("event");
		// Role 2 comes from the stored subscribed list, and with it the detail screen's action
		// button leads to sign-up.
		assertEquals(2, event.getRole());
		JoinedEventDetailActivity detail = Robolectric.buildActivity(JoinedEventDetailActivity.class, detailIntent).setup().get();
		// The action button only appears once the detail has loaded, so its presence is polled
		// for.
		waitFor(() -> detail.findViewById(R.id.btn_action) != null);
		click(detail, R.id.btn_action);
		Intent signUp = nextStarted(detail);
		assertEquals(BuyTicketsActivity.class.getName(), signUp.getComponent().getClassName());

		BuyTicketsActivity tickets = Robolectric.buildActivity(BuyTicketsActivity.class, signUp).setup().get();
		ListView list = (ListView) tickets.findViewById(R.id.ticketsListView);
		// Three ticket types are offered; the free one is open for sign-up and another is sold
		// out.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		View freePass = row(list, R.id.tickets_item_name, "Free Pass");
		assertEquals(tickets.getString(R.string.lbl_tickets_can_buy), text(freePass, R.id.tickets_item_status));
		assertEquals(tickets.getString(R.string.lbl_tickets_already_sold_out), text(row(list, R.id.tickets_item_name, "Early Bird"), R.id.tickets_item_status));
		freePass.findViewById(R.id.tickets_item_buy).performClick();
		// The confirm screen is started for a result, which is fed back later through
		// receiveResult.
		Intent confirmIntent = shadowOf(tickets).getNextStartedActivityForResult().intent;
		assertEquals(BuyTicketsConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());

		BuyTicketsConfirmActivity confirm = Robolectric.buildActivity(BuyTicketsConfirmActivity.class, confirmIntent).setup().get();
		LinearLayout form = (LinearLayout) confirm.findViewById(R.id.formContainer);
		// Ten fields are built from the server's form, from First name at index 0 to Comments at
		// index 9.
		waitFor(() -> form.getChildCount() == 10);
		assertEquals("First name", hint(form, 0));
		assertEquals("Comments", hint(form, 9));
		click(confirm, R.id.btnSubmit);
		// Submitting the blank form stops at the first required field, and the toast names that
		// field.
		assertEquals("First name为必填项", ShadowToast.getTextOfLatestToast());

		value(form, 0).setText("Hanna");
		value(form, 1).setText("Host");
		value(form, 2).setText("host@eventdove.test");
		form.getChildAt(5).findViewById(R.id.form_item_value_click).performClick(); // list
		// Item 1 of the list field, item 0 of the single choice and items 0 and 4 of the multiple
		// choice, then OK, are the picks the answers below expect as Beijing, Female and
		// Android,AI, the multiple answers joined by a comma.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		form.getChildAt(6).findViewById(R.id.form_item_value_click).performClick(); // single choice
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		form.getChildAt(7).findViewById(R.id.form_item_value_click).performClick(); // multiple choice
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		form.getChildAt(8).findViewById(R.id.form_item_value_click).performClick(); // date
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based in updateDate, so month 0 is January; the answer is stored as
		// 1990/1/15, with a one-based month and no padding.
		date.updateDate(1990, 0, 15);
		date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		value(form, 9).setText("Vegetarian lunch");
		// Idling lets the dialog callbacks write their values into the form before submit reads
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		click(confirm, R.id.btnSubmit);
		// Success finishes the screen with RESULT_OK, so waiting for isFinishing waits for the
		// order request to return.
		waitFor(confirm::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
		assertEquals(confirm.getString(R.string.buy_tickets_confirm_success_message), ShadowToast.getTextOfLatestToast());

		// The newest order is the last one in the server's list.
		State.Order order = server.state().getOrders().get(server.state().getOrders().size() - 1);
		assertEquals("completed", order.status);
		assertEquals("Beijing", order.answers.get("city"));
		assertEquals("Female", order.answers.get("gender"));
		assertEquals("Android,AI", order.answers.get("interests"));
		assertEquals("1990/1/15", order.answers.get("birthday"));
		assertEquals("Vegetarian lunch", order.answers.get("comments"));

		// back on the ticket list, which reloads; the event's tickets now show the new one
		shadowOf(tickets).receiveResult(confirmIntent, Activity.RESULT_OK, null);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		MyEventTicketsActivity mine = Robolectric.buildActivity(MyEventTicketsActivity.class,
				eventIntent(MyEventTicketsActivity.class, event)).setup().get();
		ListView ticketList = (ListView) mine.findViewById(R.id.tickets);
		waitFor(() -> ticketList.getAdapter() != null && ticketList.getAdapter().getCount() == 1);
		// The event's tickets screen now shows exactly one ticket, whose barcode is the one the
		// server gave the order's attendee.
		State.Attendee holder = server.state().attendee(order.attendeeId);
		assertEquals(holder.barcode, text(ticketList.getAdapter().getView(0, null, ticketList), R.id.ticket_barcode_value));
	}

	@Test
	public void formFieldOfAnUnknownKindIsSkipped() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		State.Field badge = new State.Field();
		badge.formFieldId = "ff_std_11";
		badge.fieldName = "badge";
		badge.showName = "Badge";
		badge.showValue = "";
		badge.validateRegexp = "";
		badge.type = 9;
		badge.sort = 11;
		// The added field has type 9 and sort 11; the form must still build ten items with
		// Comments at index 9, so the field adds no view and stops none of the others.
		server.state().forms.get("standard").add(badge);
		BuyTicketsActivity tickets = Robolectric.buildActivity(BuyTicketsActivity.class,
				eventIntent(BuyTicketsActivity.class, ticketEvent("2001"))).setup().get();
		ListView list = (ListView) tickets.findViewById(R.id.ticketsListView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		row(list, R.id.tickets_item_name, "Free Pass").findViewById(R.id.tickets_item_buy).performClick();
		Intent confirmIntent = shadowOf(tickets).getNextStartedActivityForResult().intent;
		BuyTicketsConfirmActivity confirm = Robolectric.buildActivity(BuyTicketsConfirmActivity.class, confirmIntent).setup().get();
		LinearLayout form = (LinearLayout) confirm.findViewById(R.id.formContainer);
		waitFor(() -> form.getChildCount() == 10);
		assertEquals("Comments", hint(form, 9));
	}

	/**
	 * The form shows each field's name as the hint of its value view, which is what the assertions
	 * compare.
	 */
	private static String hint(LinearLayout form, int item) {
		return value(form, item).getHint().toString();
	}

	/**
	 * Items are addressed by their index in the container, and each holds its value view under
	 * form_item_value.
	 */
	private static TextView value(LinearLayout form, int item) {
		return (TextView) form.getChildAt(item).findViewById(R.id.form_item_value);
	}

	/** The list's row whose view of the given id shows the text, made as the list shows it. */
	private static View row(ListView list, int id, String value) {
		// Each call makes new views with a null convertView, so the returned row is not the one on
		// screen, and tests that poll call row again to see later changes.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView view = (TextView) row.findViewById(id);
			// Rows without a view of that id are skipped, and only an exact full-text match is
			// returned.
			if (view != null && view.getText().toString().equals(value)) {
				return row;
			}
		}
		// Failing with an AssertionError puts the missing text in the test report.
		throw new AssertionError("no row showing " + value);
	}
}
