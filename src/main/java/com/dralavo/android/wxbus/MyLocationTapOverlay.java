/*
 * Map overlay for the user's own position; a tap centers the map on the tapped point and opens the
 * station menu for the first list row.
 */
package com.dralavo.android.wxbus;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;

class MyLocationTapOverlay extends MyLocationOverlay {
    final ClosedStationsActivity activity;

    public MyLocationTapOverlay(ClosedStationsActivity activity, MapView mapView) {
        super(activity, mapView);
        this.activity = activity;
    }

    public boolean onTap(GeoPoint location, MapView mapView) {
        // Taps are ignored until the overlay has a location fix.
        if (location == null || getMyLocation() == null) {
            return false;
        }
        mapView.getController().animateTo(location);
        // Row 0 is the "my location" entry.
        this.activity.showStationMenu(0);
        return true;
    }
}
