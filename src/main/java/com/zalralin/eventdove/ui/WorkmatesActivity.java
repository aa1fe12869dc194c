/*
 * Lists the staff of an event and lets the user search, call or text them. setupView inflates the
 * layout, and bindViews wires the search box and clear button. loadWorkers then queues a
 * WorkerListRequest, and WorkmatesLoadCallback reports back. workers holds the full list, and
 * filterWorkers gives the adapter either that list or a filtered copy.
 */
package com.zalralin.eventdove.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.WorkerListRequest;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.WorkerBean;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseSwipeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动工作人员列表界面
 * 
 */
public class WorkmatesActivity extends BaseSwipeActivity {

	private static final String TAG = "EventDove:" + WorkmatesActivity.class.getSimpleName();

	// UI元素
	ListView listView;
	private ImageView clearSearchButton;

	WorkmatesAdapter adapter;

	/**
	 * Full unfiltered list. filterWorkers reads it and never changes it.
	 */
	List<WorkerBean> workers;

	private MiniEvent event;
	private EditText searchEdit;
	/**
	 * Result of the last search, rebuilt on each filterWorkers call.
	 */
	private List<WorkerBean> filteredWorkers;

	Handler handler = new WorkmatesHandler(this);

	private TextWatcher searchWatcher;

	/**
	 * ACTION_CALL dials at once instead of opening the dialer, so it needs the CALL_PHONE
	 * permission.
	 */
	void callPhone(String phone) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		startActivity(intent);
	}

	/**
	 * Needs event set by initData. The search box is emptied before the request, so no old query
	 * stays on screen.
	 */
	private void loadWorkers() {
		searchEdit.setText("");
		WorkerListRequest request = new WorkerListRequest("/open/get_event_workers.do", event.getEventId());
		TaskManager.getInstance().runSerial(request, new WorkmatesLoadCallback(this, request));
	}

	final void sendSms(String phone) {
		Uri uri = Uri.parse("smsto:" + phone);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		// An empty body opens the messaging app addressed to the number with no prefilled text.
		intent.putExtra("sms_body", "");
		startActivity(intent);
	}

	/**
	 * Matching is a case-sensitive substring test on name, then duty, telephone and email. The
	 * first hit adds the worker once, e.g. the query "Li" matches names "Lisa" and "Ali" but not
	 * "lily".
	 */
	final void filterWorkers() {
		String content = searchEdit.getText().toString().trim();
		// A blank or all-space query shows the full list again.
		if (TextUtils.isEmpty(content)) {
			adapter.setWorkers(workers);
			adapter.notifyDataSetChanged();
		} else if (workers == null || workers.size() == 0) {
			filteredWorkers = new ArrayList<WorkerBean>();
		} else {
			int len = workers.size();
			filteredWorkers = new ArrayList<WorkerBean>();

			for (int i = 0; i < len; ++i) {
				WorkerBean worker = workers.get(i);
				String name = worker.getName();
				String duty = worker.getDuty();
				String email = worker.getEmail();
				String tel = worker.getTelephone();
				if ((!TextUtils.isEmpty(name)) && (name.indexOf(content) != -1)) {
					filteredWorkers.add(worker);
				} else if ((!TextUtils.isEmpty(duty)) && (duty.indexOf(content) != -1)) {
					filteredWorkers.add(worker);
				} else if ((!TextUtils.isEmpty(tel)) && (tel.indexOf(content) != -1)) {
					filteredWorkers.add(worker);
				} else if ((!TextUtils.isEmpty(email)) && (email.indexOf(content) != -1)) {
					filteredWorkers.add(worker);
				}
			}

			adapter.setWorkers(filteredWorkers);
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void initData() {
		event = (MiniEvent) getIntent().getSerializableExtra("event");
		titleView.setText(getString(R.string.title_workmates));
	}

	protected void bindViews(View view) {
		listView = (ListView) view.findViewById(R.id.contentList);
		clearSearchButton = (ImageView) view.findViewById(R.id.clearSearchImageView);
		searchEdit = (EditText) view.findViewById(R.id.searchEditText);
		// The clear button is handled by WorkmatesRefreshListener.
		clearSearchButton.setOnClickListener(new WorkmatesRefreshListener(this));
		searchWatcher = new WorkmatesSearchWatcher(this);
		searchEdit.addTextChangedListener(searchWatcher);
	}

	@Override
	protected void setupView() {
		View contentView = View.inflate(this, R.layout.activity_workmates, null);
		contentLayout.addView(contentView);

		// Views must be bound before loadWorkers, which writes to searchEdit.
		bindViews(contentView);

		loadWorkers();

	}

	@Override
	public void onPause() {
		super.onPause(); // Always call the superclass method first
		// Pairs with MobclickAgent.onResume so Umeng analytics can time the session on this
		// screen.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume(); // Always call the superclass method first
		MobclickAgent.onResume(this);
	}

}
