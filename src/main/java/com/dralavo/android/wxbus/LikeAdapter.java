/*
 * Binds the like activity's favorites to a ListView. Each row shows the item's text and a
 * one-character badge chosen by kind 2, 1 or 0. For kind 0 the text holds two comma-separated
 * station names, which are redrawn as a sentence with the start and end names in their own colors.
 */
package com.dralavo.android.wxbus;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class LikeAdapter extends BaseAdapter {
    final BusLikeActivity activity;

    public LikeAdapter(BusLikeActivity likeActivity) {
        this.activity = likeActivity;
    }

    public int getCount() {
        return this.activity.favorites.size();
    }

    public Object getItem(int position) {
        // Returns the position, not the item; getView reads the bean from activity.favorites
        // itself.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only for a fresh row; a reused row has every field reset below.
            convertView = this.activity.getLayoutInflater().inflate(R.layout.simple_list_item1, null);
        }
        LikeItemBean likeItemBean = (LikeItemBean) this.activity.favorites.get(position);
        TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
        // The plain text is set first, so it stays as shown for kinds 1 and 2 and for kind 0 text
        // without a comma.
        text1.setText(likeItemBean.text);
        text1.setTextSize(15.0f);
        if (likeItemBean.kind == 0) {
            // Example: text "A,B" splits into A and B and is drawn as 从 A 到 B with A and B in
            // their own colors; any parts after the second are not shown.
            String[] stations = likeItemBean.text.split(",");
            if (stations.length >= 2) {
                SpannableStringBuilder textBuilder = new SpannableStringBuilder("从 ");
                SpannableString startStr = new SpannableString(stations[0]);
                // The span covers the whole station name.
                startStr.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.start_station_textcolor)), 0, stations[0].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                SpannableString endStr = new SpannableString(stations[1]);
                endStr.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.end_station_textcolor)), 0, stations[1].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                SpannableString middleStr = new SpannableString(" 到 ");
                // The range 0..3 covers exactly the three characters of the middle text.
                middleStr.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textBuilder.append(startStr);
                textBuilder.append(middleStr);
                textBuilder.append(endStr);
                text1.setText(textBuilder);
            }
        }
        TextView seqView = (TextView) convertView.findViewById(android.R.id.icon1);
        seqView.setVisibility(View.VISIBLE);
        // The badge is set on every bind because rows are recycled.
        if (likeItemBean.kind == 2) {
            seqView.setText("线");
        } else if (likeItemBean.kind == 1) {
            seqView.setText("站");
        } else if (likeItemBean.kind == 0) {
            seqView.setText("换");
        }
        return convertView;
    }
}
