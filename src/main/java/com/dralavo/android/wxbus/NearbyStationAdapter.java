/*
 * Binds the nearby-stations list to a ListView using the transfer-plan item layout, showing each
 * station's 1-based position, name and formatted distance.
 */
package com.dralavo.android.wxbus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralavo.android.wxbus.bean.StationBean;
import com.dralavo.android.wxbus.data.CommonUtils;

class NearbyStationAdapter extends BaseAdapter {
    final ClosedStationsActivity activity;

    NearbyStationAdapter(ClosedStationsActivity closedStationsActivity) {
        this.activity = closedStationsActivity;
    }

    public int getCount() {
        return this.activity.stations.size();
    }

    public Object getItem(int position) {
        return this.activity.stations.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.bus_transfer_plans_item, null);
            // Inflated with a null parent, the row has no layout params of its own, so list params
            // are set here: full width, height wrapping the content.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        TextView posView = (TextView) convertView.findViewById(R.id.bus_transfer_plans_item_pos);
        TextView nameView = (TextView) convertView.findViewById(R.id.bus_transfer_plans_item_name);
        TextView detailView = (TextView) convertView.findViewById(R.id.bus_transfer_plans_item_detail);
        StationBean station = (StationBean) this.activity.stations.get(position);
        // Row 0, the my-location entry, is shown as 1.
        posView.setText(String.valueOf(position + 1));
        // Formatting is left to CommonUtils; entries from the nearby search carry 0.
        detailView.setText(CommonUtils.formatDistance(station.dist));
        nameView.setText(station.name);
        return convertView;
    }
}
