/*
 * Header screen that creates a map searcher bound to itself as listener and keeps the shared map
 * manager running only while the screen is visible. Every search callback logs its own name. The
 * address callback also logs the type, address and name of each POI it carries.
 */
package com.dralavo.android.wxbus;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.dralavo.android.wxbus.data.CommonUtils;

import java.util.ArrayList;

/**
 * 地图搜索功能类
 * 
 */
public class MapSearchActivity extends BaseHeaderActivity implements
	View.OnClickListener, MKSearchListener {
	/** 地图功能管理器 */
	BMapManager mapManager;
	/** 地图功能搜索器 */
	MKSearch search;

	@Override
	public void onClick(View v) {
		// Delegates to the header base class; nothing map-specific is handled on click.
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mapManager = ((BusApplication) getApplication()).getMapManager();
		search = new MKSearch();
		// init binds the searcher to the manager and routes its results to this activity's
		// callbacks.
		search.init(mapManager, this);
		mapManager.start();
	}

	@Override
	/**
	 * 拿到geo检索结果，包括地址
	 */
	public void onGetAddrResult(MKAddrInfo result, int iError) {
		CommonUtils.log("onGetAddrResult");

		// POIs are logged only when a list is present. A null result or poiList is skipped.
		if (result != null && result.poiList != null) {
			for (MKPoiInfo info : (ArrayList<MKPoiInfo>) result.poiList) {
				CommonUtils.log("poi:" + info.ePoiType + "  "
						+ info.address + "  "
						+ info.name);
			}
		}
	}

	@Override
	/**
	 * 获取公交信息回调事件
	 */
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {
		// Bus line details are received but used only for logging.
		CommonUtils.log("onGetBusDetailResult");
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
		CommonUtils.log("onGetDrivingRouteResult");
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int iError) {
		CommonUtils.log("onGetPoiResult");
	}

	@Override
	public void onGetRGCShareUrlResult(String result, int iError) {
		CommonUtils.log("onGetRGCShareUrlResult");
	}

	@Override
	/**
	 * 联想词搜索结果回调
	 */
	public void onGetSuggestionResult(MKSuggestionResult result, int iError) {
		CommonUtils.log("onGetSuggestionResult");
	}

	@Override
	/**
	 * 公交换乘路线搜索回调
	 */
	public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
		CommonUtils.log("onGetTransitRouteResult");
	}

	@Override
	/**
	 * 步行搜索结果回调事件
	 */
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
		CommonUtils.log("onGetWalkingRouteResult");
	}

	@Override
	protected void onPause() {
		// Stopping here and starting in onResume keep the manager idle while the screen is hidden.
		mapManager.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapManager.start();
		// The searcher is bound again on each resume, after the manager has been restarted.
		search.init(mapManager, this);
		super.onResume();
	}
}
