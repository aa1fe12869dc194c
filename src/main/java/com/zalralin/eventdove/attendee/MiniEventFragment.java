/*
 * Shows a list of MiniEvent items with a tappable load footer. On first creation with no events,
 * it shows the loading view and queues a MiniEventsTask on the TaskManager's serial runner, with
 * an EventsSortCallback to receive the result; onRefresh starts an EventsRefreshTask instead. The
 * events list is the shared state: onCreateView wraps it in an EventListAdapter when it is
 * non-empty, resetEvents discards it, and onSaveInstanceState and onCreate write it to and read it
 * from the Bundle.
 */
package com.zalralin.eventdove.attendee;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.adapter.EventListAdapter;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.api.MiniEventsTask;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.IntValueListener;
import com.zalralin.eventdove.util.LogFileWriter;
import com.zalralin.eventdove.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class MiniEventFragment extends BaseListFragment implements IntValueListener{
	final String logTag = "EventDove:" + MiniEventFragment.class.getSimpleName();
	EventListAdapter adapter;
    List<MiniEvent> events = new ArrayList<MiniEvent>();
    List<MiniEvent> cachedEvents = new ArrayList<MiniEvent>();
    int pageSize = 20;
    int pageIndex = 0;
    TextView footerText;
    View footerView;
    
    private final int stateLoading = 1;
    private final int stateRefreshing = 2;
    private final int stateLoaded = 3;
    private final int stateEmpty = 4;
    
    Handler handler = new EventListMessageHandler(this);
    
    private static MiniEventFragment instance;
    
    public MiniEventFragment() {
    	
    }
    
    /**
     * Creates the fragment on the first call and returns that same object afterwards, so its
     * events and adapter fields carry over between callers.
     */
    public static MiniEventFragment getInstance() {
    	if (instance==null) {
    		instance = new MiniEventFragment();
    	}
    	
    	return instance;
    }
    
    private void loadEvents(String url) {
        MiniEventsTask task = new MiniEventsTask(url);
    	// The callback is given the same task object that runs.
    	TaskManager.getInstance().runSerial(task, new EventsSortCallback(this, task));
    }
    
	/**
	 * Swaps in a new list rather than clearing the old one, and drops the adapter, so the next
	 * onCreateView builds a fresh adapter instead of reusing one tied to the old list.
	 */
	public void resetEvents() {
		events = new ArrayList<MiniEvent>();
		pageIndex = 0;
		adapter = null;
	}
    
    @Override
	public void onRefresh() {
    	new EventsRefreshTask(this).execute("");
	}

    @Override
    public void onLoadMore() {
    }

    
	@Override
	public void onValue(int value) {
		
	}

    public void showEndFooter() {
        // Not clickable, so LoadMoreClickListener stops firing once the end is shown;
        // showLoadFooter turns clicks back on.
        footerText.setText("The  End");
        footerView.setClickable(false);
    }
    
    public void showLoadFooter() {
        footerText.setText(getString(R.string.footer_refresh));
        footerView.setClickable(true);
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so onCreate is not called again then and events
        // stay in memory; the Bundle branch below covers recreation after the instance is lost.
        setRetainInstance(true);
        hideStatusViews();
        if (savedInstanceState != null) {
            // The keys must match onSaveInstanceState: a count under size and each event under
            // event plus its index; a missing count reads as 0 and restores nothing.
            int size = savedInstanceState.getInt("size");
            for (int i =0 ; i < size; i++) {
                MiniEvent tmpEvent = (MiniEvent) savedInstanceState.getSerializable("event" + i);
                events.add(tmpEvent);
            }
        } else {
        	// Fetches only when nothing is held yet, so a reused instance that has events does not
        	// load again.
        	if (events.size()==0){
        		showLoadingView();
        		loadEvents("/open/v2/get_events.do");
        	}
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       super.onCreateView(inflater, container, savedInstanceState);
      
       
       listView.setXListViewListener(this);
       footerView = View.inflate(getActivity(), R.layout.progress_load_footer, null);
       
       ProgressBar progressBar = (ProgressBar)footerView.findViewById(R.id.loadmore_progress);
       footerText = (TextView) footerView.findViewById(R.id.loadmore_text);
       footerText.setTypeface(SystemUtils.getTypeface(getActivity()));
       footerView.setOnClickListener(new LoadMoreClickListener(this));
       listView.addFooterView(footerView);
       
      // With events present (kept or restored), reuses or builds the adapter; otherwise the list
      // stays empty until a load supplies one.
      if (events.size()!=0) {
         // A retained adapter is reused so it stays bound to the same events list.
         if (adapter==null) {
            adapter = new EventListAdapter(events, getActivity());
         }
         listView.setAdapter(adapter);
      }
      listView.setDivider(null);
      rootView.setBackgroundColor(0);
      return rootView;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogFileWriter.getInstance(logTag).writeRecord("All Events onDestroy");
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogFileWriter.getInstance(logTag).writeRecord("All Events onDestroyView");
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        LogFileWriter.getInstance(logTag).writeRecord("All Events onDetach!!!!!!!!!!!!!");
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // For example, three events give size 3 and the keys event0, event1 and event2, each
        // stored as Serializable, and all are copied into outState in one putAll.
        Bundle bundle = new Bundle();
        bundle.putInt("size", events.size());
        int size = events.size();
        for (int i = 0; i < size; i++) {
            MiniEvent tmpEvent = events.get(i);
            bundle.putSerializable("event"+i, tmpEvent);
        }
        
        outState.putAll(bundle);
    }
    
    
}
