/*
 * Runs on its own thread once started: it shows loading, calls loadData on the activity, then
 * hides loading.
 */
package com.dralavo.android.wxbus;

class RealtimeBusRefreshThread extends Thread {
	final RealtimeBusActivity activity;

	RealtimeBusRefreshThread(RealtimeBusActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.showLoading();
		activity.loadData();
		activity.hideLoading();
	}

}
