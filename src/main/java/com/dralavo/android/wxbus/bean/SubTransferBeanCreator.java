/*
 * Rebuilds a SubTransferBean from a Parcel field by field and supplies the typed arrays Android
 * asks for.
 */
package com.dralavo.android.wxbus.bean;

import android.os.Parcel;
import android.os.Parcelable;

class SubTransferBeanCreator implements Parcelable.Creator<SubTransferBean> {
	@Override
	public SubTransferBean createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public SubTransferBean readFromParcel(Parcel source) {
		SubTransferBean item = new SubTransferBean();
		// The sequence of one string, two ints and then six strings has to match the order in
		// which SubTransferBean writes itself.
		item.name = source.readString();

		item.stationCount = source.readInt();
		item.dist = source.readInt();
		item.info = source.readString();
		item.stats = source.readString();
		item.statXys = source.readString();
		item.xys = source.readString();
		item.remark = source.readString();
		item.json = source.readString();
		return item;
	}

	public SubTransferBean[] newSubTransferArray(int size) {
		return new SubTransferBean[size];
	}

	@Override
	public SubTransferBean[] newArray(int size) {
		return newSubTransferArray(size);
	}
}
