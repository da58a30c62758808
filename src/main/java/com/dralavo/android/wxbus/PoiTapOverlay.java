/*
 * Overlay of POI markers for the nearby-stations map: tapping a marker focuses it and opens the
 * station menu for its list row, and any map tap first hides the popup.
 */
package com.dralavo.android.wxbus;

import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.PoiOverlay;

class PoiTapOverlay extends PoiOverlay {
    final ClosedStationsActivity activity;

    public PoiTapOverlay(ClosedStationsActivity activity, MapView mapView) {
        super(activity, mapView);
        this.activity = activity;
    }

    protected boolean onTap(int i) {
        setFocus(getItem(i));
        // Marker i maps to row i + 1 because row 0 holds my location.
        this.activity.showStationMenu(i + 1);
        return true;
    }

    public boolean onTap(GeoPoint pt, MapView mapView) {
        // The popup is hidden on any map tap before default handling.
        this.activity.popView.setVisibility(View.GONE);
        return super.onTap(pt, mapView);
    }
}
