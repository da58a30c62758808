package com.dralavo.android.wxbus;

import android.os.Handler;
import android.os.Message;

import com.dralavo.android.wxbus.data.CommonUtils;
import com.dralavo.android.wxbus.data.LineDbHelper;

import java.io.File;

class RealtimeBusHandler extends Handler {
	final RealtimeBusActivity activity;

	RealtimeBusHandler(RealtimeBusActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// The version is stored before loading, so a reload during loadData already sees
			// version 1.
			CommonUtils.putPref(activity.getBaseContext(), "realtime_db_version", 1);
			activity.loadData();
			activity.hideLoading();
			break;
		case 2:
			try {
				File file = activity.getDatabasePath(LineDbHelper.NAME);
				// This loops until the file is gone, then rebuilds the database. An exception
				// from either step is told, and the screen closes when the message is dismissed.
				while(file.exists()) {
					file.delete();
				}
				activity.initDatabase();
			} catch (Exception e) {
				activity.hideLoading();
				activity.showMessageDialog("实时公交数据初始化失败，请稍后再试", true);
			}
			break;
		}
	} 
}
