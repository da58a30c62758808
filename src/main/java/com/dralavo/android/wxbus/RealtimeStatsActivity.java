/*
 * Shows the stops of one realtime line, passed in as a Parcelable extra, starting with the up
 * stations. The header's right button swaps between the up and down lists, and tapping a stop
 * starts a RealtimeQueryCallback on a RequestTask with the row position.
 */
package com.dralavo.android.wxbus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dralavo.android.wxbus.data.BusArrival;
import com.dralavo.android.wxbus.net.RequestTask;

import java.util.ArrayList;

public class RealtimeStatsActivity extends BaseHeaderActivity implements AdapterView.OnItemClickListener {

    public static void start(Activity activity, RealtimeBusActivity.Line line) {

        Intent intent = new Intent(activity, RealtimeStatsActivity.class);
        intent.putExtra("EXTRA_REALTIME_LINE", line);
        activity.startActivity(intent);
    }

    RealtimeBusActivity.Line line;
    ListView stopList;
    private RealtimeStatsAdapter adapter;
    ArrayList<BusArrival> items = new ArrayList<BusArrival>();
    int direction = 0;

    @Override
    public void onClick(View view) {

        if (view == rightButton) {

            // Flips between 0 and 1: |0-1| is 1 and |1-1| is 0. The label names the direction the
            // next tap switches to.
            direction = Math.abs(direction - 1);
            rightButton.setText(direction == 0 ? "返程" : "来程");

            // Each switch sets a new adapter rather than changing the current one's data.
            adapter = new RealtimeStatsAdapter(this, direction == 0 ? line.upStations : line.downStations);
            stopList.setAdapter(adapter);

        } else {

            super.onClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        line = getIntent().getParcelableExtra("EXTRA_REALTIME_LINE");
        // Without the line extra the screen closes before any layout is set.
        if (line == null) {

            finish();
            return;
        }

        setContentView(R.layout.realtime_stats);

        initHeaderBar(line.name);

        rightButton.setText("返程");
        showLeftButton();
        showRightButton();

        stopList = (ListView) findViewById(R.id.realtime_stats_list);
        adapter = new RealtimeStatsAdapter(this, line.upStations);
        stopList.setOnItemClickListener(this);
        stopList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {

        // The callback gets this activity and the tapped row, whose meaning depends on which
        // direction is currently shown.
        new RequestTask().execute(new RealtimeQueryCallback(this, position));
    }
}
