/* Stand-in for the map SDK (served by no registry), written from the app's calls; not part of the app. */
package com.baidu.mapapi;

import android.content.Context;

/** Holds the location manager; the key given to init is neither checked nor granted. */
public class BMapManager {
	private final MKLocationManager locationManager;

	public BMapManager(Context context) {
		locationManager = new MKLocationManager(context.getApplicationContext());
	}

	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public void destroy() {
		locationManager.removeAll();
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
