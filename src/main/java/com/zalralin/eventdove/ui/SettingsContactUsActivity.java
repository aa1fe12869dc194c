/*
 * Inflates the contact page, sends the back row to finish() and the follow button to ShareSDK's
 * Sina Weibo platform, which is asked to follow the account named in the contact_us_weibo_account
 * string. The outcome of that follow goes to ShareActionListener, which is built with this
 * activity.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 联系我们: the app maker's contact page, with a button that follows its Sina Weibo account
 * through ShareSDK; ShareActionListener shows the result.
 */
public class SettingsContactUsActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backLayout;
	private TextView titleView;
	private Button followButton;

	/**
	 * Must run after setContentView, since it looks up views in that layout.
	 */
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.title_back_layout);
		titleView = (TextView) findViewById(R.id.titleView);
		backLayout.setOnClickListener(this);
		titleView.setText(R.string.string_contact_us);

		followButton = (Button) findViewById(R.id.contact_us_follow_btn);
		followButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_layout:
			finish();
			break;
		case R.id.contact_us_follow_btn:
			// 关注官方微博
			Platform platform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
			// The listener is set before followFriend so that this call's result reaches
			// ShareActionListener.
			platform.setPlatformActionListener(new ShareActionListener(this));
			platform.followFriend(getString(R.string.contact_us_weibo_account));
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_contact_us);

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
