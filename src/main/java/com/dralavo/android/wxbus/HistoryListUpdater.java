/*
 * Runnable that swaps a freshly loaded records list into the history activity and then notifies
 * the list adapter, so rows are rebuilt from the new list.
 */
package com.dralavo.android.wxbus;

import android.widget.BaseAdapter;

import java.util.ArrayList;

class HistoryListUpdater implements Runnable {
    final BusHistoryActivity activity;
    private ArrayList history;

    public HistoryListUpdater(BusHistoryActivity historyActivity, ArrayList records) {
        this.activity = historyActivity;
        this.history = records;
    }

    public void run() {
        this.activity.history = this.history;
        ((BaseAdapter) this.activity.listView.getAdapter()).notifyDataSetChanged();
    }
}
