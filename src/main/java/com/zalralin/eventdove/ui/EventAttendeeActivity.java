/*
 * Shows an event's attendees as a list grouped by a sort key, with a side letter index, a text
 * search and a local-sync checkbox. onCreate reads the MiniEvent extra, wires the views and queues
 * a request for one page of 20 attendees from offset 0. The results reach updateList, which
 * inserts header rows and fills the AttendeeAdapter. filterAttendees rebuilds the same grouped
 * structure from the loaded attendees for a search keyword and replaces the adapter. The back key
 * and back button first hide the search field if it is shown, and only then close the screen.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.adapter.AttendeeAdapter;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.api.AttendeePageTask;
import com.zalralin.eventdove.api.AttendeeSyncTask;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseActivity;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.SystemUtils;
import com.zalralin.eventdove.widget.ListIndex;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventAttendeeActivity extends BaseActivity implements View.OnClickListener {

	private final String logTag = "EventDove:"+EventAttendeeActivity.class.getSimpleName();
	EditText searchInput;
	ProgressBar loadingBar;
	TextView footerText;
	private TextView letterHint;

	private LinearLayout backLayout;

	private LinearLayout headerLayout;

	private ImageView searchToggle;
	private ImageView searchIcon;

	private CheckBox checkBox;

	private Button refreshButton;

	private ListIndex listIndex;

	LinearLayout letterLayout;

	private ListView listView;

	AttendeeAdapter adapter;

	View footerView;

	/**
	 * Loaded attendee list that filterAttendees searches; it must be set before any search text is
	 * typed, because the filter reads it directly.
	 */
	List<AttendeeBean> attendees;

	/**
	 * Paging start passed to AttendeePageTask; nothing here changes it from 0.
	 */
	int offset = 0;

	// 数据的key，按从小到大排序
	final List<String> sortedKeys = new ArrayList<String>();

	/**
	 * Event whose id goes into each page request and each adapter; read from the "event" extra in
	 * onCreate before any request is made.
	 */
	MiniEvent event;

	/**
	 * Whether the search field is shown; the toggle flips it, and back handling hides the field
	 * before leaving the screen.
	 */
	private boolean searchVisible = false;
	Handler handler = new EventAttendeeHandler(this);
	
	
	private void initViews() {
		
		refreshButton = (Button) findViewById(R.id.refresh_btn);
		refreshButton.setOnClickListener(this);
		
		searchInput = (EditText) findViewById(R.id.search_input);
		EventAttendeeSearchWatcher watcher = new EventAttendeeSearchWatcher(this);
		searchInput.addTextChangedListener(watcher);
		
		listView = (ListView) findViewById(R.id.attendee_listView);
		
		footerView = View.inflate(this, R.layout.activity_sina_status_footer_view, null);
		loadingBar = (ProgressBar) footerView.findViewById(R.id.loading_bar);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerText.setTypeface(SystemUtils.getTypeface(this));
		// Tapping the footer asks for more rows; updateList makes the footer unclickable once a
		// short result arrives.
		footerView.setOnClickListener(new EventAttendeeLoadMoreListener(this));
		listView.addFooterView(footerView);
		
		listView.setOnItemClickListener(new EventAttendeeItemClickListener(this));
		
		letterLayout = (LinearLayout)findViewById(R.id.letter_layout);
		letterHint = (TextView) findViewById(R.id.letter_text);
		listIndex = (ListIndex) findViewById(R.id.list_index);
		listIndex.setOnTouchListener(new EventAttendeeTouchListener(this));
		
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		searchIcon = (ImageView) findViewById(R.id.search_icon);
		searchToggle = (ImageView) findViewById(R.id.toggle_button);
		searchToggle.setVisibility(View.VISIBLE);
		headerLayout = (LinearLayout) findViewById(R.id.sina_header);
		
		
		backLayout.setOnClickListener(this);
		searchIcon.setVisibility(View.GONE);
		searchIcon.setOnClickListener(this);
		searchToggle.setOnClickListener(this);
		
		checkBox = (CheckBox) findViewById(R.id.sync_local_checkbox);
		checkBox.setOnCheckedChangeListener(new EventAttendeeCheckedListener(this));
	}

	/**
	 * 处理首字母导航
	 * @param event
	 */
	void handleIndexTouch(MotionEvent event) {

		// Maps the touch height to one of 27 index slots with integer division: a 545-pixel view
		// gives height 540 and slots 540/27 = 20 pixels tall, so y minus getTop of 105 lands in
		// slot 5.
		float y  = event.getY();
		int height = listIndex.getHeight()-5;
		int position = (int)((y-listIndex.getTop())/(height/27));


		// Slots outside the letter array are ignored. Otherwise the letter overlay shows, and the
		// list jumps to that letter's first row when the adapter returns an index of 0 or more.
		if (position >= 0 && position <= CommonUtil.indexLetters.length-1) {
			
			letterHint.setText(CommonUtil.indexLetters[position]);
			letterLayout.setVisibility(View.VISIBLE);
			if (adapter != null) {
				int index = adapter.findPositionForLetter(position);
				if (index >= 0) {
					listView.setSelectionFromTop(index, 0);
				}
			}
		}
	}
	
	
	/**
	 * Only a non-empty keyword does anything; clearing the field leaves the current list and
	 * adapter in place. A match is a case-sensitive substring hit in first name plus last name,
	 * cellphone or email.
	 */
	void filterAttendees(String keyword) {
		
		if (!TextUtils.isEmpty(keyword)) {

			List<AttendeeBean> filteredList = new ArrayList<AttendeeBean>();

			for (int i=0;i<attendees.size();i++) {
				
				AttendeeBean bean = attendees.get(i);
				String name = bean.getFirstName()+bean.getLastName();
				String email = bean.getEmail();
				String phone = bean.getCellphone();
				if (!TextUtils.isEmpty(name) && name.indexOf(keyword) != -1
						|| !TextUtils.isEmpty(phone) && phone.indexOf(keyword) != -1
						|| !TextUtils.isEmpty(email) && email.indexOf(keyword) != -1) {
					filteredList.add(bean);// 过滤
				}
			}

			// The footer shows the match count, which does not include the header rows added
			// below.
			footerText.setText(MessageFormat.format(getString(R.string.showing), filteredList.size()));
			// 重新构造分组标签
			final List<String> tempTags = new ArrayList<String>();
			// Collects each distinct sort key once, then sorts the keys so groups appear in key
			// order.
			for (AttendeeBean bean : filteredList) {
				if (!tempTags.contains(bean.getSortedStr())) {
					tempTags.add(bean.getSortedStr());
				}
			}
			Collections.sort(tempTags);

			// 重新构造列表
			List<AttendeeBean> tempResult = new ArrayList<AttendeeBean>();
			// For each key, a header bean with login id -100 and that key is added before the
			// first attendee with the key, then every such attendee follows; keys A and B with two
			// A and one B give header A, a1, a2, header B, b1.
			for (String tag : tempTags) {
				int count = 0;
				for (AttendeeBean bean : filteredList) {
					if (tag.equals(bean.getSortedStr())) {
						count++;
						if (count == 1) {
							AttendeeBean specialBean = new AttendeeBean();
							specialBean.setLoginId(-100);
							specialBean.setSortedStr(tag);
							tempResult.add(specialBean);
						}
						tempResult.add(bean);
					}
				}
			}

			// A new adapter is built on each search, so selections held by the old adapter do not
			// carry over; selection mode is 1 when the sync box is checked, else 0.
			adapter = new AttendeeAdapter(this, 0, tempResult, tempTags,event.getEventId(),0);
			adapter.setSelectionMode(checkBox.isChecked() ? 1 : 0);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * 更新listView和adapter
	 * @param result
	 */
	void updateList(List<AttendeeBean> result) {
		
		// Same grouping as filterAttendees, here applied to the page that was just loaded.
		final List<String> tags = new ArrayList<String>();
		for (AttendeeBean bean : result) {
			if (!tags.contains(bean.getSortedStr())) {
				tags.add(bean.getSortedStr());
			}
		}
		Collections.sort(tags);
		
		// 重新构造列表
		List<AttendeeBean> temp = new ArrayList<AttendeeBean>();
		for (String tag : tags) {
			int count = 0;
			for (AttendeeBean bean : result) {
				if (tag.equals(bean.getSortedStr())) {
					count++;
					if (count == 1) {
						AttendeeBean specialBean = new AttendeeBean();
						specialBean.setLoginId(-100);
						specialBean.setSortedStr(tag);
						temp.add(specialBean);
					}
					temp.add(bean);
				}
			}
		}

		// The first result creates and attaches the adapter; later results swap the tags and rows
		// into the same adapter and refresh it.
		if (adapter==null) {
			adapter = new AttendeeAdapter(this, 0, temp, tags,event.getEventId(),0);
			adapter.setSelectionMode(checkBox.isChecked() ? 1 : 0);
			listView.setAdapter(adapter);
		}else {
			adapter.setSpecialTags(tags);
			adapter.setAttendees(temp);
			adapter.notifyDataSetChanged();
		}
		// The count includes header rows, so 15 attendees in 3 groups give 18 rows and still mark
		// the end; the footer then stops taking clicks.
		if (temp.size()<=20) {
			footerText.setText("The  End");
			footerView.setClickable(false);
		}
	}
	
	/**
	 * 加载参与者
	 */
	private void loadAttendees(){
		// AttendeeSyncTask.isRunning is a static flag, and no page is queued while it is set. It
		// is set before queuing, so a repeat call in the meantime does nothing.
		if (!AttendeeSyncTask.isRunning) {
			AttendeePageTask request = new AttendeePageTask("/open/v2/get_page_app_attendees.do", event.getEventId(), offset, 20, handler);
			AttendeeSyncTask.isRunning = true;
			// Clears the search box before new data arrives, so the list is not shown through an
			// old filter.
			searchInput.setText("");
			TaskManager.getInstance().runSerial(request, new EventAttendeeCallback(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed in both branches, so the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (searchVisible) {
				searchVisible = false;
				searchInput.setVisibility(View.GONE);
			}else {
				this.finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			if (searchVisible) {
				searchVisible = false;
				searchInput.setVisibility(View.GONE);
			}else {
				this.finish();
			}
			break;
		case R.id.toggle_button:
			searchInput.setVisibility(searchVisible ? View.GONE:View.VISIBLE);
			searchVisible = !searchVisible;
			break;
		case R.id.refresh_btn:
			// Saves the adapter's selected contacts; before the first results arrive there is no
			// adapter and the tap does nothing.
			if (adapter != null)
				adapter.saveSelectedContacts();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_attendee_list);
		event = (MiniEvent) getIntent().getSerializableExtra("event");
		initViews();
		loadAttendees();
		
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
	}

}
