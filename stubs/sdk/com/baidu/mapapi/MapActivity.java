/* Stand-in for the map SDK (served by no registry), written from the app's calls; not part of the app. */
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	public boolean initMapActivity(BMapManager manager) {
		// Only checks the manager for null in this stub, whereas the SDK's method prepares the
		// activity to show maps.
		return manager != null;
	}

	protected abstract boolean isRouteDisplayed();
}
