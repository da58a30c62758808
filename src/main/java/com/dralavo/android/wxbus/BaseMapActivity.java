/*
 * Base map screen that binds the header bar, starts and stops the shared map manager along with
 * the activity lifecycle, and shows loading and message dialogs. Loading requests are posted to a
 * BaseMapHandler, which creates or dismisses the progress dialog kept in the dialog field. Posting
 * them this way lets other threads make these requests. Message dialogs carry a
 * BaseMapDismissListener that can finish the screen once they close. setHeaderTitle must run
 * before showLeftButton or onClick can use the header buttons, because only it assigns them.
 */
package com.dralavo.android.wxbus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.dralavo.android.wxbus.data.CommonUtils;

/**
 * 地图功能基类
 * 
 */
public class BaseMapActivity extends MapActivity implements View.OnClickListener {
	/** 地图功能管理器 */
	BMapManager mapManager;
	/** 地图功能搜索器 */
	MKSearch search;
	/** 地图控件 */
	MapView mapView;

	/** 标题控件 */
	TextView title;
	/** 左按钮 */
	Button leftButton;
	/** 右按钮 */
	Button rightButton;

	/** 提示对话框 */
	Dialog dialog;
	/** 消息处理器 */
	private Handler handler = new BaseMapHandler(this);

	/** 显示返回按钮 */
	public void showLeftButton() {
		leftButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置标题
	 * 
	 * @see #setHeaderTitle(String)
	 * @param resId
	 */
	public void setHeaderTitleRes(int resId) {
		setHeaderTitle(getString(resId));
	}

	/**
	 * 设置标题并绑定标题栏按钮
	 * 
	 * @param title
	 */
	public void setHeaderTitle(String title) {
		this.title = (TextView) findViewById(R.id.header_bar_title);
		this.leftButton = (Button) findViewById(R.id.header_bar_left);
		this.rightButton = (Button) findViewById(R.id.header_bar_right);
		this.title.setText(title);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	public void showMessage(String content, boolean finishOnDismiss) {
		if (TextUtils.isEmpty(content)) {
			// Null or empty text falls back to a default message saying no result was found yet.
			content = "抱歉，暂未找到结果";
		}
		CommonUtils.showAlertDialog(this, null, content, "确定").setOnDismissListener(
				new BaseMapDismissListener(this, finishOnDismiss));
	}

	/** 显示可取消的对话框 */
	public void showLoading() {
		// Message code 3 makes the handler show a progress dialog the user can cancel, unlike
		// SHOW_DIALOG, which is not cancelable.
		handler.sendEmptyMessage(3);
	}

	/**
	 * 显示消息，关闭后退出当前窗体
	 * 
	 * @param content
	 *            消息内容
	 */
	public void showMessageAndExit(String content) {
		showMessage(content, true);
	}

	/** 隐藏对话框 */
	public void hideLoading() {
		handler.sendEmptyMessage(BaseMapHandler.HIDE_DIALOG);
	}

	/** 隐藏软键盘 */
	public void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			// Only the left (back) button acts here; the right button has this listener but is
			// ignored by this class.
			finish();
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mapManager = ((BusApplication) getApplication()).getMapManager();
		// Sets the POI search page size to 40 results before the searcher is created.
		MKSearch.setPoiPageCapacity(40);
		search = new MKSearch();
		mapManager.start();
	}

	@Override
	protected void onPause() {
		// The manager is stopped here and started again in onResume, so it runs only while the
		// screen is in front.
		mapManager.stop();

		super.onPause();
	}

	@Override
	protected void onResume() {
		mapManager.start();

		super.onResume();
	}
}
