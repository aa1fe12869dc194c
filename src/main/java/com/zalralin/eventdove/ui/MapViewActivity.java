/*
 * Shows an event's address on a Baidu map. onCreate reads the "eventAddress" extra and calls
 * initMap, which binds the title bar and map view, sets click, zoom and compass options on the map
 * controller, and creates an MKSearch wired to the application's map manager and a
 * MapSearchListener. Only after that does onCreate geocode the address, so results go to that
 * listener. The lifecycle overrides pass pause, resume, destroy and saved state on to the MapView
 * so it follows the activity.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKSearch;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.ui.base.BaseActivity;
import com.zalralin.eventdove.ui.common.EventDoveApp;
import com.umeng.analytics.MobclickAgent;

/**
 * 显示活动定位地图
 * 
 */
public class MapViewActivity extends BaseActivity {

	private TextView titleView;
	private LinearLayout backButton;
	EventDoveApp app;

	MapView mapView = null;
	MKSearch search = null;

	private MapController mapController = null;

	private String eventAddress = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		app = (EventDoveApp) this.getApplication();

		setContentView(R.layout.activity_mapview);
		// If the extra is absent, eventAddress becomes null and replaces the "" default.
		eventAddress = getIntent().getStringExtra("eventAddress");

		initMap();

		// This must come after initMap, because search is created there; the second argument is
		// always an empty string.
		search.geocode(eventAddress, "");
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		mapView = (MapView) findViewById(R.id.bmapsView);

		titleView = (TextView) findViewById(R.id.titleView);
		backButton = (LinearLayout) findViewById(R.id.backButton);
		backButton.setOnClickListener(new MapBackClickListener(this));

		titleView.setText(getString(R.string.map_location));

		// 地图响应点击事件
		mapView.getController().enableClick(true);
		// Zoom 16 is set before the controller reference is stored below; both calls reach the
		// same default controller.
		mapView.getController().setZoom(16.0F);
		// 设置启用内置的缩放控件
		mapView.setBuiltInZoomControls(true);

		/**
		 * MapView带一个默认的MapController对象，通过mapView.getController()接口可以获取该MapController的引用
		 */
		mapController = mapView.getController();

		// 设置指南针位置
		mapController.setCompassMargin(100, 100);

		search = new MKSearch();

		// The search needs app.mapManager, so the application must have set that field before this
		// activity opens.
		search.init(app.mapManager, new MapSearchListener(this));

	}

	@Override
	protected void onPause() {
		// The map is paused before super.onPause, and below it is resumed before super.onResume.
		mapView.onPause();
		super.onPause();
		MobclickAgent.onPause(this); //统计时长
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
		MobclickAgent.onResume(this);  //统计时长
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before the base activity tears down.
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Map state is restored from the same Bundle that onSaveInstanceState filled below.
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
}
