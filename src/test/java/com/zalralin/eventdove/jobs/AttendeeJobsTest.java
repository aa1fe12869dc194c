package com.zalralin.eventdove.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalralin.eventdove.JobTestCase;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.TicketAttendeeRequest;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.TicketsBean;
import com.zalralin.eventdove.ui.InviteFriendsActivity;
import com.zalralin.eventdove.ui.EventAttendeeActivity;
import com.zalralin.eventdove.ui.JoinedEventDetailActivity;
import com.zalralin.eventdove.ui.MainActivity;
import com.zalralin.eventdove.ui.MyEventTicketsActivity;
import com.zalralin.eventdove.attendee.TicketListFragment;
import com.zalralin.eventdove.widget.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AttendeeJobsTest extends JobTestCase {

	/** The attendee's event as the ticket list has it (D4), the MiniEvent its rows pass on. */
	private MiniEvent ticketEvent(String eventId) throws Exception {
		TicketAttendeeRequest request = new TicketAttendeeRequest("/open/v2/get_attend_tickets.do");
		request.execute();
		for (TicketsBean t : request.getTickets()) {
			if (t.getMiniEvent().getEventId().equals(eventId)) {
				return t.getMiniEvent();
			}
		}
		throw new AssertionError("no ticket for " + eventId);
	}

	private Intent eventIntent(Class<?> screen, MiniEvent event) {
		return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtra("event", event);
	}

	@Test
	public void job30JoinedEventTabsAndButtons() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		MiniEvent event = ticketEvent("2001");
		JoinedEventDetailActivity activity = Robolectric.buildActivity(JoinedEventDetailActivity.class,
				eventIntent(JoinedEventDetailActivity.class, event).putExtra("mType", 0)).setup().get();
		assertEquals("Mobile Dev Summit 2030", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
		waitFor(() -> activity.findViewById(R.id.txt_organizer) != null);
		assertEquals("Dove Events Co.", ((TextView) activity.findViewById(R.id.txt_organizer)).getText().toString());
		click(activity, R.id.btn_action);
		Intent invite = nextStarted(activity);
		assertEquals(InviteFriendsActivity.class.getName(), invite.getComponent().getClassName());
		click(activity, R.id.layout_attendees);
		assertEquals(EventAttendeeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

		ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);
		pager.setCurrentItem(1);
		waitFor(() -> activity.findViewById(R.id.web) != null);
		assertEquals("http://www.gatherings.example/open/v2/get_guests_schedule.do?eventId=2001&funType=1",
				shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
		pager.setCurrentItem(3);
		waitFor(() -> activity.findViewById(R.id.text_hint) != null);
	}

	@Test
	public void job33MyTicketsWithQrAndCheckInState() throws Exception {
		signIn("attendee@eventdove.test", "attendee123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.rl_tab_four);
		XListView list = (XListView) main.findViewById(R.id.mini_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		View row = rowWith(list, "20010001");
		assertEquals("Mobile Dev Summit 2030", text(row, R.id.id_text));
		assertEquals("Free Pass", text(row, R.id.ticket_name_text));
		assertEquals("602919", text(row, R.id.password_text));
		assertEquals(R.drawable.uncheckedin, shadowOf(row.findViewById(R.id.status_image_view).getBackground()).getCreatedFromResId());
		waitFor(() -> ((ImageView) rowWith(list, "20010001").findViewById(R.id.barcode_image)).getDrawable() != null);

		// checked in at the door, then a pull to refresh shows it
		server.state().attendee(5001).checkin = 1;
		TicketListFragment.getInstance().onRefresh();
		waitFor(() -> shadowOf(rowWith(list, "20010001").findViewById(R.id.status_image_view).getBackground())
				.getCreatedFromResId() == R.drawable.checkedin);

		rowWith(list, "20010001").performClick();
		Intent detail = nextStarted(main);
		assertEquals(JoinedEventDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2001", ((MiniEvent) detail.getSerializableExtra("event")).getEventId());

		// an event's tickets, as the event page's "my tickets" row opens them
		MyEventTicketsActivity tickets = Robolectric.buildActivity(MyEventTicketsActivity.class,
				eventIntent(MyEventTicketsActivity.class, ticketEvent("2001"))).setup().get();
		ListView ticketList = (ListView) tickets.findViewById(R.id.tickets);
		waitFor(() -> ticketList.getAdapter() != null && ticketList.getAdapter().getCount() == 1);
		View ticket = ticketList.getAdapter().getView(0, null, ticketList);
		assertEquals("20010001", text(ticket, R.id.ticket_barcode_value));
		assertEquals("602919", text(ticket, R.id.ticket_pass));
		assertEquals(R.drawable.checked_in, shadowOf(ticket.findViewById(R.id.mytickets_state).getBackground()).getCreatedFromResId());
		waitFor(() -> ((ImageView) ticketList.getAdapter().getView(0, null, ticketList).findViewById(R.id.ticketIcon)).getDrawable() != null);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The list's row whose text includes the given barcode, made as the list shows it. */
	private static View rowWith(ListView list, String barcode) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView code = (TextView) row.findViewById(R.id.barcode_text);
			if (code != null && code.getText().toString().equals(barcode)) {
				return row;
			}
		}
		throw new AssertionError("no row for " + barcode);
	}
}
