/*
 * Lists the steps of one transfer plan: a start row, then a walk row and a ride row for each
 * sub-transfer, then a final walk row and an end row. Each row's content is worked out from its
 * position alone, so getItem returns the position. The connecting lines above and below each icon
 * are set to tile. The top line is hidden on the start row and the bottom line on the end row.
 */
package com.dralavo.android.wxbus;

import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavo.android.wxbus.bean.SubTransferBean;
import com.dralavo.android.wxbus.data.CommonUtils;

/**
 * 换乘方案详细信息列表数据源
 * 
 */
class TransferPlanDetailAdapter extends BaseAdapter {
	/** 所属主窗体 */
	final TransferPlanDetailActivity activity;

	TransferPlanDetailAdapter(TransferPlanDetailActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		// Two rows per sub-transfer plus the start, final walk and end rows; 2 sub-transfers give
		// 7 rows.
		return this.activity.plan.subTransfers.size() * 2 + 3;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.bus_transfer_plan_detail_item, null);
		}
		ImageView image = ((ImageView) convertView
				.findViewById(R.id.bus_transfer_plan_detail_item_image));
		TextView textView = ((TextView) convertView
				.findViewById(R.id.bus_transfer_plan_detail_item_info));
		View topline = convertView
				.findViewById(R.id.bus_transfer_plan_detail_item_topline);
		View botline = convertView
				.findViewById(R.id.bus_transfer_plan_detail_item_botline);

		topline.setVisibility(View.VISIBLE);
		botline.setVisibility(View.VISIBLE);
		applyTileBackground(topline);
		applyTileBackground(botline);

		if (position == 0) {// 起点站
			textView.setTextSize(18.0f);
			// The start row takes its text from activity.startAddress; the end row uses
			// activity.endAddress.
			textView.setText(activity.startAddress);
			topline.setVisibility(View.INVISIBLE);
			textView.setTextColor(activity.getResources().getColor(R.color.start_station_textcolor));
			image.setBackgroundResource(R.drawable.ic_station_start);
		} else if (position == getCount() - 1) {// 终点站
			textView.setTextSize(18.0f);
			textView.setText(activity.endAddress);
			botline.setVisibility(View.INVISIBLE);
			textView.setTextColor(activity.getResources().getColor(R.color.end_station_textcolor));
			image.setBackgroundResource(R.drawable.ic_station_end);
		} else {
			textView.setTextSize(15.0f);
			textView.setTextColor(Color.parseColor("#3f3f3f"));

			if (position == getCount() - 2) {// 倒数第二步是步行
				textView.setText(activity.getString(
						R.string.bus_transfer_plan_walk_content,
						CommonUtils.formatDistance(activity.plan.endWalkDistance), activity.endAddress));
				image.setBackgroundResource(R.drawable.ic_walk_small);
			} else {
				String message;
				// idx skips the start row; idx / 2 picks the sub-transfer and idx % 2 picks walk
				// (even) or ride (odd). With 2 sub-transfers, positions 1 to 4 give idx 0 to 3:
				// walk to the first leg, ride it, walk to the second leg, ride it.
				int idx = position - 1;
				SubTransferBean stb = (SubTransferBean) activity.plan.subTransfers.get(idx / 2);
				// stats holds this leg's station names separated by semicolons; the first is the
				// boarding stop and the last the alighting stop.
				String[] stations = stb.stats.split(";");

				if (idx % 2 == 0) {// 步行
					message = activity.getString(
							R.string.bus_transfer_plan_walk_content,
							CommonUtils.formatDistance(stb.dist), stations[0]);
					image.setBackgroundResource(R.drawable.ic_walk_small);
				} else {// 乘车
					image.setBackgroundResource(R.drawable.ic_bus_small);
					message = activity.getString(
							R.string.bus_transfer_plan_line_content,
							stations[0], stb.name, stations.length,
							stations[stations.length - 1]);
				}

				textView.setText(message);
			}
		}

		return convertView;
	}

	private void applyTileBackground(View topline) {
		Drawable background = topline.getBackground();
		// Only bitmap backgrounds are changed; mutate keeps the tiling from affecting other views
		// that share the same drawable.
		if (background != null && background instanceof BitmapDrawable) {
			BitmapDrawable bmp = (BitmapDrawable) background;
			bmp.mutate();
			bmp.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		}
	}
}
