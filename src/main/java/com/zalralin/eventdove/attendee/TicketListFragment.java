/*
 * Shows the user's tickets in a pull-to-refresh list: loadTickets runs a TicketAttendeeRequest
 * through TaskManager, TicketsLoadCallback fills attendees, tickets and the related lists, and
 * TicketListHandler then builds a TicketAdapter or shows the empty or error view. The instance is
 * retained across activity rebuilds and also held in a static field, so its lists outlive a
 * rebuilt view and onCreateView can reattach them. Saved state restores attendees and tickets by
 * index when the fragment is recreated from it.
 */
package com.zalralin.eventdove.attendee;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalralin.eventdove.api.TicketAttendeeRequest;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.bean.TicketsBean;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.IntValueListener;

import java.util.ArrayList;
import java.util.List;

public class TicketListFragment extends BaseListFragment implements IntValueListener {

    /**
     * Created on the first getInstance call and returned to every later caller.
     */
    private static TicketListFragment instance;
    TicketAdapter ticketAdapter;
    List<String> ticketNames = new ArrayList<String>();
    List<String> ticketTypes = new ArrayList<String>();
    List<AttendeeBean> attendees = new ArrayList<AttendeeBean>();
    List<TicketsBean> tickets = new ArrayList<TicketsBean>();
    Handler handler = new TicketListHandler(this);

    public static TicketListFragment getInstance() {
        if (instance == null) {
            instance = new TicketListFragment();
        }
        return instance;
    }

    /**
     * runSerial queues the request on TaskManager; on success the callback fills this fragment's
     * lists and messages handler with what 1, on failure with what 2.
     */
    private void loadTickets() {
        attendees = new ArrayList<AttendeeBean>();
        final TicketAttendeeRequest request = new TicketAttendeeRequest("/open/v2/get_attend_tickets.do");
        TaskManager.getInstance().runSerial(request, new TicketsLoadCallback(this, request));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the loaded lists when the activity is rebuilt, which is why
        // a load below starts only when attendees is still empty.
        setRetainInstance(true);
        hideStatusViews();
        // Restores attendees and tickets stored as "size" plus "attendee0" and "ticket0" onward; a
        // load starts only with no saved state and an empty list.
        if (savedInstanceState != null) {
            int size = savedInstanceState.getInt("size");
            for (int i = 0; i < size; i++) {
                AttendeeBean bean = (AttendeeBean) savedInstanceState.getSerializable("attendee" + i);
                attendees.add(bean);
                tickets.add((TicketsBean) savedInstanceState.getSerializable("ticket" + i));
            }
        } else {
            if (attendees.size() == 0) {
                loadTickets();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base call inflates rootView and listView; its return value is not used and rootView
        // is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setDivider(null);
        // Color 0 is fully transparent, letting the parent background show through.
        rootView.setBackgroundColor(0);
        // With data already present, from a retained instance or restored state, the adapter is
        // reattached at once; with none, the list has no adapter until the handler gets what 1.
        if (attendees.size() != 0) {
            if (ticketAdapter == null) {
                ticketAdapter = new TicketAdapter(this, attendees, ticketNames);
            }
            listView.setAdapter(ticketAdapter);
            ticketAdapter.notifyDataSetChanged();
        }
        return rootView;
    }

    @Override
    public void onRefresh() {
        // A pull refresh drops the current attendees and reloads; the handler then calls
        // finishRefresh on either outcome.
        attendees = new ArrayList<AttendeeBean>();
        loadTickets();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Keys must match onCreate. Example: two attendees give "size" 2, "attendee0" and "attendee1",
     * with their tickets under "ticket0" and "ticket1".
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putInt("size", attendees.size());
        for (int i = 0, size = attendees.size(); i < size; i++) {
            bundle.putSerializable("attendee" + i, attendees.get(i));
            bundle.putSerializable("ticket" + i, tickets.get(i));
        }
        savedInstanceState.putAll(bundle);
    }

    /**
     * Dropping both means the next onCreateView attaches no adapter until a new load builds one.
     */
    public void resetAdapter() {
        attendees = new ArrayList<AttendeeBean>();
        ticketAdapter = null;
    }

    @Override
    public void onValue(int index) {
    }
}
