/*
 * Shows the launcher layout and hands control to LauncherStartThread. requestAuthorization runs a
 * token login through the task manager, and LauncherCallback reports to LauncherHandler, which is
 * built here with this activity. clearSessionData wipes the remember flags, the stored user and
 * the in-memory session.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.os.Handler;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.TokenLoginTask;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseActivity;
import com.zalralin.eventdove.ui.common.EventDoveApp;
import com.umeng.analytics.MobclickAgent;

/**
 * 启动界面: LauncherStartThread picks the first screen; a remembered login is checked again with
 * the stored token before MainActivity opens.
 */
public class LauncherActivity extends BaseActivity {

	/** 登录检查结果 (token login's loginStatus) */
	boolean launchDone;

	/** 用户状态 */
	String lastError;

	/**
	 * Created with the activity on the UI thread, so the start thread and the task callback can
	 * post results there; the activity is passed as both constructor arguments.
	 */
	Handler handler = new LauncherHandler(this, this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.launcher);
		// Started after setContentView so the launcher layout is showing while the thread decides.
		new LauncherStartThread(this).start();
	}

	/**
	 * 用户令牌登录; the result reaches LauncherHandler through LauncherCallback.
	 */
	void requestAuthorization() {
		TokenLoginTask request = new TokenLoginTask("/open/v2/auth.do");
		TaskManager.getInstance().runSerial(request, new LauncherCallback(this, request));
	}

	/**
	 * 清除会话数据: forgets the remembered login and the stored user, so sign-in starts with no
	 * stored session. Cached events and attendees (and offline check-ins) are kept; only logging
	 * out clears those.
	 */
	void clearSessionData() {
		// The remember flag is cleared for the account, Sina and LinkedIn logins alike.
		UserPreferences.getInstance().setRemember(false);
		UserPreferences.getInstance().setSinaRemember(false);
		UserPreferences.getInstance().setLinkedinRemember(false);
		UserDao.getInstance().clearUsers();
		EventDoveApp.getInstance().clearSession();
		// The logged-in flag is cleared last, after the session data it describes is gone.
		EventDoveApp.getInstance().setLoggedIn(false);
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
