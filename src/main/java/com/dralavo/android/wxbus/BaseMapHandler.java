/*
 * Handles dialog messages for a BaseMapActivity on the handler's thread. SHOW_DIALOG and code 3
 * both replace any showing dialog with a new progress dialog: it is not cancelable for SHOW_DIALOG
 * and cancelable for 3. HIDE_DIALOG dismisses the dialog held in the activity's dialog field.
 */
package com.dralavo.android.wxbus;

import android.os.Handler;
import android.os.Message;

import com.dralavo.android.wxbus.data.CommonUtils;

/**
 * 对话框消息处理
 * 
 */
class BaseMapHandler extends Handler {
	/** 显示对话框 */
	public static final int SHOW_DIALOG = 1;
	/** 隐藏对话框 */
	public static final int HIDE_DIALOG = 2;

	/** 所属主窗体 */
	final BaseMapActivity activity;

	BaseMapHandler(BaseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SHOW_DIALOG:
			// 如果已经存在对话框，则先关闭
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
			activity.dialog = CommonUtils.showProgressDialog(activity, null, null);
			activity.dialog.setCancelable(false);
			break;
		case HIDE_DIALOG:
			// Does nothing when there is no dialog or it is already hidden, so repeated hides are
			// harmless.
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
			break;
		case 3:
			// 如果已经存在对话框，则先关闭
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
			activity.dialog = CommonUtils.showProgressDialog(activity, null, null);
			activity.dialog.setCancelable(true);
			break;
		}
	}
}
