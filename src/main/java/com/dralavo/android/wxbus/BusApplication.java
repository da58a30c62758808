/*
 * Holds the single Baidu map manager that the map screens share, and sets the bus data server
 * address at startup. onCreate builds and initializes the manager at once. getMapManager returns
 * it, or builds and initializes an identical one if destroyMapManager has cleared it since.
 */
package com.dralavo.android.wxbus;

import android.app.Application;
import android.content.pm.PackageManager;

import com.baidu.mapapi.BMapManager;
import com.dralavo.android.wxbus.net.ApiRequest;

public class BusApplication extends Application {
  private BMapManager mapManager = null;

  public BMapManager getMapManager() {
    if (mapManager == null) {
      mapManager = new BMapManager(this);
      mapManager.init("YOUR_BAIDU_MAP_KEY", new AppNetworkListener(this));
      mapManager.getLocationManager().setNotifyInternal(10, 5);
    }
    return mapManager;
  }

  /**
   * Clearing the field after destroy makes the next getMapManager call build a new manager rather
   * than return the destroyed one.
   */
  public void destroyMapManager() {
    if (mapManager != null) {
      mapManager.destroy();
      mapManager = null;
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // The bus data server's address is a setting of the manifest.
    try {
      ApiRequest.setServer(getPackageManager().getApplicationInfo(getPackageName(),
          PackageManager.GET_META_DATA).metaData.getString("bus_server"));
    } catch (PackageManager.NameNotFoundException e) {
    }

    mapManager = new BMapManager(this);
    mapManager.init("YOUR_BAIDU_MAP_KEY", new AppNetworkListener(this));
    mapManager.getLocationManager().setNotifyInternal(10, 5);
  }

  @Override
  public void onTerminate() {
    destroyMapManager();
    super.onTerminate();
  }
}
