/*
 * Adapter for the station list screen. It shows each StationBean's name and how many lines pass
 * that station, read from the activity's stations list.
 */
package com.dralavo.android.wxbus;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralavo.android.wxbus.bean.StationBean;

/**
 * 公交站列表数据源
 * 
 */
class StationListAdapter extends BaseAdapter {
	/** 所属主窗体 */
	final StationListActivity activity;

	StationListAdapter(StationListActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return activity.stations.size();
	}

	public Object getItem(int position) {
		return activity.stations.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.simple_list_item2, null);
		}
		View txtIcon = convertView.findViewById(android.R.id.icon1);
		txtIcon.setVisibility(View.VISIBLE);
		txtIcon.setBackgroundResource(R.drawable.ic_bus_small);

		TextView txtName = (TextView) convertView.findViewById(android.R.id.text1);
		txtName.setText(((StationBean) activity.stations.get(position)).name);

		TextView txtDetail = (TextView) convertView.findViewById(android.R.id.text2);
		String lines = ((StationBean) activity.stations.get(position)).lineNames;
		if (!TextUtils.isEmpty(lines)) {
			// lineNames holds line names separated by semicolons, so "1;5;12" gives a count of 3.
			String[] lineArray = lines.split(";");
			txtDetail.setText(activity.getString(R.string.bus_stations_item_detail,
					lineArray.length));
		} else {
			// A null or empty lineNames shows a note that no line passes the station.
			txtDetail.setText("暂无线路经过该站");
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// After the rows refresh, the activity's detail view is updated too, so each data change
		// keeps the two in step.
		activity.updateDetail();
	}
}
