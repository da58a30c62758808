/* Stand-in for the map SDK (served by no registry), written from the app's calls; not part of the app. */
package com.baidu.mapapi;

import android.app.Activity;

import java.util.ArrayList;

/** Shows the places of a search result, one item each. */
public class PoiOverlay extends ItemizedOverlay<OverlayItem> {
	private ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	public PoiOverlay(Activity activity, MapView mapView) {
		super(null);
	}

	public void setData(ArrayList<MKPoiInfo> data) {
		pois = data == null ? new ArrayList<MKPoiInfo>() : data;
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		MKPoiInfo info = pois.get(i);
		return new OverlayItem(info.pt, info.name, info.address);
	}

	@Override
	public int size() {
		return pois.size();
	}
}
