/*
 * Receives Baidu map search callbacks and only reports them through CommonUtils.log, which is the
 * empty AppUtils.log. No callback changes any state or passes results on, and the error codes are
 * ignored throughout. Only the address callback does more work: it walks its point-of-interest
 * list and formats one message per entry, which the logger then discards.
 */
package com.dralavo.android.wxbus.data;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;

import java.util.ArrayList;

public class BusSearchListener implements MKSearchListener {

	@Override
	public void onGetAddrResult(MKAddrInfo info, int error) {
		CommonUtils.log("onGetAddrResult");
		if (info != null && info.poiList != null) {
			ArrayList<MKPoiInfo> poiList = (ArrayList<MKPoiInfo>) info.poiList;
			// Each entry's type, address and name are joined into one message; an empty list
			// produces none.
			for (MKPoiInfo poiInfo : poiList) {
				CommonUtils.log("poi:" + poiInfo.ePoiType + "  " + poiInfo.address + "  " + poiInfo.name);
			}
		}
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int error) {
		CommonUtils.log("onGetBusDetailResult");
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
		CommonUtils.log("onGetDrivingRouteResult");
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int error) {
		CommonUtils.log("onGetPoiResult");
	}

	@Override
	public void onGetRGCShareUrlResult(String url, int error) {
		CommonUtils.log("onGetRGCShareUrlResult");
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult result, int error) {
		CommonUtils.log("onGetSuggestionResult");
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
		CommonUtils.log("onGetTransitRouteResult");
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
		CommonUtils.log("onGetWalkingRouteResult");
	}

}
