/*
 * Worker thread that copies the bundled bus database asset to the app's database path and reports
 * the outcome to the activity's handler.
 */
package com.dralavo.android.wxbus;

import java.io.File;

import com.dralavo.android.wxbus.data.CommonUtils;
import com.dralavo.android.wxbus.data.LineDbHelper;

/**
 * 从asset中复制实时公交数据库文件线程
 * 
 */
class BusDbCopyThread extends Thread {
	/** 所属主窗体 */
	final RealtimeBusActivity activity;

	BusDbCopyThread(RealtimeBusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			File dbFile = activity.getDatabasePath(LineDbHelper.NAME);
			// bus.mp3是实时公交数据库，1表示复制成功，2表示复制失败
			if (CommonUtils.copyAsset(activity.getBaseContext(), "bus.mp3",
					dbFile.toString())) {
				activity.handler.sendEmptyMessage(1);
			} else {
				activity.handler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during the copy is reported with the same failure code 2 as a false
			// return.
			activity.handler.sendEmptyMessage(2);
		}
	}
}
