/*
 * Parses one plan from its JSON object into counts, distances, time and rides, and keeps the raw
 * text in json. Rides come from segments.segment, and each array entry becomes a SubTransferBean
 * in order. When parcelled, the rides are written as a typed list after the six ints.
 */
package com.dralavo.android.wxbus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralavo.android.wxbus.net.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One transfer plan: its rides (subTransfers), the distance in all (dist) and on foot (walkDist,
 * endWalkDistance the last walk to the end), the minutes it takes; json keeps the raw object and
 * serves as the favourite's key.
 */
public class TransferBean implements Parcelable {
	public int transferCount;
	public int stationCount;
	public int dist;
	public int walkDist;
	public int endWalkDistance;
	public int time;
	public ArrayList subTransfers = new ArrayList();
	public String json;

	public static TransferBean fromJson(JSONObject jObj) throws JSONException {
		TransferBean item = new TransferBean();
		item.transferCount = JsonUtils.optInt(jObj, "transfer_count");
		item.stationCount = JsonUtils.optInt(jObj, "station_count");
		item.dist = JsonUtils.optInt(jObj, "dist");
		item.walkDist = JsonUtils.optInt(jObj, "walk_dist");
		item.endWalkDistance = JsonUtils.optInt(jObj, "end_walk_dist");
		item.time = JsonUtils.optInt(jObj, "time");
		// This is a null-safe chain: a missing segments object, or a segment that is not an array,
		// yields null and the loop adds nothing. With {"segments":{"segment":[a,b]}}, subTransfers
		// gets two rides.
		JSONArray segments = JsonUtils.optJSONArray(JsonUtils.optJSONObject(jObj, "segments"), "segment");
		for (int i = 0; segments != null && i < segments.length(); i++) {
			item.subTransfers.add(SubTransferBean.fromJson(segments.getJSONObject(i)));
		}
		item.json = jObj.toString();
		return item;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order TransferBeanCreator reads.
		dest.writeInt(transferCount);
		dest.writeInt(stationCount);
		dest.writeInt(dist);
		dest.writeInt(walkDist);
		dest.writeInt(endWalkDistance);
		dest.writeInt(time);
		// Each SubTransferBean is written without its class name, so the reading side needs
		// SubTransferBean's creator.
		dest.writeTypedList(subTransfers);
		dest.writeString(json);
	}

	public static final Parcelable.Creator<TransferBean> CREATOR = new TransferBeanCreator();
}
