/*
 * Runnable that replaces the like activity's favorites with a newly loaded list and then notifies
 * the list adapter, so rows are rebuilt from the new list.
 */
package com.dralavo.android.wxbus;

import android.widget.BaseAdapter;

import java.util.ArrayList;

class LikeListUpdater implements Runnable {
    final BusLikeActivity activity;
    private ArrayList likes;

    public LikeListUpdater(BusLikeActivity likeActivity, ArrayList records) {
        this.activity = likeActivity;
        this.likes = records;
    }

    public void run() {
        this.activity.favorites = this.likes;
        ((BaseAdapter) this.activity.listView.getAdapter()).notifyDataSetChanged();
    }
}
