/* Stand-in for the map SDK (served by no registry), written from the app's calls; not part of the app. */
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import standin.City;

/**
 * Searches the stand-in city's stations; each result goes to the bound listener on the main
 * thread.
 */
public class MKSearch {
	private static int poiPageCapacity = 10;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public static void setPoiPageCapacity(int capacity) {
		poiPageCapacity = capacity;
	}

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	private static MKPoiInfo poi(City.Station s) {
		MKPoiInfo info = new MKPoiInfo();
		info.name = s.name;
		info.address = City.linesThrough(s);
		info.ePoiType = 1;
		info.pt = new GeoPoint((int) (s.lat * 1e6), (int) (s.lng * 1e6));
		return info;
	}

	/** Stations within radius metres of the point, nearest first. */
	public int poiSearchNearBy(String key, GeoPoint point, int radius) {
		final double lat = point.getLatitudeE6() / 1e6, lng = point.getLongitudeE6() / 1e6;
		ArrayList<City.Station> near = new ArrayList<City.Station>();
		for (City.Station s : City.STATIONS) {
			// Searches only this stub's fixed list of stations instead of the SDK's online
			// service. A key containing 公交 matches every station.
			boolean wanted = key == null || key.contains("公交") || s.name.contains(key);
			if (wanted && City.distance(lng, lat, s.lng, s.lat) <= radius) {
				near.add(s);
			}
		}
		Collections.sort(near, new Comparator<City.Station>() {
			public int compare(City.Station a, City.Station b) {
				return Double.compare(City.distance(lng, lat, a.lng, a.lat), City.distance(lng, lat, b.lng, b.lat));
			}
		});
		final ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();
		for (int i = 0; i < near.size() && i < poiPageCapacity; i++) {
			pois.add(poi(near.get(i)));
		}
		final MKSearchListener target = listener;
		mainHandler.post(new Runnable() {
			public void run() {
				target.onGetPoiResult(new MKPoiResult(pois), 0, 0);
			}
		});
		return 0;
	}

	/** Null when the name is clear (one exact place, or none at all), else its candidates. */
	private static ArrayList<MKPoiInfo> candidates(String name) {
		if (City.station(name) != null) {
			return null;
		}
		ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		for (City.Station s : City.matching(name)) {
			found.add(poi(s));
		}
		return found.isEmpty() ? null : found;
	}

	/** Code 4 with the candidates where a name is unclear, else code 0. */
	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		final MKRouteAddrResult addr = new MKRouteAddrResult();
		// The city argument is ignored here, whereas the SDK searches within that city. Only
		// address candidates are built, never route plans.
		addr.mStartPoiList = candidates(start.name);
		addr.mEndPoiList = candidates(end.name);
		final int code = addr.mStartPoiList == null && addr.mEndPoiList == null ? 0 : 4;
		final MKSearchListener target = listener;
		mainHandler.post(new Runnable() {
			public void run() {
				target.onGetTransitRouteResult(new MKTransitRouteResult(addr), code);
			}
		});
		return 0;
	}
}
