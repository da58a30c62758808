/* Stand-in for the map SDK (served by no registry), written from the app's calls; not part of the app. */
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

/** Marks the device's last fix once enabled. */
public class MyLocationOverlay extends Overlay {
	private final Context context;
	private boolean enabled;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.context = context;
	}

	public boolean enableMyLocation() {
		// Starts no location updates here; each draw reads the last known fix instead, whereas the
		// SDK's overlay listens for new fixes.
		enabled = true;
		return true;
	}

	public void disableMyLocation() {
		enabled = false;
	}

	public GeoPoint getMyLocation() {
		Location fix = enabled ? MKLocationManager.currentFix(context) : null;
		return fix == null ? null : new GeoPoint((int) (fix.getLatitude() * 1e6), (int) (fix.getLongitude() * 1e6));
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		GeoPoint me = getMyLocation();
		if (me != null) {
			Point p = mapView.getProjection().toPixels(me, null);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.rgb(0, 160, 233));
			canvas.drawCircle(p.x, p.y, 10, paint);
		}
	}
}
