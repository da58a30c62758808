/*
 * Rebuilds a RealtimeBusActivity.Line from a Parcel and allocates Line arrays for the Parcelable
 * mechanism.
 */
package com.dralavo.android.wxbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralavo.android.wxbus.RealtimeBusActivity.Line;

/**
 * Parcelable构造器
 * 
 */
class LineCreator implements Parcelable.Creator<Line> {
	@Override
	public Line createFromParcel(Parcel source) {
		return readLine(source);
	}

	@Override
	public Line[] newArray(int size) {
		return newLineArray(size);
	}

	public Line readLine(Parcel parcel) {
		Line line = new Line();
		// Fields are read as bus id, name, up stations, down stations, and this must match the
		// order in which they were written.
		line.busId = parcel.readString();
		line.name = parcel.readString();

		// readStringList fills the list object the field already holds instead of creating a new
		// one.
		parcel.readStringList(line.upStations);
		parcel.readStringList(line.downStations);
		return line;
	}

	public Line[] newLineArray(int size) {
		return new Line[size];
	}
}
