/*
 * Shows one transfer plan passed in as a Parcelable extra: a header numbered from its position, an
 * HTML summary, the steps from TransferPlanDetailAdapter, and a map button that opens
 * BusMapActivity. The start and end addresses come from TransferPlansActivity's static getters
 * rather than from the intent. The right button toggles a favorite in BusRecords keyed by
 * plan.json, and its text follows that state.
 */
package com.dralavo.android.wxbus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralavo.android.wxbus.bean.TransferBean;
import com.dralavo.android.wxbus.data.BusRecords;
import com.dralavo.android.wxbus.data.CommonUtils;

public class TransferPlanDetailActivity extends BaseHeaderActivity {

    public static void start(Activity activity, TransferBean transferBean, int position) {

        Intent intent = new Intent(activity, TransferPlanDetailActivity.class);
        intent.putExtra("EXTRA_TRANSFER_PLAN_POSITION", position);
        intent.putExtra("EXTRA_TRANSFER_PLAN", transferBean);
        activity.startActivity(intent);
    }

    TextView contentText;
    ListView planSteps;
    View mapButton;
    TransferBean plan;
    private int position;
    String startAddress, endAddress;

    @Override
    public void onClick(View view) {

        if (view == rightButton) {

            if (plan == null) {

                return;
            }

            BusRecords records = new BusRecords(this);
            // Toggles the favorite by plan.json. deleteLike returns a count and addLike returns -1
            // on failure; the button text changes only on success.
            if (records.isLiked(plan.json)) {

                int deleteCount = records.deleteLike(plan.json);
                if (deleteCount > 0) {

                    rightButton.setText("收藏");
                    CommonUtils.showToast(this, "取消收藏成功");

                } else {

                    CommonUtils.showToast(this, "取消收藏失败");
                }

            } else {

                // Saved under kind 0 with "start,end" as the label, the same comma-joined form
                // HomeActivity builds for a transfer.
                long id = records.addLike(0,
                        CommonUtils.concat(startAddress, ",", endAddress), plan.json);
                if (id != -1) {

                    rightButton.setText("已收藏");
                    CommonUtils.showToast(this, "方案收藏成功");

                } else {

                    CommonUtils.showToast(this, "方案收藏失败");
                }
            }

        } else if (view == mapButton) {

            BusMapActivity.startMap(this, plan);

        } else {

            super.onClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // These read whatever TransferPlansActivity holds at this moment, so they match only the
        // search that produced this plan.
        startAddress = TransferPlansActivity.getStartAddress();
        endAddress = TransferPlansActivity.getEndAddress();
        plan = getIntent().getParcelableExtra("EXTRA_TRANSFER_PLAN");
        // Position is zero-based, and the header shows position + 1, so a missing extra shows plan
        // 1.
        position = getIntent().getIntExtra("EXTRA_TRANSFER_PLAN_POSITION", 0);

        setContentView(R.layout.bus_transfer_plan_detail);
        initHeaderBar(getString(R.string.bus_transfer_plan, position + 1));
        showLeftButton();
        showRightButton();

        BusRecords records = new BusRecords(this);
        // The button starts as 已收藏 only when the plan is already a favorite; otherwise its text is
        // left unchanged.
        if (records.isLiked(plan.json)) {

            rightButton.setText("已收藏");
        }

        contentText = (TextView) findViewById(R.id.bus_transfer_plan_detail_content);

        // Both addresses are wrapped in colour markup that Html.fromHtml renders below.
        String startText = CommonUtils.colorText(startAddress, "#198ecd");
        String endText = CommonUtils.colorText(endAddress, "#e90b37");
        // Zero or one sub-transfer uses the direct template, which has no count. With three, the
        // other template receives 3 as its count, followed by total distance, walking distance and
        // time.
        if (plan.subTransfers.size() <= 1) {

            // 直达
            String content = getString(R.string.bus_transfer_content_direct,
                    startText, endText,
                    CommonUtils.formatDistance(plan.dist),
                    CommonUtils.formatDistance(plan.walkDist),
                    CommonUtils.formatMinutes(plan.time)
            );
            contentText.setText(Html.fromHtml(content));

        } else {

            String content = getString(R.string.bus_transfer_content,
                    startText, endText,
                    plan.subTransfers.size(),
                    CommonUtils.formatDistance(plan.dist),
                    CommonUtils.formatDistance(plan.walkDist),
                    CommonUtils.formatMinutes(plan.time)
            );
            contentText.setText(Html.fromHtml(content));
        }

        planSteps = (ListView) findViewById(R.id.bus_transfer_plan_detail_listview);
        planSteps.setAdapter(new TransferPlanDetailAdapter(this));

        mapButton = findViewById(R.id.bus_transfer_plan_detail_map);
        mapButton.setOnClickListener(this);
        // The map button is shown and wired here, after the summary and steps are set.
        mapButton.setVisibility(View.VISIBLE);
    }
}
