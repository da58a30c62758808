/*
 * Base activity that sets up a shared header bar with a title and left and right buttons, and
 * gives subclasses message, loading and keyboard helpers. The left button finishes the activity.
 * Loading and empty states are only posted as message codes to a DialogHandler, which does the
 * actual work.
 */
package com.dralavo.android.wxbus;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.dralavo.android.wxbus.data.CommonUtils;

public class BaseHeaderActivity extends Activity implements View.OnClickListener {

	Dialog dialog;
	Button leftButton, rightButton;
	TextView titleView;

	public void hideRightButton() {
		rightButton.setVisibility(View.INVISIBLE);
	}

	public void setTitleRes(int titleId) {
		initHeaderBar(getString(titleId));
	}
	
	/**
	 * Must run after setContentView, because it looks the views up there. The show, hide and
	 * setTitle methods use these fields and fail if it has not run.
	 */
	public void initHeaderBar(String title) {
		titleView = (TextView)findViewById(R.id.header_bar_title);
		leftButton = (Button)findViewById(R.id.header_bar_left);
		rightButton = (Button)findViewById(R.id.header_bar_right);

		titleView.setText(title);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}
	
	private Handler messageHandler = new DialogHandler(this);

	@Override
	public void onClick(View view) {
		// Only the left button is handled here, so right-button clicks do nothing unless a
		// subclass overrides this.
		if (view == leftButton) {
			finish();
		}
	}

	/**
	 * Null or empty text falls back to a default line. The finishOnDismiss flag is handed, with
	 * this activity, to FinishOnDismissListener on the dialog.
	 */
	public void showMessageDialog(String message, boolean finishOnDismiss) {
		if (TextUtils.isEmpty(message))
			message = "抱歉，暂未找到结果";
		Dialog alertdialog = CommonUtils.showAlertDialog(this, null,
				message, "确定");
		alertdialog.setOnDismissListener(new FinishOnDismissListener(this,
				finishOnDismiss));
	}

	public void showLeftButton() {
		leftButton.setVisibility(View.VISIBLE);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void showRightButton() {
		rightButton.setVisibility(View.VISIBLE);
	}

	public void showMessage(String message) {
		showMessageDialog(message, true);
	}

	/**
	 * showLoading, hideLoading and showEmpty post codes 1, 2 and 3 to messageHandler and return at
	 * once.
	 */
	public void showLoading() {
		messageHandler.sendEmptyMessage(1);
	}
	
	public void showEmpty() {
		messageHandler.sendEmptyMessage(3);
	}

	public void hideLoading() {
		messageHandler.sendEmptyMessage(2);
	}
	
	public void hideKeyboard(View view) {
        ((InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE)).
	        hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
