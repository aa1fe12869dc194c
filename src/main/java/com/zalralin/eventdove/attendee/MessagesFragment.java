/*
 * Shows the attendee inbox in a pull-to-refresh list. Pages come from UnreadSessionRequest and
 * deletes go through DeleteInboxRequest, both run with TaskManager.runSerial. Their callbacks
 * store results on the fragment and post codes to MessagesHandler, which updates messages and
 * binds a new MessageAdapter on the handler's thread. onValue and onRefresh drop the rows and
 * fetch the first page again. onSaveInstanceState and onCreate copy the rows through a Bundle.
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
import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.api.DeleteInboxRequest;
import com.zalralin.eventdove.api.UnreadSessionRequest;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.IntValueListener;
import com.zalralin.eventdove.util.LogFileWriter;
import com.zalralin.eventdove.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Inbox list. The rows live in static fields, so they outlive each fragment object and are shared
 * with the handler, the request callbacks and LoadMoreMessagesTask.
 */
public class MessagesFragment extends BaseListFragment implements IntValueListener {
    /**
     * The last page fetched. The callbacks and LoadMoreMessagesTask write it before MessagesHandler
     * merges it into messages.
     */
    static List<SessionBean> newMessages;
    /**
     * getInstance creates this on its first call and returns the same object afterwards.
     */
    private static MessagesFragment instance;
    private final static String TAG = "Acme:" + MessagesFragment.class.getSimpleName();
    static List<SessionBean> messages = new ArrayList<SessionBean>();
    TextView endText;
    View footerView;
    MessageAdapter adapter;
    /**
     * MessagesHandler compares page sizes with a literal 20, which equals this value.
     */
    private final int PAGE_SIZE = 20;
    /**
     * DeleteMessageCallback writes this, and MessagesHandler reads it when handling code 4.
     */
    int pendingDeletePosition = 0;
    /**
     * These values match the msg.what codes the callbacks post and MessagesHandler switches on.
     */
    private final int MSG_LOAD_OK = 1;
    private final int MSG_LOAD_ERROR = 2;
    private final int MSG_LOAD_MORE_OK = 3;
    private final int MSG_NOTIFY_ITEM = 4;
    private final int MSG_DELETE_ERROR = 5;
    /**
     * A Handler built without a Looper binds to the Looper of the thread that constructs this
     * fragment, so the callbacks' updates run on that thread.
     */
    Handler handler = new MessagesHandler(this);

    public static MessagesFragment getInstance() {
        if (instance == null) {
            instance = new MessagesFragment();
        }
        return instance;
    }

    final void deleteMessage(int messageId, int position) {
        // The message id is sent as a string. The position is passed through so that a confirmed
        // delete removes that row.
        DeleteInboxRequest deleteRequest = new DeleteInboxRequest(
                "/open/delete_message.do", messageId + "", 1);
        TaskManager.getInstance().runSerial(deleteRequest,
                new DeleteMessageCallback(this, deleteRequest, position));
    }

    @Override
    public void onValue(int value) {
        LogFileWriter.getInstance(TAG).writeRecord("MessagesFragment get it");
        // Replacing the list instead of clearing it is enough, because MessagesHandler builds a
        // new adapter over messages for every first-page result.
        messages = new ArrayList<SessionBean>();
        loadMessages();
    }

    /**
     * Always fetches the first page (offset 0, PAGE_SIZE rows). Later pages come from
     * LoadMoreMessagesTask, which uses messages.size() as the offset.
     */
    public void loadMessages() {
        UnreadSessionRequest request = new UnreadSessionRequest(
                "/open/get_messages.do", 0, PAGE_SIZE, 0, "");

        TaskManager.getInstance().runSerial(request,
                new LoadMessagesCallback(this, request));
    }

    @Override
    public void onRefresh() {
        messages = new ArrayList<SessionBean>();
        loadMessages();
    }

    @Override
    public void onLoadMore() {
    }

    public void clearMessages() {
        // With the adapter set to null, onCreateView and MessagesHandler build a fresh one over
        // the new list.
        messages = new ArrayList<SessionBean>();
        adapter = null;
    }

    public void showEndOfList() {
        // This needs onCreateView to have run, because endText and footerView are set there.
        // Making the footer unclickable stops further load-more taps.
        endText.setText("The  End");
        footerView.setClickable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps its fields across configuration changes.
        setRetainInstance(true);
        hideStatusViews();
        // Restores the rows onSaveInstanceState wrote under "size" and "message0".."messageN-1".
        // They replace the static list's rows.
        if (savedInstanceState != null) {
            messages = new ArrayList<SessionBean>();
            int size = savedInstanceState.getInt("size");
            for (int i = 0; i < size; i++) {
                SessionBean bean = (SessionBean) savedInstanceState.getSerializable("message" + i);
                messages.add(bean);
            }
        } else {
            // Fetches only when the static list is empty, so a fragment created later reuses rows
            // that were already loaded.
            if (messages.size() == 0) {
                showLoadingView();
                loadMessages();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Pull-to-load is off, and further pages are requested through the footer's
        // MessagesFooterClickListener.
        listView.setPullLoadEnable(false);
        footerView = View.inflate(getActivity(), R.layout.click_to_load_more_rooter, null);
        ProgressBar bar = (ProgressBar) footerView
                .findViewById(R.id.common_footer_progress);
        endText = (TextView) footerView
                .findViewById(R.id.common_footer_load_text);
        endText.setTypeface(SystemUtils.getTypeface(getActivity()));
        footerView.setOnClickListener(new MessagesFooterClickListener(this));
        listView.addFooterView(footerView);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setXListViewListener(this);

        // A color of 0 is fully transparent.
        rootView.setBackgroundColor(0);

        // Reuses the static rows. Less than one page means there is nothing more, so the footer
        // shows the end text.
        if (messages.size() != 0) {
            if (messages.size() < PAGE_SIZE) {
                showEndOfList();
            }
            // An existing adapter is kept across view recreation and only refreshed.
            if (adapter == null) {
                adapter = new MessageAdapter(this, messages);
            }
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The lifecycle callbacks only log their event to the file behind LogFileWriter, tagged
        // with TAG.
        super.onDestroy();
        LogFileWriter.getInstance(TAG).writeRecord("MessagesFragment onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogFileWriter.getInstance(TAG).writeRecord("MessagesFragment onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogFileWriter.getInstance(TAG).writeRecord("MessagesFragment onDetach");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle state = new Bundle();
        // For example, three rows are written as "size" = 3 and "message0".."message2", which
        // onCreate reads back in the same order.
        state.putInt("size", messages.size());
        int size = messages.size();
        for (int i = 0; i < size; i++) {
            state.putSerializable("message" + i, messages.get(i));
        }
        outState.putAll(state);
    }
}
