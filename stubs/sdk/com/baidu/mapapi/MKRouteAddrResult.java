/* Stand-in for the map SDK (served by no registry), written from the app's calls; not part of the app. */
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKRouteAddrResult {
	/** Candidates for an unclear start or end; null for a side that is clear. */
	public ArrayList<MKPoiInfo> mStartPoiList;
	public ArrayList<MKPoiInfo> mEndPoiList;
}
