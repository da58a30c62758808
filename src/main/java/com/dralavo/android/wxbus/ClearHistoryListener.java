/*
 * Handles confirmation of the clear-history dialog: it deletes the stored history of the
 * activity's kind, and only when deleteHistory returns a positive count does it empty the
 * in-memory list and refresh the adapter.
 */
package com.dralavo.android.wxbus;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.dralavo.android.wxbus.data.BusRecords;

class ClearHistoryListener implements DialogInterface.OnClickListener {
    final BusHistoryActivity activity;

    ClearHistoryListener(BusHistoryActivity busHistoryActivity) {
        this.activity = busHistoryActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        BusRecords records = new BusRecords(this.activity.getBaseContext());
        if (records.deleteHistory(this.activity.kind) > 0) {
            this.activity.history.clear();
            ((BaseAdapter) this.activity.listView.getAdapter()).notifyDataSetChanged();
        }
    }
}
