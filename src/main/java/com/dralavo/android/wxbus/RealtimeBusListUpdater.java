/*
 * Replaces RealtimeBusActivity's lines with a given list and then notifies busAdapter that its
 * data changed.
 */
package com.dralavo.android.wxbus;

import java.util.ArrayList;

class RealtimeBusListUpdater implements Runnable {
	final RealtimeBusActivity activity;
	/**
	 * Stored as passed, with no copy.
	 */
	private final ArrayList updatedList;

	RealtimeBusListUpdater(RealtimeBusActivity activity, ArrayList updatedList) {
		this.activity = activity;
		this.updatedList = updatedList;
	}

	@Override
	public void run() {
		activity.lines = updatedList;
		activity.busAdapter.notifyDataSetChanged();
	}
	
}
