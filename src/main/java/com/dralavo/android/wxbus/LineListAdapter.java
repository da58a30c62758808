/*
 * Adapter that shows the owning activity's lines list as numbered rows of line names. It reads the
 * list directly, so changes appear once the adapter is notified.
 */
package com.dralavo.android.wxbus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralavo.android.wxbus.RealtimeBusActivity.Line;

/**
 * 公交信息列表数据源
 * 
 */
class LineListAdapter extends BaseAdapter {
	/** 所属主窗体 */
	final RealtimeBusActivity activity;

	LineListAdapter(RealtimeBusActivity activity) {
		this.activity = activity;
	}

	public Line getLine(int position) {
		return activity.lines.get(position);
	}

	public int getCount() {
		return activity.lines.size();
	}

	public Object getItem(int position) {
		return getLine(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row passed in by the list is reused; a new row is inflated only when none is
		// given.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.simple_list_item1, null);
		}
		TextView icon = (TextView) convertView.findViewById(android.R.id.icon1);
		icon.setVisibility(View.VISIBLE);
		// Numbers are 1-based, so position 0 shows 1.
		icon.setText(String.valueOf(position + 1));
		icon.setBackgroundResource(R.drawable.ic_station_mid);

		TextView txtName = (TextView) convertView.findViewById(android.R.id.text1);
		txtName.setText(activity.lines.get(position).name);
		return convertView;
	}
}
