/*
 * Sends a bus line search and applies the JSON reply to the list activity. With a line given, it
 * queries that line's name, fills the line from the first match and opens its detail screen;
 * without one, it queries the activity's keyword and replaces the activity's lines with every
 * match, then refreshes the list. createRequest shows the loading indicator and handleResponse
 * hides it.
 */
package com.dralavo.android.wxbus;

import android.widget.BaseAdapter;

import com.dralavo.android.wxbus.bean.BusLineBean;
import com.dralavo.android.wxbus.net.ApiRequest;
import com.dralavo.android.wxbus.net.JsonUtils;
import com.dralavo.android.wxbus.net.RequestHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class BusLineQueryTask implements RequestHandler {
    final BusLineListActivity activity;
    BusLineBean line;

    public BusLineQueryTask(BusLineListActivity busLineListActivity, BusLineBean busLineBean) {
        this.activity = busLineListActivity;
        this.line = busLineBean;
    }

    public ApiRequest createRequest() {
        this.activity.showLoading();
        ApiRequest request = new ApiRequest(101);
        if (this.line != null) {
            request.addParam("q", this.line.name);
        } else {
            request.addParam("q", this.activity.keyword);
        }
        return request;
    }

    public void handleResponse(String result) {
        this.activity.hideLoading();
        try {
            // The null check below covers a reply that lacks the lines object or its line array.
            JSONArray lines = JsonUtils.optJSONArray(JsonUtils.optJSONObject(new JSONObject(result), "lines"), "line");
            if (lines == null || lines.length() <= 0) {
                // An empty or absent array takes the same path as a parse error and ends in
                // showMessage(null).
                throw new Exception();
            } else if (this.line != null) {
                BusLineBean.fillFromJson(lines.getJSONObject(0), this.line);
                BusLineDetailActivity.startDetail(this.activity, this.line);
            } else {
                // Cleared before filling so the list holds only the new result.
                this.activity.lines.clear();
                int n = lines.length();
                for (int i = 0; i < n; i++) {
                    JSONObject o = lines.getJSONObject(i);
                    this.activity.lines.add(BusLineBean.fromJson(o));
                }
                ((BaseAdapter) this.activity.listView.getAdapter()).notifyDataSetChanged();
            }
        } catch (Exception e) {
            this.activity.showMessage(null);
        }
    }
}
