/*
 * Handles Baidu map search results for MapViewActivity, acting only on address lookup results; the
 * other result callbacks are empty. A non-zero error code is shown in a long toast. On success the
 * map animates to the returned point, its overlays are replaced by one overlay holding a single
 * position marker, and the map is redrawn.
 */
package com.zalralin.eventdove.ui;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.zalralin.eventdove.R;

class MapSearchListener implements MKSearchListener {

    final MapViewActivity activity;

    MapSearchListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetAddrResult(MKAddrInfo res, int error) {
        // Any non-zero code counts as failure, and the toast shows the raw number in the formatted
        // text.
        if (error != 0) {
            String str = String.format("错误号：%d", error);

            Toast.makeText(activity, str, Toast.LENGTH_LONG).show();

        } else {
            // 移动到指定位置
            activity.mapView.getController().animateTo(res.geoPt);

            // No default drawable is given, so the item gets its own marker below.
            ItemizedOverlay ov = new ItemizedOverlay(null, activity.mapView);
            OverlayItem overlay = new OverlayItem(res.geoPt, "", null);
            Drawable marker = activity.getResources().getDrawable(R.drawable.baidumap_position);

            // A Drawable starts with empty bounds and would draw nothing, so it is sized to its
            // intrinsic width and height.
            marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
            overlay.setMarker(marker);
            ov.addItem(overlay);
            // Clearing first leaves exactly one marker overlay after each successful lookup,
            // rather than piling up markers.
            activity.mapView.getOverlays().clear();
            activity.mapView.getOverlays().add(ov);
            // The map does not redraw overlay changes until refreshed.
            activity.mapView.refresh();
        }
    }

    @Override
    public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {
    }

    @Override
    public void onGetPoiDetailSearchResult(int arg0, int arg1) {
    }

    @Override
    public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {
    }

    @Override
    public void onGetShareUrlResult(MKShareUrlResult mkShareUrlResult, int i, int i1) {
    }

    @Override
    public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {
    }
}
