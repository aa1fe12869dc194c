/*
 * Shows the roster of one event as an alphabetically grouped list with a letter index, a search
 * box and a select-all box. newInstance stores the event in the arguments. onCreateView wires the
 * views, several of which the host activity owns, and then starts a background sync whose results
 * come back through the handler to showAttendees. Typing in the search box runs filterAttendees
 * against the local store, and clearing it redraws the loaded list. Both build rows the same way:
 * sorted group keys, each followed by its members after a header bean with login id -100.
 */
package com.zalralin.eventdove.attendee;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.adapter.AttendeeAdapter;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.db.store.AttendeeDao;
import com.zalralin.eventdove.api.AttendeeSyncTask;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.SystemUtils;
import com.zalralin.eventdove.viewpagerindicator.TabPageIndicator;
import com.zalralin.eventdove.widget.ListIndex;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 屏名称:嘉宾列表
 */
public class AttendeeListFragment extends Fragment implements OnPageChangeListener, OnClickListener {

	private static AttendeeListFragment instance;

	//退出,搜索
	private LinearLayout backLayout,contentLayout;
	private ImageView leftIcon,searchIcon;
	private TextView eventTitleText;
	

	LinearLayout letterOverlay;
	private TextView letterText;
	/** 右侧字母列表 **/
	private ListIndex indexView;
	/** 嘉宾列表 **/
	private ListView listView;
	/** 加载更多 footerItem的View **/
	View footerView;
	/** 加载更多的ProgressBar **/
	ProgressBar loadingBar;
	EditText searchEdit;
	private SearchTextWatcher searchWatcher;
	/** 显示加载更多的TextView **/
	TextView footerText;
	private Button actionButton;
	private PopupWindow popupWindow;
	
	/**已加载的嘉宾列表**/
	List<AttendeeBean> attendees = new ArrayList<AttendeeBean>();
	final List<String> sortedKeys = new ArrayList<String>();/**索引值**/
	/**全选**/
	private CheckBox groupCheckBox;
	AttendeeAdapter adapter;
    private View rootView;
    ModeChangeListener listener;
	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that creates the fragment; it is passed to the sync task and is also used by the failure
	 * callback.
	 */
	Handler handler = new AttendeeHandler(this);
    
	/**
	 * Read from the arguments in onCreateView and from saved state in onCreate; its event id
	 * scopes the sync and every store query in this package.
	 */
	MiniEvent event;
	/**
	 * 创建带活动参数的实例
	 * **/
	public static AttendeeListFragment newInstance(MiniEvent event){
		// Each call replaces the static instance, and the event travels in the arguments bundle
		// under "event", so the fragment can be recreated with it.
		instance = new AttendeeListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("event", event);
		instance.setArguments(bundle);
		return instance;
	}

	/**
	 * 初始化UI
	 */
	private void initViews() {
		contentLayout = (LinearLayout) rootView.findViewById(R.id.id_content);
		// The search box, tab indicator, back layout, icons and title come from the host
		// activity's layout, so this must run after the activity has set its content; each call
		// adds a new watcher, which onDestroyView removes.
		searchEdit = (EditText) getActivity().findViewById(R.id.id_et_input);
		searchWatcher = new SearchTextWatcher(this);
		searchEdit.addTextChangedListener(searchWatcher);
		
		listView = (ListView) rootView.findViewById(R.id.id_attendee_list);
		
		footerView = View.inflate(getActivity(), R.layout.ll_load_more_attend, null);
		loadingBar = (ProgressBar) footerView.findViewById(R.id.id_loading_nextpagebar);
		footerText = (TextView) footerView.findViewById(R.id.id_text_load_more);
		footerText.setTypeface(SystemUtils.getTypeface(getActivity()));
		footerView.setOnClickListener(new AttendeeFooterClickListener(this));
		listView.addFooterView(footerView);//添加底部的Layout的View----listView底下，“加载更多”的一项Item
		listView.setOnItemClickListener(new ItemClickListener(this));
		letterOverlay =  (LinearLayout) rootView.findViewById(R.id.id_letter_overlay);
		letterText = (TextView) rootView.findViewById(R.id.id_text_letter_overlay);
		indexView = (ListIndex) rootView.findViewById(R.id.id_index_view);
		indexView.setOnTouchListener(new IndexTouchListener(this));


		TabPageIndicator tabPageIndicator = (TabPageIndicator) getActivity().findViewById(R.id.tabPageIndicator);
		tabPageIndicator.setOnPageChangeListener(this);
		backLayout = (LinearLayout) getActivity().findViewById(R.id.id_back_layout);
		leftIcon = (ImageView) getActivity().findViewById(R.id.id_icon_back);
		searchIcon = (ImageView) getActivity().findViewById(R.id.id_search_icon);
		eventTitleText = (TextView) getActivity().findViewById(R.id.id_event_title);
		backLayout.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
		actionButton = (Button) rootView.findViewById(R.id.id_send_button);		
		actionButton.setOnClickListener(this);
	
		groupCheckBox = (CheckBox) rootView.findViewById(R.id.id_checkbox);
		groupCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
	}
	
	
	
	/**
	 * 当前屏幕，右侧索引字母被触摸的事件处理逻辑
	 * @param event
	 */
	void handleIndexTouch(MotionEvent event) {
		final float y = event.getY();
		int wholeHeight = this.indexView.getHeight();
		// The strip is split into 27 equal slots after 5 pixels are set aside; a height of 275
		// gives (275 - 5) / 27 = 10 px per slot, so a touch at y 45 with top 0 maps to slot 4.
		int itemHeight = (wholeHeight - 5) / 27;
		final int index = (int) ((y - indexView.getTop()) / itemHeight);// 计算滑动到第N项
		// An index above the strip or past the last letter falls outside the letter array and is
		// ignored, which leaves the overlay as it was.
		if (index >= 0 && index <= CommonUtil.indexLetters.length - 1) {
			 letterText.setText(CommonUtil.indexLetters[index]);
			 letterOverlay.setVisibility(View.VISIBLE);
			 if(adapter != null) {
				 int position = adapter.findPositionForLetter(index);//找到该字母对应的第一个项索引
				 // A negative position means no row belongs to that letter, so the list is not
				 // moved.
				 if(position >= 0){
					 listView.setSelectionFromTop(position, 0);
				}
			 }
		 }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the list that onSaveInstanceState wrote: each attendee sits under its index as
		// a string key ("0", "1", ...) and the count sits under "size".
		if(null != savedInstanceState){
			int size = savedInstanceState.getInt("size");
			for (int i = 0; i < size; i++) {
				AttendeeBean attendee = (AttendeeBean) savedInstanceState.getSerializable(i + "");
				attendees.add(attendee);
			}
			event = (MiniEvent) savedInstanceState.getSerializable("event");
		}
	}

	void filterAttendees(String keyword){
		// An empty keyword leaves the list untouched; SearchTextWatcher handles that case by
		// redrawing the loaded list instead.
		if (!TextUtils.isEmpty(keyword)) {
			// Searches the local store for the whole event, not only the pages already loaded.
			List<AttendeeBean> filtedAttendees = AttendeeDao.getInstance().searchAttendees(keyword,event.getEventId());
			// The count counts matching attendees only, not the header rows added below.
			footerText.setText(MessageFormat.format(getString(R.string.search_ucount_msg), filtedAttendees.size()));
			List<String> keys = new ArrayList<String>();
			for (AttendeeBean attendeeBean : filtedAttendees) {
				if(!keys.contains(attendeeBean.getSortedStr())){
					keys.add(attendeeBean.getSortedStr());
				}
			}
			Collections.sort(keys);
			List<AttendeeBean> result = new ArrayList<AttendeeBean>();
			// Grouping example: attendees x, y, z with sort keys B, A, B give [A header, y, B
			// header, x, z]. The header is inserted just before the first match of each key. The
			// nested loop costs keys times attendees comparisons.
			for (String key : keys) {
				int i = 0;
				for (AttendeeBean attendeeBean : filtedAttendees) {
					if(key.equals(attendeeBean.getSortedStr())){
						i++;
						if(i == 1){
							AttendeeBean temp = new AttendeeBean();
							temp.setLoginId(-100);
							temp.setSortedStr(key);
							result.add(temp);
						}
						result.add(attendeeBean);
					}
				}
			}
			// Each search builds a new adapter in place of the old one.
			adapter = new AttendeeAdapter(getActivity(), 0, result, keys, event.getEventId(),1);
			listView.setAdapter(adapter);
		}
	}



	
	void showAttendees(List<AttendeeBean> attendees){
		List<String> keys = new ArrayList<String>();
		for (AttendeeBean attendeeBean : attendees) {
			if( !keys .contains(attendeeBean.getSortedStr()) ) {
				keys.add(attendeeBean.getSortedStr());
			}
		}
		Collections.sort(keys);
		List<AttendeeBean> result = new ArrayList<AttendeeBean>();
		for (String key : keys) {
			int i = 0;
			for (AttendeeBean attendeeBean : attendees) {
				if(key.equals(attendeeBean.getSortedStr())){
					i++;
					if(i == 1){
						AttendeeBean temp = new AttendeeBean();
						temp.setLoginId(-100);
						temp.setSortedStr(key);
						result.add(temp);
					}
					result.add(attendeeBean);
				}
			}
		}
		// The first call builds the adapter, but only while attached to an activity; later calls
		// swap new keys and rows into the existing adapter.
		if(adapter == null) {
			if(getActivity() != null){
				adapter = new AttendeeAdapter(getActivity(), 0, result, keys, event.getEventId(),1);
				listView.setAdapter(adapter);
			}
		} else {
			adapter.setSpecialTags(keys);
			adapter.setAttendees(result);
			listView.setAdapter(adapter);
			// Scrolls by the field, not the argument: with 45 loaded attendees the list jumps to
			// row 25.
			listView.setSelection(this.attendees.size() - 20);
		}
		// The row count includes headers: 15 attendees in 4 groups make 19 rows, so the footer
		// reads as the end and stops taking clicks.
		if(result.size() <= 20){
			footerText.setText("The  End");
			footerView.setClickable(false);
		}
	}
	
	
	private void loadAttendees() {
		// The static flag lets one sync run at a time across all instances;
		// AttendeeRequestCallback clears it on success and on failure.
		if(!AttendeeSyncTask.isRunning) {
			AttendeeSyncTask attendeeTask = new AttendeeSyncTask("/open/v2/get_app_attendees.do", event.getEventId(), event.getAttendeeStatus()+"", handler);
			AttendeeSyncTask.isRunning = true;
			// Clearing the box fires SearchTextWatcher, which redraws the loaded list if the box
			// held text and the list is not empty.
			searchEdit.setText("");
			// The callback reports a failure to the handler as message 1, which reloads from the
			// local store.
			TaskManager.getInstance().runSerial(attendeeTask, new AttendeeRequestCallback(this));
		}
	}
	
	
    /**
     * 隐藏全部状态视图
     */
    protected void resetStatusViews() {
    	rootView.findViewById(R.id.id_status_content).setVisibility(View.GONE);
    	rootView.findViewById(R.id.id_status_empty).setVisibility(View.GONE);
    	rootView.findViewById(R.id.id_status_offline).setVisibility(View.GONE);
    }
    /**
     * 只显示第一个状态视图
     */
    protected void showListState(){
    	rootView.findViewById(R.id.id_status_content).setVisibility(View.VISIBLE);
    	rootView.findViewById(R.id.id_status_empty).setVisibility(View.GONE);
    	rootView.findViewById(R.id.id_status_offline).setVisibility(View.GONE);
    }
    /**
     * 隐藏全部状态视图
     */
    protected void hideStatusViews() {
    	rootView.findViewById(R.id.id_status_content).setVisibility(View.GONE);
    	rootView.findViewById(R.id.id_status_empty).setVisibility(View.GONE);
    	rootView.findViewById(R.id.id_status_offline).setVisibility(View.GONE);
    }
    /**
     * 只显示最后一个状态视图
     */
    protected void showEndState(){
    	// The end state leaves only the offline status view visible.
    	rootView.findViewById(R.id.id_status_content).setVisibility(View.GONE);
    	rootView.findViewById(R.id.id_status_empty).setVisibility(View.GONE);
    	rootView.findViewById(R.id.id_status_offline).setVisibility(View.VISIBLE);
    }
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement ModeChangeListener because onPageSelected calls it
			// on each tab switch; otherwise attaching throws.
			listener = (ModeChangeListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()+ " must implement OnHeadlineSelectedListener");
		}		
	}
	/**
	 * 处理退出，搜索的点击动作
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.id_back_layout :
				// 搜索框显示时先关闭搜索框，否则退出
				if(searchEdit.getVisibility() != View.GONE)
				{
					searchEdit.setVisibility(View.GONE);
				}else{
					// Finishing does not return from this method, so an open popup is still
					// dismissed after the call.
					getActivity().finish();
					if(popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
						popupWindow = null;
					}
				}
				break;
			case R.id.id_search_icon:
				searchEdit.setVisibility(searchEdit.getVisibility()==View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		default:
			break;
		}
	   
	}


	@Override 
	public void onDestroy() {
		super.onDestroy();
		adapter = null;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The search box belongs to the activity and outlives this view; without removal, a
		// recreated view would leave two watchers filtering on each keystroke.
		searchEdit.removeTextChangedListener(searchWatcher);
		adapter = null;
	}



	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);	
        // Order matters: loadAttendees uses searchEdit and event, so views are wired and the event
        // is read first; the event from the arguments replaces any event restored in onCreate.
        rootView = inflater.inflate(R.layout.fragment_attendee_index,null);
        initViews();
        resetStatusViews();
        event = (MiniEvent) getArguments().getSerializable("event");
        // The content status view stays up until AttendeeHandler hides it or switches to the end
        // state.
        showListState();
        loadAttendees();
        return rootView;
	}
	
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	/**
	 * 切换Tab时触发
	 */
	@Override
	public void onPageSelected(int index) {
		// Tab 0 shows the event title with a back icon and reports true to the listener. Tab 1
		// shows the search icon and resets the adapter's selection mode to 0. Tab 2 shows the live
		// cast title. Tabs 1 and 2 report false.
		switch (index) {
			case 0:
				if(popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				contentLayout.setVisibility(View.GONE);
				leftIcon.setBackgroundResource(R.drawable.back_normal);
				leftIcon.setVisibility(View.VISIBLE);
				searchIcon.setVisibility(View.GONE);
				searchEdit.setVisibility(View.GONE);
				eventTitleText.setVisibility(View.VISIBLE);
				eventTitleText.setText(""+event.getEventTitle());
				listener.onModeChanged(true);
				break;
			case 1:
				if(adapter != null) {
					adapter.setSelectionMode(0);
				}
				searchIcon.setVisibility(searchIcon.getVisibility()==View.VISIBLE ? View.GONE : View.VISIBLE);
				searchIcon.setVisibility(View.VISIBLE);
				searchEdit.setVisibility(View.GONE);
				leftIcon.setVisibility(View.GONE);
				eventTitleText.setVisibility(View.GONE);
				listener.onModeChanged(false);
				break;
		case 2:
			if(popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			contentLayout.setVisibility(View.GONE);
			leftIcon.setBackgroundResource(R.drawable.back_normal);
			leftIcon.setVisibility(View.VISIBLE);
			searchIcon.setVisibility(View.GONE);
			searchEdit.setVisibility(View.GONE);
			eventTitleText.setVisibility(View.VISIBLE);
			eventTitleText.setText(getString(R.string.live_cast));
			listener.onModeChanged(false);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Redraws the rows from the adapter's current data each time the fragment resumes.
		if(null != adapter){
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys must match those that onCreate reads: an index string for each attendee, plus
		// "size" and "event".
		int size = this.attendees.size();
    	for (int i = 0; i < size; i++) {
    		outState.putSerializable(i+"", this.attendees.get(i));
		}
    	outState.putSerializable("size", this.attendees.size());
    	outState.putSerializable("event", event);
	}

}
