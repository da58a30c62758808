/*
 * Rebuilds HistoryBean objects from a Parcel for the Parcelable mechanism; the untyped
 * createFromParcel and newArray delegate to typed helpers.
 */
package com.dralavo.android.wxbus;

import android.os.Parcel;
import android.os.Parcelable;

class HistoryBeanCreator implements Parcelable.Creator {
    HistoryBeanCreator() {
    }

    public BusHistoryActivity.HistoryBean readBean(Parcel parcel) {
        BusHistoryActivity.HistoryBean historyBean = new BusHistoryActivity.HistoryBean();
        // Fields are read in the order seq, kind, text, which must match the order they were
        // written to the parcel.
        historyBean.seq = parcel.readInt();
        historyBean.kind = parcel.readInt();
        historyBean.text = parcel.readString();
        return historyBean;
    }

    public BusHistoryActivity.HistoryBean[] newBeanArray(int size) {
        return new BusHistoryActivity.HistoryBean[size];
    }

    public Object createFromParcel(Parcel source) {
        return readBean(source);
    }

    public Object[] newArray(int size) {
        return newBeanArray(size);
    }
}
