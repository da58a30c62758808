/*
 * Handles location updates for the nearby-stations screen. The first non-null fix creates the
 * my-location station, publishes its coordinates in CommonUtils.myLocationXy, replaces the map
 * overlays with a tappable my-location overlay, centers the map and starts a nearby bus search
 * within 2000. Later fixes only update the stored location.
 */
package com.dralavo.android.wxbus;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.dralavo.android.wxbus.bean.StationBean;
import com.dralavo.android.wxbus.data.CommonUtils;

class NearbyLocationListener implements LocationListener {
    final ClosedStationsActivity activity;

    NearbyLocationListener(ClosedStationsActivity closedStationsActivity) {
        this.activity = closedStationsActivity;
    }

    /**
     * locationCallbacks counts these callbacks; after more than 10 without any fix,
     * the activity gives up and exits.
     */
    public void onLocationChanged(Location location) {
        this.activity.locationCallbacks++;
        // Once more than 10 callbacks have passed with no stored fix, this branch wins even when
        // the current call brings a location.
        if (this.activity.location == null && this.activity.locationCallbacks > 10) {
            this.activity.hideLoading();
            this.activity.showMessageAndExit("获取定位信息失败，请稍后再试。");
        } else if (location != null) {
            if (this.activity.location == null) {
                this.activity.location = location;
                this.activity.station = new StationBean();
                this.activity.station.name = "我的位置";
                this.activity.station.dist = 0;
                // Coordinates are joined longitude first, then latitude, with a comma between
                // them.
                this.activity.station.xy = CommonUtils.concat(location.getLongitude(), ",", location.getLatitude());
                CommonUtils.myLocationXy = this.activity.station.xy;
                // GeoPoint takes microdegrees with latitude first: 31.5 degrees becomes 31500000.
                GeoPoint geoPoint = new GeoPoint((int) (location.getLatitude() * 1000000.0d), (int) (location.getLongitude() * 1000000.0d));
                MyLocationTapOverlay overlay = new MyLocationTapOverlay(this.activity, this.activity.mapView);
                overlay.enableMyLocation();
                // Existing overlays are cleared so the new my-location overlay is the only one
                // before POI results are added.
                this.activity.mapView.getOverlays().clear();
                this.activity.mapView.getOverlays().add(overlay);
                this.activity.mapView.getController().animateTo(geoPoint);
                this.activity.search.poiSearchNearBy("公交", geoPoint, 2000);
            }
            this.activity.location = location;
        }
    }
}
