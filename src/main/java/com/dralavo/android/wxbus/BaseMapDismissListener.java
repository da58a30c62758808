/*
 * Dismiss listener that finishes the owning map screen when the dialog closes, but only if it was
 * built with finishOnDismiss set; otherwise dismissal does nothing.
 */
package com.dralavo.android.wxbus;

import android.content.DialogInterface;

/**
 * 关闭当前窗体事件
 * 
 */
class BaseMapDismissListener implements DialogInterface.OnDismissListener {
	/** 所属主窗体 */
	final BaseMapActivity activity;
	private final boolean finishOnDismiss;

	BaseMapDismissListener(BaseMapActivity activity, boolean finishOnDismiss) {
		this.activity = activity;
		this.finishOnDismiss = finishOnDismiss;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (finishOnDismiss) {
			activity.finish();
		}
	}
}
