/*
 * Searches for bus transfer plans between two places and lists them. onCreate splits the start and
 * end out of one comma-joined extra, builds the header, list and order radios, then runs a
 * RequestTask with this activity as its RequestHandler. createRequest turns the chosen order and
 * places into an ApiRequest, and handleResponse parses the reply into TransferBean rows. Checking
 * another order radio repeats the request, and tapping a row opens TransferPlanDetailActivity for
 * that plan.
 */
package com.dralavo.android.wxbus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dralavo.android.wxbus.bean.TransferBean;
import com.dralavo.android.wxbus.data.CommonUtils;
import com.dralavo.android.wxbus.net.ApiRequest;
import com.dralavo.android.wxbus.net.JsonUtils;
import com.dralavo.android.wxbus.net.RequestHandler;
import com.dralavo.android.wxbus.net.RequestTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransferPlansActivity extends BaseHeaderActivity implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, RequestHandler {
	public static void start(Activity activity, String start_and_end) {
		Intent intent = new Intent(activity, TransferPlansActivity.class);
		intent.putExtra("EXTRA_TRANSFER_START_AND_END", start_and_end);
		activity.startActivity(intent);
	}
	
	ArrayList transferPlans;
	/**
	 * Static, so the addresses are shared by every instance and can be set from outside through
	 * the setters below.
	 */
	private static String start_addr, end_addr;
	/**
	 * Defaults to 1, the value order_transfer_radio sets, so the first request uses that order.
	 */
	String selectedOrder = "1";
	ListView lv;
	RadioGroup orderRadios;
	
	public static void setStartAddress(String start) {start_addr = start;}
	public static void setEndAddress(String end) {end_addr = end;}
	public static String getStartAddress() {return start_addr;}
	public static String getEndAddress() {return end_addr;}
	
	/**
	 * 将搜索得到的路线信息转化为Bean对象集合
	 * response节点: buses:{bus:[]}
	 */
	@Override
	public void handleResponse(String response) {
		// Loading is hidden before parsing so that it clears on every outcome.
		hideLoading();
		try {
			JSONObject json = new JSONObject(response);
			json = JsonUtils.optJSONObject(json, "buses");
			JSONArray jsonArray = JsonUtils.optJSONArray(json, "bus");
			// Only a non-empty bus array replaces the list. A missing or empty array falls through
			// to showMessage(null), which shows the default no-result text and finishes on
			// dismiss.
			if(jsonArray != null && jsonArray.length() > 0) {
				transferPlans.clear();
				for(int i = 0, j = jsonArray.length(); i < j; i++) {
					json = jsonArray.getJSONObject(i);
					transferPlans.add(TransferBean.fromJson(json));
				}
				((BaseAdapter)lv.getAdapter()).notifyDataSetChanged();
				return;
			}
		} catch(Exception ex) {
			((BaseAdapter)lv.getAdapter()).notifyDataSetChanged();
		}
		// Also reached after a parse error. If the error came mid-loop, the list was already
		// cleared and holds only the plans added before it, which the adapter was just told about.
		showMessage(null);
	}

	// 起点或终点为“我的位置”时改用经纬度参数
	@Override
	public ApiRequest createRequest() {
		showLoading();
		
		ApiRequest req = new ApiRequest(103);
		req.addParam("rc", selectedOrder);
		// Coordinates are sent only when the place is the literal 我的位置 and a location is known;
		// otherwise the address text itself is sent.
		if(TextUtils.equals(start_addr, "我的位置") && CommonUtils.hasMyLocation()) {
			// myLocationXy holds longitude then latitude, e.g. 1.5,2.5 gives start_lng 1.5 and
			// start_lat 2.5.
			String[] start_lat_lng = CommonUtils.myLocationXy.split(",");
			req.addParam("start_lng", start_lat_lng[0]);
			req.addParam("start_lat", start_lat_lng[1]);
		} else {
			req.addParam("start_addr", start_addr);
		}
		if(TextUtils.equals(end_addr, "我的位置") && CommonUtils.hasMyLocation()) {
			String[] end_lat_lng = CommonUtils.myLocationXy.split(",");
			req.addParam("end_lng", end_lat_lng[0]);
			req.addParam("end_lat", end_lat_lng[1]);
		} else {
			req.addParam("end_addr", end_addr);
		}
		
		return req;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each switch unchecks one radio and checks another. Acting only on the checked call keeps
		// it to one request per change.
		if(isChecked) {
			switch(buttonView.getId()) {
			case R.id.order_transfer_radio:
				selectedOrder = "1";
				break;
			case R.id.order_walk_radio:
				selectedOrder = "2";
				break;
			case R.id.order_distance_radio:
				selectedOrder = "4";
				break;
			case R.id.order_time_radio:
				selectedOrder = "3";
				break;
			}
		
			// An id not listed keeps the previous order but still re-sends the request.
			new RequestTask().execute(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String startAndEnd = getIntent().getStringExtra("EXTRA_TRANSFER_START_AND_END");
		// The extra must be non-null and contain a comma: A,B gives start A and end B.
		setStartAddress(startAndEnd.split(",")[0]);
		setEndAddress(startAndEnd.split(",")[1]);
		
		setContentView(R.layout.bus_transfer_plans);
		initHeaderBar("共0种方案");
		showLeftButton();
		
		transferPlans = new ArrayList();
		
		TextView quantityTV = (TextView) this.findViewById(R.id.bus_transfer_plans_quantity);
		quantityTV.setText(Html.fromHtml(CommonUtils.concat(" ", start_addr, " <font color='#555555'>到</font> ", end_addr)));
		
		lv = (ListView) this.findViewById(R.id.bus_transfer_plans_listview);
		lv.setAdapter(new TransferPlansAdapter(this));
		lv.setOnItemClickListener(this);
		
		orderRadios = (RadioGroup) this.findViewById(R.id.transfer_order_radios);
		// Every child of the group is cast to RadioButton, so the group must hold only radio
		// buttons.
		int i = orderRadios.getChildCount() - 1;
		while(i > -1) {
			((RadioButton)orderRadios.getChildAt(i)).setOnCheckedChangeListener(this);
			i--;
		}
		
		new RequestTask().execute(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The click position indexes transferPlans directly, which assumes the list has no header rows.
		TransferPlanDetailActivity.start(this, (TransferBean)transferPlans.get(position), position);	
	}
}
