/*
 * Rebuilds a StationBean from a Parcel and supplies typed arrays for Android.
 */
package com.dralavo.android.wxbus.bean;

import android.os.Parcel;
import android.os.Parcelable;

class StationBeanCreator implements Parcelable.Creator<StationBean> {
	@Override
	public StationBean createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public StationBean readFromParcel(Parcel source) {
		StationBean item = new StationBean();
		item.name = source.readString();

		item.xy = source.readString();
		// Read order mirrors StationBean.writeToParcel: name, xy, lineNames, dist, json.
		item.lineNames = source.readString();
		item.dist = source.readInt();
		item.json = source.readString();
		return item;
	}

	public StationBean[] newStationArray(int size) {
		return new StationBean[size];
	}

	@Override
	public StationBean[] newArray(int size) {
		return newStationArray(size);
	}
}
