/*
 * Searches and shows topic posts for one event. newInstance packs the event, its id, a type and
 * the topic stored in the database. onCreateView reads them, builds the search header and calls
 * refreshTopics. Searches, pull-to-refresh and paging run as serial tasks whose callbacks replace
 * or extend topics and post codes to TopicsMessageHandler. With no topic, type 0 shows a hint and
 * type 1 shows a search button that sets the topic through configTopic. Once that succeeds, the
 * handler saves the topic on the event and searches again.
 */
package com.zalralin.eventdove.attendee;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.adapter.TopicsAdapter;
import com.zalralin.eventdove.api.TopicsRequest;
import com.zalralin.eventdove.api.WeiboTopicRequest;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.TopicsBean;
import com.zalralin.eventdove.db.store.EventDao;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.ui.common.EventDoveApp;
import com.zalralin.eventdove.util.LogFileWriter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.LinkedList;

public class EventTopicsFragment extends BaseListFragment {

	private static EventTopicsFragment				instance;
	static final String								logTag			= "Gatherly:" + EventTopicsFragment.class.getSimpleName();
	TopicsAdapter									adapter;
	EditText										searchInput;
	/**
	 * Replaced by the search and refresh callbacks and extended by load-more. Each TopicsAdapter
	 * gets the list that is current when it is built.
	 */
	LinkedList<TopicsBean>							topics			= new LinkedList<TopicsBean>();
	/**
	 * The current topic; refreshTopics treats null or empty as the no-topic state.
	 */
	String											keyword			= "";
	MiniEvent										event;
	Button											shareButton;
	TextView										countText;
	LinearLayout									createTopicLayout;
	Button											actionButton;
	private TextView								hintText;
	private String									brief;
	private String									eventId;
	private int										type;
	/**
	 * 1-based page of the search request; a new keyword or a refresh resets it to 1.
	 */
	private int										page			= 1;
	/**
	 * Created with the fragment, so it is bound to the looper of the thread that constructs it.
	 */
	Handler											handler			= new TopicsMessageHandler(this);

	public static EventTopicsFragment newInstance(MiniEvent event, int type) {
		instance = new EventTopicsFragment();
		Bundle params = new Bundle();
		// The topic comes from the stored copy of the event, not from the one passed in, so a
		// topic saved by TopicsMessageHandler case 4 is picked up.
		params.putString("brief", EventDao.getInstance().findById(event.getEventId()).getTopic());
		params.putSerializable("event", event);
		params.putString("eventId", event.getEventId());
		params.putInt("type", type);
		instance.setArguments(params);
		return instance;
	}

	/**
	 * ConfigTopicCallback sets keyword and posts 4 only on success; on failure keyword keeps its
	 * old value.
	 */
	final void configTopic(String keyword) {
		WeiboTopicRequest req = new WeiboTopicRequest("/open/v2/configWeiboTopic.do", eventId,keyword);
		TaskManager.getInstance().runSerial(req,new ConfigTopicCallback(this,keyword));
	}
	
	final void refreshTopics() {
		// No topic: the list is cleared, paging is disabled and the share button hidden. Type 0
		// shows only the hint; type 1 shows the search button and the create layout instead.
		if(keyword == null || keyword.equals("")) {
			listView.setAdapter(null);
			shareButton.setVisibility(View.GONE);
			listView.setPullLoadEnable(false);
			hintText.setVisibility(type==0?View.VISIBLE:View.GONE);
			actionButton.setVisibility(type==1?View.VISIBLE:View.GONE);
			createTopicLayout.setVisibility(type==1?View.VISIBLE:View.GONE);
			actionButton.setOnClickListener(new SearchClickListener(this));
			
			return;
		}
		
		// Same keyword as the last search: show the current results again
		if(EventDoveApp.getSearchState().getLastKeyword() != null && keyword.equals(EventDoveApp.getSearchState().getLastKeyword())) {
			handler.sendEmptyMessage(0);
			EventDoveApp.getSearchState().setLastKeyword(keyword);
			return;
		} else {
			// A new keyword restarts at page 1 and is recorded, so a later call with the same
			// keyword takes the branch above.
			page = 1;
			EventDoveApp.getSearchState().setLastKeyword(keyword);
		}
		// Fetches 10 results per page, so page 2 holds results 11 to 20. Unlike onRefresh, the
		// keyword is URL-encoded without '#' wrapping. MessageFormat groups large numbers, so page
		// 1000 is written as "1,000".
		try {
			TopicsRequest request = new TopicsRequest(MessageFormat.format("https://api.weibo.com/2/search/topics.json?source=YOUR_WEIBO_APP_KEY&q={0}&count=10&page={1}", URLEncoder.encode(keyword, "UTF-8"), page));
			TaskManager.getInstance().runSerial(request, new SearchTopicsCallback(this,request));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the token from the stored user on each call; an empty token counts as none.
	 */
	public boolean hasSinaToken() {
		if (UserDao.getInstance().loadUser().getSina_token().equals("")) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		try {
			// Refresh always restarts at page 1 and searches for the keyword wrapped in '#', so
			// abc is sent as %23abc%23. RefreshTopicsCallback then replaces topics.
			TopicsRequest request = new TopicsRequest(MessageFormat.format("https://api.weibo.com/2/search/topics.json?source=YOUR_WEIBO_APP_KEY&q={0}&count=10&page={1}",URLEncoder.encode("#" + keyword + "#", "UTF-8"), page));
			TaskManager.getInstance().runSerial(request, new RefreshTopicsCallback(this,request));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadMore() {
		// The page advances only when results exist, so loading more on an empty list asks for
		// page 1 again. From page 2 the next request is page 3.
		if (topics.size() != 0) {
			page ++;
		}
		try {
			TopicsRequest request = new TopicsRequest(MessageFormat.format("https://api.weibo.com/2/search/topics.json?source=YOUR_WEIBO_APP_KEY&q={0}&count=10&page={1}", URLEncoder.encode(keyword, "UTF-8"), page));
			TaskManager.getInstance().runSerial(request, new LoadMoreTopicsCallback(this,request));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On re-creation, topics are rebuilt from the keys "0" to size-1 that onSaveInstanceState
		// wrote, along with the paging and identity fields.
		if (savedInstanceState != null) {
			int size = savedInstanceState.getInt("size");
			for (int i = 0; i < size; i++) {
				topics.add((TopicsBean) savedInstanceState.getSerializable("" + i));
			}
			brief = savedInstanceState.getString("brief");
			eventId = savedInstanceState.getString("eventId");
			page = savedInstanceState.getInt("page");
			type = savedInstanceState.getInt("type");
			event = (MiniEvent) savedInstanceState.getSerializable("event");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base call comes first; the rest configures listView and returns it as this
		// fragment's view.
		super.onCreateView(inflater, container, savedInstanceState);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setDivider(null);
		View headerView = View.inflate(getActivity(), R.layout.header_search_topic, null);
		listView.addHeaderView(headerView);
		// Header views are looked up through listView because the header was just added to it.
		createTopicLayout = (LinearLayout) listView.findViewById(R.id.layout_for_create);
		searchInput = (EditText) listView.findViewById(R.id.input_topic);
		searchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
		searchInput.setOnEditorActionListener(new TopicSearchEditorListener(this));
		searchInput.addTextChangedListener(new SearchInputWatcher(this));
		countText = (TextView) listView.findViewById(R.id.text_count);
		shareButton = (Button) listView.findViewById(R.id.btn_share_topic);
		actionButton =  (Button) listView.findViewById(R.id.btn_search_topic);
		hintText = (TextView) listView.findViewById(R.id.text_hint);
		shareButton.setOnClickListener(new CreateTopicClickListener(this));
		headerView.setBackgroundColor(Color.TRANSPARENT);
		
		// The arguments are read on every view creation, so keyword, eventId, type and event
		// restored in onCreate are replaced by the values from newInstance.
		keyword = getArguments().getString("brief");
		eventId = getArguments().getString("eventId");
		type = getArguments().getInt("type");
		event = (MiniEvent) getArguments().getSerializable("event");
		LogFileWriter.getInstance(logTag).writeRecord("brief:" + keyword);
		// Runs last because it uses the views and arguments set above.
		refreshTopics();
		return listView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adapter = null;
		LogFileWriter.getInstance(logTag).writeRecord("MyEventTopics onDestroy");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogFileWriter.getInstance(logTag).writeRecord("MyEventTopics onDestroyView");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Each topic is stored under its position as key
		int size = topics.size();
		for (int i = 0; i < size; i++) {
			outState.putSerializable("" + i, topics.get(i));
		}
		// The size is stored boxed through putSerializable, and the getInt call in onCreate reads
		// it back.
		outState.putSerializable("size", topics.size());
		outState.putSerializable("event", event);
		outState.putString("eventId", eventId);
		// The keyword is saved under brief, the same key newInstance uses for the initial topic.
		outState.putString("brief", keyword);
		outState.putInt("page", page);
		outState.putInt("type", type);
		LogFileWriter.getInstance(logTag).writeRecord("topics 保存了：" + keyword + topics.size());
	}
}
