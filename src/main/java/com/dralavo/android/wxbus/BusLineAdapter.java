/*
 * Exposes the hosting activity's lines list to a ListView, drawing each entry as a bus icon beside
 * its name, and refreshes the activity's summary text whenever the data set changes.
 */
package com.dralavo.android.wxbus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralavo.android.wxbus.bean.BusLineBean;

class BusLineAdapter extends BaseAdapter {
    final BusLineListActivity activity;

    BusLineAdapter(BusLineListActivity busLineListActivity) {
        this.activity = busLineListActivity;
    }

    public int getCount() {
        return this.activity.lines.size();
    }

    public Object getItem(int position) {
        return this.activity.lines.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled: a view is inflated only when none is passed in, and every field
            // is reset on each call so a reused row shows the current line.
            convertView = this.activity.getLayoutInflater().inflate(R.layout.simple_list_item1, null);
        }
        TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
        text1.setTextSize(15.0f);
        text1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bus_small, 0, 0, 0);
        text1.setText(((BusLineBean) this.activity.lines.get(position)).name);
        return convertView;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The summary is built from titleRes with the keyword and the current line count as format
        // arguments, so it stays in step with the list after each notify.
        this.activity.detailText.setText(this.activity.getString(this.activity.titleRes, this.activity.keyword, this.activity.lines.size()));
    }
}
