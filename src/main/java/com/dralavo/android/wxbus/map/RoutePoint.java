/*
 * Holds one stop for RouteOverlay: its title, map point and marker type code, along with the
 * overlay that created it.
 */
package com.dralavo.android.wxbus.map;

import com.baidu.mapapi.GeoPoint;

class RoutePoint {
	public String title;

	public GeoPoint point;

	public int type;//0 普通站 1交通工具转换站 2起点 3终点

	final RouteOverlay owner;

	RoutePoint(RouteOverlay owner) {
		this.owner = owner;
	}
}
