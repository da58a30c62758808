/*
 * Receives the nearby POI search result: it hides loading, then either fills the station list and
 * adds a tappable POI overlay, or shows a no-results or failure message.
 */
package com.dralavo.android.wxbus;

import android.widget.BaseAdapter;

import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.dralavo.android.wxbus.bean.StationBean;
import com.dralavo.android.wxbus.data.BusSearchListener;

import java.util.ArrayList;

class NearbyPoiResultListener extends BusSearchListener {
    final ClosedStationsActivity activity;

    NearbyPoiResultListener(ClosedStationsActivity closedStationsActivity) {
        this.activity = closedStationsActivity;
    }

    public void onGetPoiResult(MKPoiResult result, int iType, int iError) {
        this.activity.hideLoading();
        if (result != null) {
            if (result.getNumPois() > 0) {
                // The my-location station goes in first, at row 0, so the POI at index i sits at
                // row i + 1, matching the i + 1 used in PoiTapOverlay.
                this.activity.stations.add(this.activity.station);
                for (MKPoiInfo info : (ArrayList<MKPoiInfo>) result.getAllPoi()) {
                    StationBean bean = new StationBean();
                    bean.name = info.name;
                    // Distance stays 0 for every POI, since none is computed here.
                    bean.dist = 0;
                    this.activity.stations.add(bean);
                }
                ((BaseAdapter) this.activity.listView.getAdapter()).notifyDataSetChanged();
                PoiTapOverlay itemOverlay = new PoiTapOverlay(this.activity, this.activity.mapView);
                itemOverlay.setData(result.getAllPoi());
                this.activity.mapView.getOverlays().add(itemOverlay);
                return;
            }
            this.activity.showMessage("未查到附近站点。", false);
            return;
        }
        this.activity.showMessage("附近站点查询失败。", false);
    }
}
