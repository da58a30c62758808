package com.dralavo.android.wxbus;

import android.app.Application;

import com.baidu.mapapi.BMapManager;

public class BusApplication extends Application {
  private BMapManager mapManager = null;

  /**
   * Lazily rebuilds the manager when destroyMapManager() has cleared it, so callers always get an
   * initialised one.
   */
  public BMapManager getMapManager() {
    if (mapManager == null) {
      mapManager = new BMapManager(this);
      mapManager.init("YOUR_BAIDU_MAP_KEY", new AppNetworkListener(this));
      mapManager.getLocationManager().setNotifyInternal(10, 5);
    }
    return mapManager;
  }

  public void destroyMapManager() {
    if (mapManager != null) {
      mapManager.destroy();
      // Clearing the field lets the next getMapManager() call create and initialise a fresh
      // manager.
      mapManager = null;
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();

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
