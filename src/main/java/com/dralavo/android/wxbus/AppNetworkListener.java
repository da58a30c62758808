/*
 * Receives general callbacks from the Baidu map library: every network-state callback shows a
 * toast through the application context, and permission-state callbacks are ignored.
 */
package com.dralavo.android.wxbus;

import com.baidu.mapapi.MKGeneralListener;
import com.dralavo.android.wxbus.data.CommonUtils;

class AppNetworkListener implements MKGeneralListener {
    final BusApplication application;

    AppNetworkListener(BusApplication busApplication) {
        this.application = busApplication;
    }

    public void onGetNetworkState(int iError) {
        CommonUtils.showToast(application.getApplicationContext(), "网络连接有问题，暂无法获得数据！");
    }

    public void onGetPermissionState(int iError) {
    }
}
