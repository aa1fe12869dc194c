/*
 * Builds a themed dialog that lists the stored user's organizer event titles and wires item taps
 * and the close button to helper listeners acting on the capture activity. Titles and ids come
 * from two comma-separated strings read separately, so they are matched only by position.
 */
package com.zalralin.eventdove.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.db.store.UserDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists event titles stored on the user; picking one sets the activity's event id and, in mode 0,
 * also runs checkInBarcode.
 */
class OrgEventDialog extends AlertDialog {
	final CaptureActivity activity;
	private TextView messageView, titleView;
	private LinearLayout container;
	private Button closeButton;
	private ListView listView;
	/**
	 * Backing rows for the SimpleAdapter; each map holds the single key eventTitle, bound to the
	 * event_title view of the row layout.
	 */
	List<Map<String, Spanned>> items = new ArrayList<Map<String, Spanned>>();
	private String title;
	int mode;

	protected OrgEventDialog(CaptureActivity activity, Context context,
			int theme, String message, int mode) {
		super(context, theme);
		this.activity = activity;
		// The message argument becomes the dialog title, not its body text.
		this.title = message;
		this.mode = mode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_event);
		titleView = (TextView) findViewById(R.id.dialog_title);
		titleView.setText(title);
		messageView = (TextView) findViewById(R.id.dialog_content);
		listView = (ListView) findViewById(R.id.event_list);
		container = (LinearLayout) findViewById(R.id.dialog_bg);
		container.setPadding(20, 5, 0, 5);

		// Each title is rendered from HTML. An empty titles string still splits into one empty
		// element, so the list shows one blank row; "a,b" gives two rows.
		String[] eventTitles = UserDao.getInstance().loadUser()
				.getOrgEventTitles().split(",");
		for (int i = 0; i < eventTitles.length; i++) {
			Map<String, Spanned> item = new HashMap<String, Spanned>();
			item.put("eventTitle", Html.fromHtml(eventTitles[i]));
			items.add(item);
		}
		// Split the same way as the titles and handed with this dialog to the item listener, so
		// index i here belongs to row i of the list.
		final String[] eventIds = UserDao.getInstance().loadUser()
				.getOrgEventIds().split(",");
		SimpleAdapter adapter = new SimpleAdapter(activity, items,
				R.layout.lv_dialog_item, new String[] { "eventTitle" },
				new int[] { R.id.event_title });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OrgEventItemClickListener(this, eventIds));
		closeButton = (Button) findViewById(R.id.close_dialog);
		closeButton.setOnClickListener(new DialogCloseListener(this));

	}

}
