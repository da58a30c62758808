/*
 * Holds one bus line read from a JSON object, keeps that object's text, and splits its
 * semicolon-separated stop names and coordinates into lists for the map. fromJson always builds a
 * new bean, while fillFromJson refills the bean it is given. getStatNames and getStatPoints are
 * read index by index together, so entry i of each should describe the same stop. The order of
 * writes in writeToParcel must match the order of reads in BusLineBeanCreator.
 */
package com.dralavo.android.wxbus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.GeoPoint;
import com.dralavo.android.wxbus.net.JsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BusLineBean implements Parcelable {
	public String name;

	public String info;
	public String stats;// split by ';'
	/**
	 * Each entry is "a,b" in degrees; getStatPoints splits it on ',' and orders the pair itself.
	 */
	public String statXys;// split by ';'
	public String xys;

	public String json;

	public BusLineBean() {
	}

	public BusLineBean(String name) {
		this.name = name;
	}

	public static BusLineBean fromJson(JSONObject jObj) throws JSONException {
		BusLineBean item = new BusLineBean();
		item.name = JsonUtils.optString(jObj, "name");

		item.info = JsonUtils.optString(jObj, "info");
		item.stats = JsonUtils.optString(jObj, "stats");
		item.statXys = JsonUtils.optString(jObj, "stat_xys");
		item.xys = JsonUtils.optString(jObj, "xys");
		// The whole object text travels with the bean, including through the Parcel.
		item.json = jObj.toString();
		return item;
	}

	public static BusLineBean fillFromJson(JSONObject jObj, BusLineBean item)
			throws JSONException {
		// With a null argument a fresh bean is filled, so callers must use the returned value.
		if (item == null)
			item = new BusLineBean();

		item.name = JsonUtils.optString(jObj, "name");
		item.info = JsonUtils.optString(jObj, "info");
		item.stats = JsonUtils.optString(jObj, "stats");
		item.statXys = JsonUtils.optString(jObj, "stat_xys");
		item.xys = JsonUtils.optString(jObj, "xys");
		item.json = jObj.toString();
		return item;
	}


	public ArrayList getStatNames() {
		ArrayList statNames = new ArrayList();
		// String.split drops trailing empty entries, so "A;B;" yields two names.
		String[] strAry = this.stats.split(";");
		for (int i = 0; i < strAry.length; i++) {
			statNames.add(strAry[i]);
		}
		return statNames;
	}

	public ArrayList getStatPoints() {
		ArrayList statPoints = new ArrayList();
		String[] strAryXYs = statXys.split(";");
		for (int i = 0; i < strAryXYs.length; i++) {
			String xy = strAryXYs[i];
			String[] strAryXY = xy.split(",");
			try {
				// Degrees become integer micro-degrees, truncated by the cast: 120.3 gives
				// 120300000.
				int lon = (int) (Double.parseDouble(strAryXY[0]) * 1E6);
				int lat = (int) (Double.parseDouble(strAryXY[1]) * 1E6);
				// the smaller value is taken as the latitude
				if (lon < lat)
					statPoints.add(new GeoPoint(lon, lat));
				else
					statPoints.add(new GeoPoint(lat, lon));
			} catch (Exception e) {
				// A bad entry (no comma or not a number) repeats the previous point so later
				// points keep their index. If the first entry fails, nothing is added and the
				// points shift by one.
				if (statPoints.size() > 0)
					statPoints.add(statPoints.get(statPoints.size() - 1));
			}
		}
		return statPoints;
	}

	// Parcelable
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// BusLineBeanCreator.readFromParcel reads these six strings back in exactly this order.
		dest.writeString(name);

		dest.writeString(info);
		dest.writeString(stats);
		dest.writeString(statXys);
		dest.writeString(xys);
		dest.writeString(json);
	}

	public static final Parcelable.Creator CREATOR = new BusLineBeanCreator();
}
