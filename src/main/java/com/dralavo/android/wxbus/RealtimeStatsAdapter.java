/*
 * Adapter for a list of station name strings on the real-time stats screen. Each row has a button
 * that runs a RequestTask with a RealtimeQueryCallback for that row's stop index. The list passed
 * to the constructor is shown as is, so changes to it appear once the adapter is notified.
 */
package com.dralavo.android.wxbus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import com.dralavo.android.wxbus.net.RequestTask;

/**
 * 公交车到站信息数据源
 * 
 */
class RealtimeStatsAdapter extends BaseAdapter implements View.OnClickListener {
	/** 所属主窗体 */
	final RealtimeStatsActivity activity;
	private ArrayList items;

	public RealtimeStatsAdapter(RealtimeStatsActivity activity,
			ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	public String getItemText(int position) {
		// Items must be Strings; any other element type fails this cast.
		return (String) items.get(position);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return getItemText(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.simple_list_item1, null);
		}

		View btn = convertView.findViewById(android.R.id.button1);
		// The row position is stored as the tag and later sent as the stop index, so a click on row
		// 0 queries stop 0.
		btn.setTag(position);
		btn.setOnClickListener(this);
		btn.setVisibility(View.VISIBLE);
		TextView icon = (TextView) convertView.findViewById(android.R.id.icon1);
		icon.setVisibility(View.VISIBLE);
		// The visible number is 1-based, while the tag keeps the 0-based position.
		icon.setText(String.valueOf(position + 1));
		icon.setBackgroundResource(R.drawable.ic_station_mid);

		TextView txtName = (TextView) convertView.findViewById(android.R.id.text1);
		txtName.setText(getItemText(position));
		return convertView;
	}

	public void onClick(View v) {
		// Views without a tag are ignored, and the tag is unboxed as an Integer.
		if (v.getTag() != null) {
			int stopIndex = (Integer) v.getTag();
			new RequestTask().execute(new RealtimeQueryCallback(activity,
					stopIndex));
		}
	}
}
