/*
 * Rebuilds a TransferBean from a Parcel: six ints, then the nested legs, then the JSON text. The
 * read order has to match the order in which TransferBean writes itself.
 */
package com.dralavo.android.wxbus.bean;

import android.os.Parcel;
import android.os.Parcelable;

class TransferBeanCreator implements Parcelable.Creator<TransferBean> {
	@Override
	public TransferBean createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public TransferBean readFromParcel(Parcel source) {
		TransferBean item = new TransferBean();
		item.transferCount = source.readInt();

		item.stationCount = source.readInt();
		item.dist = source.readInt();
		item.walkDist = source.readInt();
		item.endWalkDistance = source.readInt();
		item.time = source.readInt();
		// Each nested leg is read through SubTransferBean.CREATOR into the list the new bean
		// already holds, rather than into a newly assigned list.
		source.readTypedList(item.subTransfers, SubTransferBean.CREATOR);
		item.json = source.readString();
		return item;
	}

	public TransferBean[] newTransferArray(int size) {
		return new TransferBean[size];
	}

	@Override
	public TransferBean[] newArray(int size) {
		return newTransferArray(size);
	}
}
