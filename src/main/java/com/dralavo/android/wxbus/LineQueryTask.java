/*
 * Background task that loads the stations of one line from the activity's records and sorts them
 * into up and down directions. It then either opens the real-time stats screen for that line or
 * shows a not-found message. The query runs in doInBackground on a worker thread. The cursor is
 * handled in onPostExecute on the UI thread, which hides the loading dialog and closes the cursor
 * in all cases.
 */
package com.dralavo.android.wxbus;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;

import com.dralavo.android.wxbus.RealtimeBusActivity.Line;

/**
 * 查询公交线路任务
 * 
 */
class LineQueryTask extends AsyncTask {
	/** 所属主窗体 */
	final RealtimeBusActivity activity;
	private Line line;

	public LineQueryTask(RealtimeBusActivity activity, Line line) {
		this.activity = activity;
		this.line = line;
	}

	protected Cursor doInBackground(Object... params) {
		return queryLines(params);
	}

	protected void onPostExecute(Object result) {
		handleCursor((Cursor) result);
	}

	/**
	 * 查询当前线路的站点
	 * 
	 * @return 数据库游标
	 */
	protected Cursor queryLines(Object... args) {
		activity.showLoading();
		return activity.records.queryStations(line.busId);
	}

	/**
	 * 处理线路查询结果
	 * 
	 * @param cursor
	 */
	protected void handleCursor(Cursor cursor) {
		activity.hideLoading();

		try {
			line.reset();
			if (cursor != null && cursor.getCount() > 0) {
				line.upStations = new ArrayList();
				line.downStations = new ArrayList();

				boolean isReverse = false;
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					// Column 0 holds the station name and column 1 the value tested for the
					// marker.
					String lineName = cursor.getString(1);
					// 以“12|”开头的记录同时加入上下行，其后的记录属于下行
					if (lineName.startsWith("12|")) {
						line.upStations.add(cursor.getString(0));
						line.downStations.add(cursor.getString(0));
						// For rows A, B, 12|C, D the result is up = A, B, C and down = C, D.
						isReverse = true;
					} else if (!isReverse) {// 上行
						line.upStations.add(cursor.getString(0));
					} else {// 下行
						line.downStations.add(cursor.getString(0));
					}
					cursor.moveToNext();
				}
			}
			// A line counts as found only when both directions have at least one station.
			if (line.upStations.isEmpty() || line.downStations.isEmpty()) {
				activity.showMessageDialog("未查到公交信息", false);
			} else {
				RealtimeStatsActivity.start(activity, line);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			activity.showMessageDialog("未查到公交信息", false);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
