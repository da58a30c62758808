/*
 * Shows the stations matching a keyword in the shared bus_line_list layout, with its title row
 * hidden and a detail line giving the keyword and count. A reply with one station opens that
 * station's lines at once and closes this screen. With several, the list is refreshed and a tap
 * opens the chosen one. A missing keyword closes the screen before any request.
 */
package com.dralavo.android.wxbus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralavo.android.wxbus.bean.StationBean;
import com.dralavo.android.wxbus.net.ApiRequest;
import com.dralavo.android.wxbus.net.JsonUtils;
import com.dralavo.android.wxbus.net.RequestHandler;
import com.dralavo.android.wxbus.net.RequestTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the stations matching a keyword. onCreate runs the request through RequestTask, with
 * this class building the request and handling the reply.
 */
public class StationListActivity extends BaseHeaderActivity implements AdapterView.OnItemClickListener, RequestHandler {

    public static void start(Activity activity, String keyword) {

        Intent intent = new Intent(activity, StationListActivity.class);
        intent.putExtra("EXTRA_BUS_STATION_KEYWORD", keyword);
        activity.startActivity(intent);
    }

    ListView stationList;
    String keyword;
    ArrayList stations;

    private void openStation(int position) {

        // Rows map one to one onto stations; a station without line names does nothing when
        // opened.
        StationBean station = (StationBean) stations.get(position);
        if (!TextUtils.isEmpty(station.lineNames)) {

            BusLineListActivity.startFromStation(this, station);
        }
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {

        openStation(position);
    }

    final void updateDetail() {

        TextView detailText = (TextView) findViewById(R.id.bus_line_list_detail);
        // Formats the keyword and the current number of stations into the detail string.
        detailText.setText(getString(R.string.bus_station_list_detail, keyword, stations.size()));
    }

    // RequestHandler

    @Override
    public ApiRequest createRequest() {

        showEmpty();

        // keyword is non-empty here, since onCreate finishes before starting the task otherwise.
        ApiRequest request = new ApiRequest(102);
        request.addParam("q", keyword);
        return request;
    }

    @Override
    public void handleResponse(String response) {

        hideLoading();

        try {

            // Stations are read from body.stats.stat, and a parse error or a missing or empty
            // array falls through to showMessage. The list is cleared only once a non-empty array
            // has arrived, so a failed reply leaves earlier entries.
            final JSONObject body = new JSONObject(response);

            JSONObject statsObj = JsonUtils.optJSONObject(body, "stats");
            JSONArray statsArray = JsonUtils.optJSONArray(statsObj, "stat");

            if (statsArray != null && statsArray.length() > 0) {

                stations.clear();
                for (int i = 0, count = statsArray.length(); i < count; i++) {

                    final JSONObject stationObj = statsArray.getJSONObject(i);
                    stations.add(StationBean.fromJson(stationObj));
                }

                if (stations.size() == 1) {

                    // 直接打开
                    openStation(0);
                    // finish follows the open so that going back skips a one-row list; it also
                    // runs when that station has no line names and nothing opens.
                    finish();

                } else {

                    ((BaseAdapter) stationList.getAdapter()).notifyDataSetChanged();
                }

                return;
            }
        } catch (Exception e) {
        }

        showMessage(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.bus_line_list);
        initHeaderBar("站点列表");
        showLeftButton();

        Intent intent = getIntent();
        keyword = intent.getStringExtra("EXTRA_BUS_STATION_KEYWORD");
        if (TextUtils.isEmpty(keyword)) {

            finish();
            return;
        }

        // Created before updateDetail and the request, both of which read it.
        stations = new ArrayList();
        findViewById(R.id.bus_line_list_title).setVisibility(View.GONE);

        stationList = (ListView) findViewById(android.R.id.list);
        stationList.setOnItemClickListener(this);
        stationList.setAdapter(new StationListAdapter(this));
        updateDetail();

        new RequestTask().execute(this);
    }
}
