package com.dralavo.android.wxbus;

import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.PoiOverlay;

class PoiTapOverlay extends PoiOverlay {
    final ClosedStationsActivity activity;

    public PoiTapOverlay(ClosedStationsActivity activity, MapView mapView) {
        super(activity, mapView);
        this.activity = activity;
    }

    protected boolean onTap(int i) {
        setFocus(getItem(i));
        // Offset by one because list row 0 is the "my location" entry. Children are only the rows
        // on screen, so a row scrolled out of view is scrolled in before its menu opens.
        final ListView listView = this.activity.listView;
        final int position = i + 1;
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row != null) {
            listView.showContextMenuForChild(row);
            return true;
        }
        listView.setSelection(position);
        listView.post(new Runnable() {
            public void run() {
                listView.showContextMenuForChild(listView.getChildAt(position - listView.getFirstVisiblePosition()));
            }
        });
        return true;
    }

    public boolean onTap(GeoPoint pt, MapView mapView) {
        // The popup is hidden on any map tap before default handling.
        this.activity.popView.setVisibility(View.GONE);
        return super.onTap(pt, mapView);
    }
}
