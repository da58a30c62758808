/*
 * Binds the history activity's history list to a ListView, showing each entry's text beside its
 * 1-based position, and switches between the list and the empty view after each data change.
 */
package com.dralavo.android.wxbus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class HistoryAdapter extends BaseAdapter {
    final BusHistoryActivity activity;

    public HistoryAdapter(BusHistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    public int getCount() {
        return this.activity.history.size();
    }

    public Object getItem(int position) {
        // Returns the position, not the HistoryBean; getView reads the bean from activity.history
        // itself.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.simple_list_item1, null);
        }
        BusHistoryActivity.HistoryBean historyBean = (BusHistoryActivity.HistoryBean) this.activity.history.get(position);
        TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
        text1.setTextSize(16.0f);
        text1.setText(historyBean.text);
        TextView seqView = (TextView) convertView.findViewById(android.R.id.icon1);
        seqView.setVisibility(View.VISIBLE);
        // Positions are 0-based, so the first row is numbered 1.
        seqView.setText(String.valueOf(position + 1));
        return convertView;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Checked after super so that an empty history, such as after clearing, shows the empty
        // view instead of a blank list.
        if (getCount() > 0) {
            this.activity.showList();
        } else {
            this.activity.showEmptyView();
        }
    }
}
