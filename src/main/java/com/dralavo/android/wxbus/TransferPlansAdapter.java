/*
 * Adapter for the transfer plan list. Each row shows a 1-based number and a summary of transfers,
 * station count, distance and walking distance. It also shows the route as line names joined by "
 * > ". Changing the data also retitles the screen with the plan count.
 */
package com.dralavo.android.wxbus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralavo.android.wxbus.bean.SubTransferBean;
import com.dralavo.android.wxbus.bean.TransferBean;
import com.dralavo.android.wxbus.data.CommonUtils;

/**
 * 换乘方案列表数据源
 * 
 */
class TransferPlansAdapter extends BaseAdapter {
	/** 所属主窗体 */
	final TransferPlansActivity activity;

	TransferPlansAdapter(TransferPlansActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return activity.transferPlans.size();
	}

	public Object getItem(int position) {
		return activity.transferPlans.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater layoutInflater = this.activity.getLayoutInflater();
			convertView = layoutInflater.inflate(R.layout.bus_transfer_plans_item, null);
		}

		TextView posView = (TextView) convertView
				.findViewById(R.id.bus_transfer_plans_item_pos);
		TextView nameView = (TextView) convertView
				.findViewById(R.id.bus_transfer_plans_item_name);
		TextView detailView = (TextView) convertView
				.findViewById(R.id.bus_transfer_plans_item_detail);
		TransferBean tb = ((TransferBean) this.activity.transferPlans
				.get(position));

		posView.setText(String.valueOf(position + 1));

		// A plan with a single sub-transfer is labelled direct; otherwise the sub-transfer count
		// is put into the transfer text.
		String transfer = tb.subTransfers.size() == 1 ? "直达"
				: this.activity.getString(R.string.bus_transfer_quantity,
						tb.subTransfers.size());
		detailView.setText(this.activity.getString(R.string.bus_transfer_subtitle,
				transfer, tb.stationCount,
				CommonUtils.formatDistance(tb.dist),
				CommonUtils.formatDistance(tb.walkDist)));

		// The name view is cleared before appending because a recycled row still holds the
		// previous plan's text.
		nameView.setText("");
		for (int i = 0, N = tb.subTransfers.size(); i < N; i++) {
			if (i != 0) {
				nameView.append(" > ");
			}

			String stationName = ((SubTransferBean) tb.subTransfers.get(i)).name;
			// Text from the first "(" onward is dropped, so "K1(North Rd)" shows as "K1"; names
			// without a "(" are kept whole.
			int index = stationName.indexOf("(");
			if (index != -1) {
				stationName = stationName.substring(0, index);
			}
			nameView.append(stationName);
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

		// The title reads 共N种方案; for example, 3 plans give 共3种方案.
		this.activity.setTitle(CommonUtils.concat("共", getCount(), "种方案"));
	}
}
