/*
 * Shows a list of share platforms the user can authorize, and turns the platform SDK's result
 * callbacks into messages for AuthResultHandler. The adapter both fills the list and handles item
 * taps. Each callback packs an outcome code in arg1 (1 complete, 2 error, 3 cancel), the action in
 * arg2 and the Platform in obj, then posts it to handler.
 */
package com.zalralin.eventdove.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.ui.base.BaseSwipeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AuthPage extends BaseSwipeActivity implements PlatformActionListener{
	AuthPlatformAdapter adapter;
	private ListView listView;
	private View contentView;
	/**
	 * Every platform callback below goes through this one handler, and the outcome is told apart
	 * only by arg1.
	 */
	protected Handler handler = new AuthResultHandler(this);
	
	@Override
	protected void initTitle(){
		titleView.setText(getString(R.string.title_authenticate));
	}
	
	@Override
	protected void initView(){
		contentView = View.inflate(this, R.layout.authplat_listview, null);
		listView = (ListView)contentView.findViewById(R.id.lv_platforms);
		// An empty ColorDrawable replaces the default selector, so tapped rows show no highlight.
		listView.setSelector(new ColorDrawable());
		adapter = new AuthPlatformAdapter(this);
		listView.setAdapter(adapter);
		// The same adapter object is both the data source and the click listener.
		listView.setOnItemClickListener(adapter);
		contentLayout.addView(contentView);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message m = new Message();
		m.arg1 = 3;
		m.arg2 = action;
		m.obj = platform;
		handler.sendMessage(m);
	}

	/**
	 * Complete
	 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message m = new Message();
		// Code 1 marks success; the res map is not forwarded in the message.
		m.arg1 = 1;
		m.arg2 = action;
		m.obj = platform;
		handler.sendMessage(m);
	}

	/**
	 * Error
	 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		
		Message m = new Message();
		// Code 2 marks an error; the stack trace is printed before the message is posted.
		m.arg1 = 2;
		m.arg2 = action;
		m.obj = platform;
		handler.sendMessage(m);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The first resume finds adapter still null and skips this. Later resumes put a fresh
		// AuthPlatformAdapter on the list.
		if (adapter != null){
			adapter = new AuthPlatformAdapter(this);
			listView.setAdapter(adapter);
		}
	}
}
