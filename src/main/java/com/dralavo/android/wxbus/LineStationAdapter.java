/*
 * Lists the names in activity.stations, one row each, with a start, end or numbered marker. Every
 * row gets a visible button that starts a real-time query for that station through RequestTask.
 * Item and id are just the position, and station names are read from the array directly.
 */
package com.dralavo.android.wxbus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralavo.android.wxbus.net.RequestTask;

class LineStationAdapter extends BaseAdapter implements View.OnClickListener {
    final BusLineDetailActivity activity;

    LineStationAdapter(BusLineDetailActivity busLineDetailActivity) {
        this.activity = busLineDetailActivity;
    }

    public int getCount() {
        // This is read on every call, so the array must be set before the list first asks, and
        // replacing it needs notifyDataSetChanged.
        return this.activity.stations.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled, so the tag, listener, text and background are set on every call.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without a parent, so the layout root's own layout parameters are
            // not applied.
            convertView = this.activity.getLayoutInflater().inflate(R.layout.simple_list_item1, null);
        }
        View button = convertView.findViewById(android.R.id.button1);
        // The tag carries the row position to onClick.
        button.setTag(position);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);
        TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
        text1.setText(this.activity.stations[position]);
        TextView seqView = (TextView) convertView.findViewById(android.R.id.icon1);
        seqView.setVisibility(View.VISIBLE);
        // First and last stations show only a start or end icon; middle rows show position + 1.
        // With a single station only the start branch runs.
        if (position == 0) {
            seqView.setText("");
            seqView.setBackgroundResource(R.drawable.ic_station_start);
        } else if (position == getCount() - 1) {
            seqView.setText("");
            seqView.setBackgroundResource(R.drawable.ic_station_end);
        } else {
            // With 5 stations the rows show start, 2, 3, 4, end, so the numbers keep counting the
            // start row.
            seqView.setText(String.valueOf(position + 1));
            seqView.setBackgroundResource(R.drawable.ic_station_mid);
        }
        return convertView;
    }

    public void onClick(View v) {
        // Only views tagged by getView carry a position; others are ignored.
        if (v.getTag() != null) {
            int pos = (Integer) v.getTag();
            // The third argument counts stations after this one: with 10 stations and pos 3 it is
            // 6.
            new RequestTask().execute(new RealtimeQueryTask(this.activity, 0, pos, getCount() - pos - 1));
        }
    }
}
