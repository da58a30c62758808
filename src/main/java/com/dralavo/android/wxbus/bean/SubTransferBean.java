/*
 * Parses one ride of a plan from its JSON object and keeps the raw text in json. A key the object
 * lacks becomes org.json's default, an empty string or 0. The station lists are not split here:
 * getStatNames and getStatPoints copy stats and statXys into a new BusLineBean on each call and
 * let it split them, so nothing is cached between calls.
 */
package com.dralavo.android.wxbus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralavo.android.wxbus.net.JsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ride of a transfer plan: the line (name), the walk to its first station (dist), and the
 * stations ridden, stats and statXys being parallel ';' lists as in BusLineBean.
 */
public class SubTransferBean implements Parcelable {
	public String name;
	public int stationCount;
	public int dist;
	public String info;
	public String stats;
	public String statXys;
	public String xys;
	public String remark;
	public String json;

	public static SubTransferBean fromJson(JSONObject jObj) throws JSONException {
		SubTransferBean item = new SubTransferBean();
		item.name = JsonUtils.optString(jObj, "name");
		item.stationCount = JsonUtils.optInt(jObj, "station_count");
		item.dist = JsonUtils.optInt(jObj, "dist");
		item.info = JsonUtils.optString(jObj, "info");
		item.stats = JsonUtils.optString(jObj, "stats");
		item.statXys = JsonUtils.optString(jObj, "stat_xys");
		item.xys = JsonUtils.optString(jObj, "xys");
		item.remark = JsonUtils.optString(jObj, "remark");
		item.json = jObj.toString();
		return item;
	}

	/**
	 * Only name, stats and statXys are copied; the BusLineBean's other fields keep whatever its
	 * constructor gives them.
	 */
	private BusLineBean asLine() {
		BusLineBean line = new BusLineBean(name);
		line.stats = stats;
		line.statXys = statXys;
		return line;
	}

	public ArrayList getStatNames() {
		return asLine().getStatNames();
	}

	public ArrayList getStatPoints() {
		return asLine().getStatPoints();
	}

	@Override
	public int describeContents() {
		// 0 because the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order SubTransferBeanCreator reads.
		dest.writeString(name);
		dest.writeInt(stationCount);
		dest.writeInt(dist);
		dest.writeString(info);
		dest.writeString(stats);
		dest.writeString(statXys);
		dest.writeString(xys);
		dest.writeString(remark);
		dest.writeString(json);
	}

	public static final Parcelable.Creator<SubTransferBean> CREATOR = new SubTransferBeanCreator();
}
