/* Stand-in for the map SDK (served by no registry), written from the app's calls; not part of the app. */
package com.baidu.mapapi;

public class MapController {
	private final MapView mapView;
	int zoom = 11;
	GeoPoint center = new GeoPoint(31570000, 120300000);

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public int setZoom(int zoom) {
		this.zoom = Math.max(3, Math.min(19, zoom));
		mapView.requestLayout();
		mapView.invalidate();
		return this.zoom;
	}

	public void setCenter(GeoPoint point) {
		center = point;
		mapView.requestLayout();
		mapView.invalidate();
	}

	/**
	 * Jumps straight to the point, whereas the SDK pans there with an animation.
	 */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}
}
