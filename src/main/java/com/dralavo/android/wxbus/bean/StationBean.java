/*
 * Holds one stop read from JSON: its name, coordinate text, a distance and its line names, plus
 * the object's full text. The bean is passed between components through a Parcel, with
 * StationBeanCreator reading the fields back.
 */
package com.dralavo.android.wxbus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralavo.android.wxbus.net.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StationBean implements Parcelable {

	public String name;

	public String xy;

	public int dist;
	
	public String lineNames;

	public String json;

	public static StationBean fromJson(JSONObject jObj) throws JSONException {
		StationBean item = new StationBean();
		item.name = JsonUtils.optString(jObj, "name");
		item.xy = JsonUtils.optString(jObj, "xy");
		item.dist = JsonUtils.optInt(jObj, "dist");
		item.lineNames = JsonUtils.optString(jObj, "line_names");
		item.json = jObj.toString();
		return item;
	}


	// Parcelable
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);

		dest.writeString(xy);
		dest.writeString(lineNames);
		// The int sits between two strings. StationBeanCreator must read it at this same position,
		// or every later field shifts.
		dest.writeInt(dist);
		dest.writeString(json);
	}

	public static final Parcelable.Creator CREATOR = new StationBeanCreator();
}
