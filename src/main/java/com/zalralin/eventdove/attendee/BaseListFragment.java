/*
 * Base for pull-to-refresh list screens: onCreateView inflates the shared XListView layout into
 * rootView and listView, the status methods switch between the loading, empty and error views
 * found in the host activity, and finishRefresh ends a pull and updates its time label. Subclasses
 * call super.onCreateView first so listView exists, then return rootView themselves, since this
 * method hands back the base Fragment result. The status views are looked up in the activity, not
 * in rootView, so these methods need the fragment attached.
 */
package com.zalralin.eventdove.attendee;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.widget.PullListener;
import com.zalralin.eventdove.widget.XListView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseListFragment extends Fragment implements PullListener {

    protected boolean initialized = false;
    /**
     * Fixed pool of five worker threads, created with each fragment instance.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(5);
    protected View rootView;
    protected XListView listView;
    LayoutInflater inflater;

    /**
     * Hides all three status views; hideAllViews sets the same three to GONE.
     */
    protected void hideStatusViews() {
        getActivity().findViewById(R.id.personal_load_progress).setVisibility(View.GONE);
        getActivity().findViewById(R.id.personal_empty_view).setVisibility(View.GONE);
        getActivity().findViewById(R.id.personal_error_view).setVisibility(View.GONE);
    }

    protected void showLoadingView() {
        getActivity().findViewById(R.id.personal_load_progress).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.personal_empty_view).setVisibility(View.GONE);
        getActivity().findViewById(R.id.personal_error_view).setVisibility(View.GONE);
    }

    protected void hideAllViews() {
        getActivity().findViewById(R.id.personal_load_progress).setVisibility(View.GONE);
        getActivity().findViewById(R.id.personal_empty_view).setVisibility(View.GONE);
        getActivity().findViewById(R.id.personal_error_view).setVisibility(View.GONE);
    }

    protected void showEmptyView() {
        getActivity().findViewById(R.id.personal_load_progress).setVisibility(View.GONE);
        getActivity().findViewById(R.id.personal_empty_view).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.personal_error_view).setVisibility(View.GONE);
    }

    protected void showErrorView() {
        getActivity().findViewById(R.id.personal_load_progress).setVisibility(View.GONE);
        getActivity().findViewById(R.id.personal_empty_view).setVisibility(View.GONE);
        getActivity().findViewById(R.id.personal_error_view).setVisibility(View.VISIBLE);
    }

    /**
     * Stops both the refresh and load-more indicators, then labels the refresh by the gap since
     * the time stored in UserPreferences: under 60 seconds shows the just-now text, otherwise the
     * current date-time. Example: a previous refresh 30 seconds ago shows just now; one 90 seconds
     * ago shows the current time.
     */
    protected void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        String currentDateTime = CommonUtil.currentChineseDateTime();
        String previousDateTime = UserPreferences.getInstance()
                .getLastRefreshTime().toString();
        // The gap is measured from the old stored time, so it has to be read before either branch
        // overwrites it with the current time.
        long distance = CommonUtil.secondsSince(previousDateTime);
        if (distance < 60) {
            listView.setRefreshTime(getString(R.string.justnow));
            UserPreferences.getInstance().setLastRefreshTime(currentDateTime);
        } else {
            UserPreferences.getInstance().setLastRefreshTime(currentDateTime);
            listView.setRefreshTime("" + currentDateTime);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.layout_xlist_view, null);
        listView = (XListView) rootView.findViewById(R.id.mini_listview);
        // Pull-to-load starts off and pull-to-refresh on; subclasses may set them again after this
        // call.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
