/* Stand-in for the map SDK (served by no registry), written from the app's calls; not part of the app. */
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Hands the device's current fix, read from Android's LocationManager, to each listener on the
 * main thread once per interval; null while there is none.
 */
public class MKLocationManager {
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<LocationListener> listeners = new ArrayList<LocationListener>();
	private long intervalMillis = 5000;
	private final Runnable notifier = new Runnable() {
		public void run() {
			Location fix = currentFix(context);
			for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
				listener.onLocationChanged(fix);
			}
			if (!listeners.isEmpty()) {
				mainHandler.postDelayed(this, intervalMillis);
			}
		}
	};

	MKLocationManager(Context context) {
		this.context = context;
	}

	static Location currentFix(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			try {
				Location fix = manager.getLastKnownLocation(provider);
				if (fix != null && (best == null || fix.getTime() > best.getTime())) {
					best = fix;
				}
			} catch (RuntimeException e) {
			}
		}
		return best;
	}

	/** The second value is the interval, in seconds, between two notifications. */
	public void setNotifyInternal(int maxSeconds, int minSeconds) {
		intervalMillis = Math.max(1, minSeconds) * 1000L;
	}

	public boolean enableProvider(int provider) {
		return true;
	}

	public void requestLocationUpdates(LocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		mainHandler.removeCallbacks(notifier);
		mainHandler.postDelayed(notifier, intervalMillis);
	}

	public void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
		if (listeners.isEmpty()) {
			mainHandler.removeCallbacks(notifier);
		}
	}

	void removeAll() {
		listeners.clear();
		mainHandler.removeCallbacks(notifier);
	}
}
