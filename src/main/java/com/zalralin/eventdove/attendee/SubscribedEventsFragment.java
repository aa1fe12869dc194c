/*
 * Shows the events the user has subscribed to in a pull-to-refresh list. The first load runs
 * through TaskManager with SubscribeEventsCallback, and a pull-down refresh uses
 * LoadSubscribedEventsTask. Both finish by posting 0 or 1 to handler, a SubscribedEventsHandler
 * that swaps between the loading, empty, error and list views. The events list is shared with
 * those workers and with EventListAdapter. It is saved to and restored from the instance-state
 * bundle one event at a time.
 */
package com.zalralin.eventdove.attendee;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.EventListRequest;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.IntValueListener;
import com.zalralin.eventdove.util.LogFileWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscribed events
 *
 */
public class SubscribedEventsFragment extends BaseListFragment implements IntValueListener {

    private final String TAG = "Planner:" + SubscribedEventsFragment.class.getSimpleName();
    private ImageView addOrganizerButton;
    /**
     * Created lazily by getInstance; together with setRetainInstance(true), the same object and
     * its events outlive activity recreation.
     */
    private static SubscribedEventsFragment instance;
    EventListAdapter adapter;
    /**
     * The loaders and clearEvents replace this list as a whole rather than editing it; only the
     * restore loop in onCreate adds to it in place.
     */
    List<MiniEvent> events = new ArrayList<MiniEvent>();

    Handler handler = new SubscribedEventsHandler(this);


    public static SubscribedEventsFragment getInstance() {
        if (instance == null) {
            instance = new SubscribedEventsFragment();
        }
        return instance;
    }

    private void fetchEvents(String apiUrl) {
        EventListRequest request = new EventListRequest(apiUrl);
        TaskManager.getInstance().runSerial(request, new SubscribeEventsCallback(this, request));
    }

    @Override
    public void onValue(int value) {

    }

    /**
     * Dropping the adapter as well makes the next message 0 build a new adapter instead of
     * refreshing the old one.
     */
    public void clearEvents(){
        events = new ArrayList<MiniEvent>();
        adapter = null;
    }
    @Override
    public void onRefresh() {
        new LoadSubscribedEventsTask(this).execute("");
    }

    @Override
    public void onLoadMore() {
        new FetchEventsTask(this).execute("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        hideStatusViews();
        // Restores from the keys "size" and "event0" up to "event" plus size-1, the layout
        // onSaveInstanceState writes. A missing "size" reads as 0 and restores nothing.
        if (savedInstanceState != null) {
            int size = savedInstanceState.getInt("size");
            for (int i = 0; i < size; i++) {
                MiniEvent currentItem = (MiniEvent) savedInstanceState.getSerializable("event" + i);
                events.add(currentItem);
            }
            LogFileWriter.getInstance(TAG).writeRecord("save过:" + events.size());
        } else {
            // A fetch starts only when there is nothing to show, so an instance that already holds
            // events does not reload.
            if (events.size() == 0) {
                showLoadingView();
                fetchEvents("/open/v2/get_subscribe_events.do");
            }
            LogFileWriter.getInstance(TAG).writeRecord("items_list:" + events.size());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // listView and rootView are inherited fields. This fragment is registered as the list's
        // listener, and its onRefresh and onLoadMore start the background loads.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setXListViewListener(this);
        // The adapter is built here only when events are already present, such as after a restore.
        // Otherwise SubscribedEventsHandler creates it when the first load succeeds.
        if (events.size() != 0) {
            adapter = new EventListAdapter(SubscribedEventsFragment.this);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        listView.setDivider(null);
        listView.setOnItemClickListener(new SubscribedEventClickListener(this));
        rootView.setBackgroundColor(Color.TRANSPARENT);
        // The add button lives in the hosting activity's layout, not in rootView. The fragment
        // must therefore be attached to an activity whose layout has R.id.add_button.
        addOrganizerButton = (ImageView) getActivity().findViewById(R.id.add_button);
        addOrganizerButton.setOnClickListener(new SubscribeOrganizersClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogFileWriter.getInstance(TAG).writeRecord("All Events onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogFileWriter.getInstance(TAG).writeRecord("All Events onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogFileWriter.getInstance(TAG).writeRecord("All Events onDetach");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle bundle = new Bundle();
        // Each event gets its own key, so 2 events produce "size" 2, "event0" and "event1".
        // MiniEvent must be Serializable for putSerializable.
        bundle.putInt("size", events.size());
        for (int i = 0, size = events.size(); i < size; i++) {
            bundle.putSerializable("event" + i, events.get(i));
        }
        outState.putAll(bundle);
    }

}
