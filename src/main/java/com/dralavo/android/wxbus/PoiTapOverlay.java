package com.dralavo.android.wxbus;

import android.app.Activity;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.PoiOverlay;

class PoiTapOverlay extends PoiOverlay {
    final ClosedStationsActivity activity;

    public PoiTapOverlay(ClosedStationsActivity closedStationsActivity, Activity activity, MapView mapView) {
        super(activity, mapView);
        this.activity = closedStationsActivity;
    }

    protected boolean onTap(int i) {
        setFocus(getItem(i));
        // Offset by one because list row 0 is the "my location" entry.
        this.activity.listView.showContextMenuForChild(this.activity.listView.getChildAt(i + 1));
        return true;
    }

    public boolean onTap(GeoPoint pt, MapView mMapView) {
        // 8 is View.GONE; the popup is hidden on any map tap before default handling.
        ClosedStationsActivity.popView.setVisibility(8);
        return super.onTap(pt, mMapView);
    }
}
