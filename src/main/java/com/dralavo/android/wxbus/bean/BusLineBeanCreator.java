/*
 * Rebuilds a BusLineBean from a Parcel and supplies the typed arrays Android asks for.
 */
package com.dralavo.android.wxbus.bean;

import android.os.Parcel;
import android.os.Parcelable;

class BusLineBeanCreator implements Parcelable.Creator<BusLineBean> {
	@Override
	public BusLineBean createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public BusLineBean readFromParcel(Parcel source) {
		BusLineBean item = new BusLineBean();
		// Reads must follow BusLineBean.writeToParcel order: name, info, stats, statXys, xys,
		// json.
		item.name = source.readString();

		item.info = source.readString();
		item.stats = source.readString();
		item.statXys = source.readString();
		item.xys = source.readString();
		item.json = source.readString();
		return item;
	}

	public BusLineBean[] newBusLineArray(int size) {
		return new BusLineBean[size];
	}

	@Override
	public BusLineBean[] newArray(int size) {
		return newBusLineArray(size);
	}
}
