/* Stand-in for the map SDK (served by no registry), written from the app's calls; not part of the app. */
package com.baidu.mapapi;

import android.graphics.Point;

/** A flat projection around the map's centre: 256 pixels span the world at zoom 0. */
public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * Degrees map linearly to pixels here, unlike the SDK's Mercator map, so north–south placement
	 * differs more the farther a point is from the centre.
	 */
	private double pixelsPerMicroDegree() {
		return 256.0 * (1 << mapView.controller.zoom) / 360e6;
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint c = mapView.controller.center;
		double scale = pixelsPerMicroDegree();
		out.x = (int) Math.round(mapView.getWidth() / 2.0 + (point.getLongitudeE6() - c.getLongitudeE6()) * scale);
		out.y = (int) Math.round(mapView.getHeight() / 2.0 - (point.getLatitudeE6() - c.getLatitudeE6()) * scale);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint c = mapView.controller.center;
		double scale = pixelsPerMicroDegree();
		return new GeoPoint((int) Math.round(c.getLatitudeE6() - (y - mapView.getHeight() / 2.0) / scale),
				(int) Math.round(c.getLongitudeE6() + (x - mapView.getWidth() / 2.0) / scale));
	}
}
