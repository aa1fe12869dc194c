/*
 * Shows a screen recommending another app under the title "推荐应用", with one layout that reacts to
 * taps through IntroduceAppClickListener. initView inflates the layout into the base container and
 * wires the listener.
 */
package com.zalralin.eventdove.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.ui.base.BaseSwipeActivity;
import com.umeng.analytics.MobclickAgent;

public class IntroduceAppActivity extends BaseSwipeActivity {
	
		private RelativeLayout downloadLayout;
		// 推荐应用安装包的下载地址
		String downloadUrl = "http://datamobile.mapbar.com/map/mobile/app/rainbowbus.apk";

		private void initViews(View contentView) {
			
			downloadLayout = (RelativeLayout) contentView.findViewById(R.id.pic_sina_share);
			downloadLayout.setOnClickListener(new IntroduceAppClickListener(this));
		}

		@Override
		protected void initData() {
			// Sets the header title only; this screen reads no intent extras.
			headerTitle.setText("推荐应用");
			
		}

		@Override
		protected void initView() {
			View contentView = View.inflate(this, R.layout.activity_setting_about, null);
			contentContainer.addView(contentView);
			initViews(contentView);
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
