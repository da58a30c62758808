/*
 * Background thread that loads the history of one kind for the activity, between showLoading and
 * hideLoading calls.
 */
package com.dralavo.android.wxbus;

class HistoryLoadThread extends Thread {
    final BusHistoryActivity activity;
    private final int kind;

    HistoryLoadThread(BusHistoryActivity busHistoryActivity, int kind) {
        this.activity = busHistoryActivity;
        this.kind = kind;
    }

    public void run() {
        this.activity.showLoading();
        this.activity.loadHistory(this.kind);
        this.activity.hideLoading();
    }
}
