/*
 * Background thread that loads favorites of one kind for the activity, between showLoading and
 * hideLoading calls.
 */
package com.dralavo.android.wxbus;

class LikeLoadThread extends Thread {
    final BusLikeActivity activity;
    private final int kind;

    LikeLoadThread(BusLikeActivity busLikeActivity, int kind) {
        this.activity = busLikeActivity;
        this.kind = kind;
    }

    public void run() {
        this.activity.showLoading();
        this.activity.loadFavorites(this.kind);
        this.activity.hideLoading();
    }
}
