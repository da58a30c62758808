/*
 * Runs a two-step real-time arrival query for a bus line and reports the result in a dialog. Phase
 * 0 clears the activity's items, shows loading and sends index; its parsed arrivals are kept and a
 * phase 1 task is chained that sends remaining. Phase 1 hides loading, adds its arrivals and shows
 * every collected arrival one per line, or a failure dialog when none were found or parsing
 * failed. Both phases share the activity's items list.
 */
package com.dralavo.android.wxbus;

import java.io.ByteArrayInputStream;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.dralavo.android.wxbus.data.BusArrival;
import com.dralavo.android.wxbus.data.BusXmlParser;
import com.dralavo.android.wxbus.data.CommonUtils;
import com.dralavo.android.wxbus.net.ApiRequest;
import com.dralavo.android.wxbus.net.RequestHandler;
import com.dralavo.android.wxbus.net.RequestTask;

class RealtimeQueryTask implements RequestHandler {
    final BusLineDetailActivity activity;
    private int index;
    private int remaining;
    private int phase;

    public RealtimeQueryTask(BusLineDetailActivity busLineDetailActivity, int phase, int index, int remaining) {
        this.activity = busLineDetailActivity;
        this.phase = phase;
        this.index = index;
        this.remaining = remaining;
        if (phase == 0) {
            this.activity.items.clear();
        }
    }

    public ApiRequest createRequest() {
        if (this.phase == 0) {
            this.activity.showLoading();
        }
        ApiRequest request = new ApiRequest(105);
        request.addParam("Attion", "2");
        request.addParam("Lid", "11");
        request.addParam("Lkind", String.valueOf(this.phase));
        // Phase 1 sends remaining, the same stop counted from the other end.
        request.addParam("Lpm", String.valueOf(this.phase == 0 ? this.index : this.remaining));
        return request;
    }

    public void handleResponse(String result) {
        if (this.phase == 1) {
            this.activity.hideLoading();
        }
        try {
            XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            // The response text is encoded as UTF-8 bytes and parsed with that same charset
            // declared.
            xmlPullParser.setInput(new ByteArrayInputStream(result.getBytes("UTF-8")), "UTF-8");
            this.activity.items.addAll(BusXmlParser.parseArrivals(xmlPullParser));
            // The phase 0 result is followed by a phase 1 query before anything is shown
            if (this.phase == 0) {
                new RequestTask().execute(new RealtimeQueryTask(this.activity, 1, this.index, this.remaining));
                return;
            }
            if (this.activity.items.size() > 0) {
                Iterator iterator = this.activity.items.iterator();
                // Each arrival is prefixed with a newline, so the message starts with an empty
                // line: arrivals A and B give \nA\nB.
                String message = "";
                while (iterator.hasNext()) {
                    message = CommonUtils.concat(message, "\n", ((BusArrival) iterator.next()).toString());
                }
                this.activity.showMessageDialog(message, false);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a parse exception or when phase 1 finds no items; calling hideLoading here
        // also covers a phase 0 failure, where it was not yet called.
        this.activity.hideLoading();
        this.activity.showMessageDialog("实时公交查询失败，请稍后再试", false);
    }
}
