/*
 * Feeds the list on MoreActivity with one row per entry of its iconResIds array. Each row shows
 * the icon, name and detail at the same index of three parallel arrays.
 */
package com.dralavo.android.wxbus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class MoreItemAdapter extends BaseAdapter {
	final MoreActivity activity;

	MoreItemAdapter(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Only iconResIds sets the count, so appNames and appDetails must be at least as long or
		// getView throws.
		return activity.iconResIds.length;
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View currentView, ViewGroup parent) {
		if (currentView == null) {
			LayoutInflater factory = activity.getLayoutInflater();
			currentView = factory.inflate(R.layout.more_items, null);
		}
		
		ImageView iconView = (ImageView)currentView.findViewById(android.R.id.icon);
		TextView titleView = (TextView)currentView.findViewById(android.R.id.text1);
		TextView detailView = (TextView)currentView.findViewById(android.R.id.text2);
		
		iconView.setBackgroundResource(activity.iconResIds[pos]);
		titleView.setText(activity.appNames[pos]);
		detailView.setText(activity.appDetails[pos]);
		
		return currentView;
	}

}
