/*
 * Shows a push notification's alert text, taken from JPushInterface.EXTRA_ALERT, as HTML in a
 * dialog-style screen. initTitleBar reads the Intent and hides the left title button.
 * initContentView then inflates the layout and renders the stored text. The only way to leave is
 * the action button, which is wired to SystemMessageFinishClickListener. The order matters:
 * alertMessage must be read before initViews renders it.
 */
package com.zalralin.eventdove.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.ui.base.BaseDialogSwipeActivity;
import com.umeng.analytics.MobclickAgent;

public class SystemMessageActivity extends BaseDialogSwipeActivity{
	private View contentView;
	
	private Intent intent;
	
	private String alertMessage;
	
	private Button action;
	
	private TextView text;
	

	private void readIntent() {
		intent = getIntent();
		alertMessage = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
	}
	
	private void initViews() {
		action = (Button)contentView.findViewById(R.id.action);
		action.setOnClickListener(new SystemMessageFinishClickListener(this));
		
		text=(TextView)contentView.findViewById(R.id.alertMessage);
		text.setText(Html.fromHtml(alertMessage));
	}
	
	@Override
	protected void initTitleBar() {	
		// Reads the alert here, because initContentView renders it right after inflation.
		readIntent();		
		this.findViewById(R.id.ll_left_button).setVisibility(View.GONE);
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initContentView() {	
		contentView = View.inflate(this, R.layout.activity_system_message, null);
		contentContainer.addView(contentView);
		initViews();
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
