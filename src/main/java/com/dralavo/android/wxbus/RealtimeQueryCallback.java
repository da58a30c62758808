/*
 * Request handler that asks the server for real-time arrivals at one stop of the current line and
 * shows them in a message dialog. createRequest shows a loading dialog and builds the request.
 * handleResponse hides the dialog, parses the XML reply into the activity's items list and formats
 * those items into one text.
 */
package com.dralavo.android.wxbus;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.dralavo.android.wxbus.data.BusArrival;
import com.dralavo.android.wxbus.data.BusXmlParser;
import com.dralavo.android.wxbus.data.CommonUtils;
import com.dralavo.android.wxbus.net.ApiRequest;
import com.dralavo.android.wxbus.net.RequestHandler;

/**
 * 实时公交信息回调接口
 * 
 */
class RealtimeQueryCallback implements RequestHandler {
	/** 所属主窗体 */
	final RealtimeStatsActivity activity;
	/**
	 * Zero-based stop position, sent as the lpm parameter.
	 */
	private int stopIndex;

	public RealtimeQueryCallback(RealtimeStatsActivity activity,
			int stopIndex) {
		this.activity = activity;
		this.stopIndex = stopIndex;
	}

	/**
	 * Shows a cancelable loading dialog. The request sends the current line, the activity's
	 * direction and the given stop index.
	 */
	@Override
	public ApiRequest createRequest() {
		activity.showLoading();
		ApiRequest request = new ApiRequest(105);
		request.addParam("Attion", "2");
		request.addParam("busid", activity.line.busId);
		request.addParam("kind", String.valueOf(activity.direction));
		request.addParam("lpm", String.valueOf(stopIndex));
		return request;
	}

	@Override
	public void handleResponse(String content) {
		activity.hideLoading();

		try {
			// Clearing first means a parse failure leaves the list empty rather than holding stale
			// arrivals.
			activity.items.clear();
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			parser.setInput(new ByteArrayInputStream(content.getBytes("UTF-8")),
					"UTF-8");
			activity.items.addAll(BusXmlParser.parseArrivals(parser));
			if (activity.items.size() > 0) {
				String currentArrival = "";
				for (BusArrival item : activity.items) {
					if (TextUtils.isEmpty(currentArrival)) {
						currentArrival = item.toString();
					} else {
						// Each later item is passed ahead of the text built so far, so arrivals A,
						// B, C are listed as C, B, A.
						currentArrival = CommonUtils.concat(item, "\n\n",
								currentArrival);
					}
				}
				activity.showMessageDialog(currentArrival, false);
				return;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Reached both when no arrivals were parsed and when any step threw, so both cases show
		// the same failure message.
		activity.showMessageDialog("实时公交查询失败，请稍后再试", false);
	}
}
