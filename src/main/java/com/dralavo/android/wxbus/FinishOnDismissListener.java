/*
 * Dismiss listener that finishes the owning header screen when the dialog closes, but only if it
 * was built with finishOnDismiss set; otherwise dismissal does nothing.
 */
package com.dralavo.android.wxbus;

import android.content.DialogInterface;

/**
 * 关闭当前窗体事件
 * 
 */
class FinishOnDismissListener implements DialogInterface.OnDismissListener {
	/** 所属主窗体 */
	final BaseHeaderActivity activity;
	private final boolean finishOnDismiss;

	FinishOnDismissListener(BaseHeaderActivity activity, boolean finishOnDismiss) {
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
