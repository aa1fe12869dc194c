/*
 * Keeps process-wide state for the screens. onCreate stores the application in a static field that
 * getInstance and getAppContext read, so both may only be used after the application has been
 * created; ImageCache relies on this when it builds its folder path. The unread count is not held
 * here but is read and written straight through MessageReceiver's static field. clearSession
 * resets that count together with the sync time, the events and the search keyword.
 */
package com.zalralin.eventdove.ui.common;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.BMapManager;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.crash.CrashHandler;
import com.zalralin.eventdove.jpush.MessageReceiver;

import java.util.List;

/**
 * The application: holds the session state shared by the screens, and on start registers the
 * crash handler and JPush.
 */
public class EventDoveApp extends Application {

	private static EventDoveApp instance;

	/**
	 * Static and created with the class, so it exists even before onCreate and keeps its keyword
	 * until clearSession clears it.
	 */
	private static SearchState searchState = new SearchState();

	/**
	 * Released by MainActivity when it is destroyed.
	 */
	public LocationClient locationClient;

	/**
	 * Passed to MKSearch.init by MapViewActivity.
	 */
	public BMapManager mapManager;

	private boolean loggedIn;

	private String lastSyncTime = "";

	private List<MiniEvent> events;

	public static EventDoveApp getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	public static SearchState getSearchState() {
		return searchState;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so anything the following calls reach through getInstance or getAppContext
		// already finds the application.
		instance = this;
		CrashHandler.getInstance().init(getApplicationContext());
		JPushInterface.init(this);
		mapManager = new BMapManager(this);
	}

	/**
	 * Forgets what the signed-out user left behind: unread count, last sync, events and the last
	 * topic keyword.
	 */
	public void clearSession() {
		// Zeroes the shared counter inside MessageReceiver itself, not a copy of it.
		setUnreadCount(0);
		lastSyncTime = "";
		events = null;
		searchState.setLastKeyword(null);
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	/**
	 * The pushed messages not yet seen: the count MessageReceiver keeps for the badge and the
	 * notification.
	 */
	public int getUnreadCount() {
		return MessageReceiver.unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		MessageReceiver.unreadCount = unreadCount;
	}

	/**
	 * "" until the first sync.
	 */
	public String getLastSyncTime() {
		return lastSyncTime;
	}

	public void setLastSyncTime(String lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
	}

	/**
	 * The events the scanner may check in for; null when none are held, so the scanner loads them.
	 */
	public List<MiniEvent> getEvents() {
		return events;
	}

	/**
	 * The last keyword searched on the topics tab.
	 */
	public static class SearchState {
		private String lastKeyword;

		public String getLastKeyword() {
			return lastKeyword;
		}

		public void setLastKeyword(String lastKeyword) {
			this.lastKeyword = lastKeyword;
		}
	}

	/**
	 * A location client the app may hold; destroy() releases it.
	 */
	public interface LocationClient {
		void destroy();
	}
}
