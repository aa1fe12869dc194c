/*
 * Shows one event's guest schedule in a web view, loaded from the server with funType 1.
 * newInstance puts the event id in the arguments, onCreateView inflates the layout, and
 * onActivityCreated picks the id and loads the page into that layout. The id is saved with
 * instance state so a recreated fragment reloads the same schedule, and onDestroy tears the web
 * view down.
 */
package com.zalralin.eventdove.attendee;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalralin.eventdove.R;

import java.text.MessageFormat;

public
class GuestScheduleFragment
        extends Fragment {

	/**
	 * Holds the most recently created fragment; each newInstance call replaces it.
	 */
	public static GuestScheduleFragment instance;
	private String eventId;
	private WebView webView;

	public static GuestScheduleFragment newInstance(String eventId) {

		instance = new GuestScheduleFragment();
		Bundle bundle = new Bundle();
		bundle.putString("eventId", eventId);
		instance.setArguments(bundle);

		return instance;
	}

	private void loadSchedule() {

		// getView is non-null here because onActivityCreated runs after onCreateView.
		webView = (WebView) getView().findViewById(R.id.web);

		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(false);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);
		// With no cache, every load fetches the schedule from the network again.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setPluginState(WebSettings.PluginState.ON);
		// For eventId 42 the query becomes eventId=42&funType=1.
		webView.loadUrl("http://www.gatherings.example" + MessageFormat.format("/open/v2/get_guests_schedule.do?eventId={0}&funType={1}", eventId, 1));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// After recreation the saved id takes precedence over the arguments.
		if (savedInstanceState != null) {
			eventId = savedInstanceState.getString("eventId");
		} else {
			eventId = getArguments().getString("eventId");
		}

		loadSchedule();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View fragmentView = inflater.inflate(R.layout.fragment_guest_schedule, container, false);

		return fragmentView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		outState.putString("eventId", eventId);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		// Exceptions while releasing the web view are only printed, so destruction continues.
		try {
			if (webView != null) {
				webView.removeAllViews();
				webView.destroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {

		super.onPause();

	}

	@Override
	public void onResume() {

		super.onResume();

	}

}
