package com.zalralin.eventdove.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralin.eventdove.JobTestCase;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.attendee.MessagesFragment;
import com.zalralin.eventdove.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.State;

public class MessageJobsTest extends JobTestCase {

	/** The rows of a list behind its header and footer views. */
	private static ListAdapter rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The row on screen drawn for the given adapter position. */
	private static View rowOnScreen(ListView list, int position) {
		int index = position + list.getHeaderViewsCount() - list.getFirstVisiblePosition();
		return list.getChildAt(index);
	}

	private static MotionEvent touch(long down, int action, View v) {
		return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
	}

	private MainActivity openInbox() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.rl_tab_three);
		return main;
	}

	@Test
	public void inboxListsRefreshesPagesAndDeletesByLongPress() throws Exception {
		signIn("organiser@eventdove.test", "organiser123");
		MainActivity main = openInbox();
		ListView list = (ListView) MessagesFragment.getInstance().getView().findViewById(R.id.mini_listview);
		waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 20);

		// Newest first: Carl's chat (a user message), then the others; system and site rows drawn by type.
		ListAdapter rows = rows(list);
		View first = rows.getView(0, null, list);
		assertEquals("Carl Chen", text(first, R.id.message_item_title));
		assertEquals("Is the workshop full?", text(first, R.id.message_item_detail));
		boolean system = false, site = false;
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			if (text(row, R.id.message_item_detail).equals("Welcome! Your organiser account is ready.")) {
				system = text(row, R.id.message_item_title).equals(main.getString(R.string.app_name));
			}
			if (text(row, R.id.message_item_detail).equals("来自Mobile Dev Summit 2030的留言")) {
				site = text(row, R.id.message_item_title).equals(main.getString(R.string.website_messages));
			}
		}
		assertTrue(system && site);

		// A full first page is not the end: the footer pages on to the 21st conversation.
		TextView footerText = (TextView) list.findViewById(R.id.common_footer_load_text);
		View footer = (View) footerText.getParent();
		assertNotEquals("The  End", footerText.getText().toString());
		assertTrue(footer.isClickable());
		footer.performClick();
		waitFor(() -> rows(list).getCount() == 21);
		assertEquals("The  End", footerText.getText().toString());

		// Pull to refresh shows a message that arrived meanwhile at the top, from the first page again.
		State.Message m = new State.Message();
		m.id = 9900;
		m.senderId = 1002;
		m.content = "One more question";
		m.time = "2030-01-01 10:00:00";
		server.state().thread(7003).messages.add(m);
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0);
		list.onTouchEvent(down);
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 200, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 50, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 50, 400, 0));
		waitFor(() -> rows(list).getCount() == 20 && "One more question".equals(
				text(rows(list).getView(0, null, list), R.id.message_item_detail)));

		// A long press on Adam's chat offers the delete dialog and opens nothing behind it.
		waitFor(() -> rowOnScreen(list, 0) != null);
		View row = rowOnScreen(list, 0);
		assertEquals("Adam Archer", text(row, R.id.message_item_title));
		long downTime = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(touch(downTime, MotionEvent.ACTION_DOWN, row));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		row.dispatchTouchEvent(touch(downTime, MotionEvent.ACTION_UP, row));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(main).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.state().thread(7003).deletedFor.contains(1001));
		waitFor(() -> rows(list).getCount() == 19);
		assertFalse("Adam Archer".equals(text(rows(list).getView(0, null, list), R.id.message_item_title)));
	}
}
