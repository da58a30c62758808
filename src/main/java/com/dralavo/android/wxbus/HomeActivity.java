/*
 * Runs the home screen, where a radio group switches between a transfer search (start and end
 * place), a station keyword search and a line keyword search. Leaf buttons open other screens, and
 * uiHandler drives a banner. A transfer search runs from the button through searchTransfer to the
 * map search, then to onGetTransitRouteResult. When code is 4, each ambiguous place is either
 * filled from its single match or sent to ChooseStationsActivity with request 1001 or 1002, and
 * onActivityResult resumes the chain until openTransferPlans stores history and opens
 * TransferPlansActivity. Results from the closed-stations and history screens, requests 100 and
 * 101, refill the search fields.
 */
package com.dralavo.android.wxbus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKRouteAddrResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.dralavo.android.wxbus.data.BusRecords;
import com.dralavo.android.wxbus.data.CommonUtils;
import com.dralavo.android.wxbus.net.RequestTask;
import com.dralavo.android.wxbus.net.UpdateChecker;

import java.util.ArrayList;

public class HomeActivity extends MapSearchActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    Button exchangeButton, stationSearchButton, lineSearchButton, transferSearchButton;
    EditText startEdit, endEdit, stationKeywordEdit, lineKeywordEdit;
    RadioGroup categoryRadio;
    TextView adText;
    View adView, adIcon;

    /**
     * Kept from the last route result so that onActivityResult can still resolve the end place
     * after the user has picked the start.
     */
    ArrayList startPoiList, endPoiList;

    String[] appNames, appDetails;

    int[] iconResIds = new int[]{
            R.drawable.icon_tgo,
            R.drawable.icon_dis
    };

    String[] apkUrls = new String[]{
            "http://wuxi.groupbuy.example/mobile/android/wuxituan.apk",
            "http://www.discount.example/mobile/android/dazhe.apk"
    };
    int selectedIndex = 0;

    private void searchTransfer() {

        showLoading();
        // Only the typed names go into the plan nodes, and the city is fixed in the call; the
        // reply arrives in onGetTransitRouteResult, which hides the loading shown here.
        MKPlanNode start = new MKPlanNode();
        start.name = CommonUtils.getText(startEdit);
        MKPlanNode end = new MKPlanNode();
        end.name = CommonUtils.getText(endEdit);
        search.transitSearch("无锡", start, end);
    }

    private void openTransferPlans() {
        String start = CommonUtils.getText(startEdit);
        String end = CommonUtils.getText(endEdit);
        // The pair is joined as "start,end" for TransferPlansActivity and saved to history as
        // "start - end" under kind 0, the form onActivityResult splits when a history entry is
        // restored.
        String address = CommonUtils.concat(start, ",", end);
        BusRecords records = new BusRecords(this);
        records.addHistory(0, address.replace(",", " - "));
        TransferPlansActivity.start(this, address);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Commas are stripped because openTransferPlans uses a comma to join start and end;
        // replacing the text re-enters afterTextChanged, and that second pass finds no comma.
        if (text.contains(",")) {
            //删除逗号
            text = text.replaceAll(",", "");
            editable.replace(0, editable.length(), text);
        }
        final String string = editable.toString();
        // Text that is exactly 我的位置 is drawn as the my_location icon through an ImageSpan over the
        // whole text; text holding it plus anything else, such as 我的位置a, clears the field, so the
        // marker is never mixed with typed text.
        if (TextUtils.equals("我的位置", string)) {

            editable.setSpan(new ImageSpan(this, R.drawable.my_location), 0, editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (string.contains("我的位置") && !TextUtils.equals("我的位置", string)) {

            editable.clear();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

        // Both the radio being unchecked and the one being checked report here; only the checked
        // one changes the layout.
        if (checked) {
            if (compoundButton.getId() == R.id.home_transfer_radio) {
                findViewById(R.id.search_bar_transfer).setVisibility(View.VISIBLE);
                findViewById(R.id.search_bar_line_or_station).setVisibility(View.GONE);

            } else if (compoundButton.getId() == R.id.home_stations_radio) {

                // Station and line search share one bar and swap their own field and button inside
                // it.
                findViewById(R.id.search_bar_transfer).setVisibility(View.GONE);
                findViewById(R.id.search_bar_line_or_station).setVisibility(View.VISIBLE);
                stationKeywordEdit.setVisibility(View.VISIBLE);
                stationSearchButton.setVisibility(View.VISIBLE);
                lineKeywordEdit.setVisibility(View.GONE);
                lineSearchButton.setVisibility(View.GONE);

            } else if (compoundButton.getId() == R.id.home_line_radio) {

                findViewById(R.id.search_bar_transfer).setVisibility(View.GONE);
                findViewById(R.id.search_bar_line_or_station).setVisibility(View.VISIBLE);
                stationKeywordEdit.setVisibility(View.GONE);
                stationSearchButton.setVisibility(View.GONE);
                lineKeywordEdit.setVisibility(View.VISIBLE);
                lineSearchButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.home_shengming) {

            startActivity(new Intent(this, AttentionActivity.class));

        } else if (view == rightButton) {

            startActivity(new Intent(this, MoreActivity.class));

        } else if (view == transferSearchButton) {

            // Both places are needed; with either empty the tap does nothing.
            if (TextUtils.isEmpty(CommonUtils.getText(startEdit)) || TextUtils.isEmpty(CommonUtils.getText(endEdit))) {

                return;
            }
            hideKeyboard(startEdit);
            searchTransfer();

        } else if (view == stationSearchButton) {

            String keyword = CommonUtils.getText(stationKeywordEdit);
            if (TextUtils.isEmpty(keyword)) {

                return;
            }
            hideKeyboard(stationKeywordEdit);
            // History kinds 1 and 2 here, and 0 in openTransferPlans, are later used as the child
            // index of categoryRadio, so they must follow the radio order.
            new BusRecords(this).addHistory(1, keyword);
            StationListActivity.start(this, keyword);

        } else if (view == lineSearchButton) {

            String keyword = CommonUtils.getText(lineKeywordEdit);
            if (TextUtils.isEmpty(keyword)) {

                return;
            }
            hideKeyboard(lineKeywordEdit);
            new BusRecords(this).addHistory(2, keyword);
            BusLineListActivity.startWithKeyword(this, keyword);

        } else if (view == exchangeButton) {

            // The start text is copied to a String first, since getText returns the live Editable
            // that the next line overwrites.
            String temp = startEdit.getText().toString();
            startEdit.setText(endEdit.getText());
            endEdit.setText(temp);

        } else {

            switch (view.getId()) {

            case R.id.home_leaf_center:
                startActivity(new Intent(this, BusGuiderActivity.class));
                break;

            case R.id.home_leaf1:
                startActivity(new Intent(this, BusLikeActivity.class));
                break;

            case R.id.home_leaf2:
                // Request codes 100 and 101 are the ones onActivityResult handles for these two
                // screens.
                startActivityForResult(new Intent(HomeActivity.this, ClosedStationsActivity.class), 100);
                break;

            case R.id.home_leaf3:
                startActivityForResult(new Intent(HomeActivity.this, BusHistoryActivity.class), 101);
                break;

            case R.id.home_leaf4:
                startActivity(new Intent(this, RealtimeBusActivity.class));
                break;

            default:
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.home);

        initHeaderBar("无锡公交");
        rightButton.setText("更多");

        appNames = getResources().getStringArray(R.array.apps_name);
        appDetails = getResources().getStringArray(R.array.apps_detail);

        adView = findViewById(R.id.home_ad_view);
        adView.setOnClickListener(adClickListener);
        adText = (TextView) findViewById(R.id.home_ad_tv);
        adIcon = findViewById(R.id.home_ad_icon);

        showRightButton();

        findViewById(R.id.home_shengming).setOnClickListener(this);
        exchangeButton = (Button) findViewById(R.id.bus_transfer_exchange);
        startEdit = (EditText) findViewById(R.id.bus_transfer_start);
        endEdit = (EditText) findViewById(R.id.bus_transfer_end);
        stationKeywordEdit = (EditText) findViewById(R.id.bus_station_keyword);
        lineKeywordEdit = (EditText) findViewById(R.id.bus_line_keyword);
        transferSearchButton = (Button) findViewById(R.id.bus_transfer_search);
        stationSearchButton = (Button) findViewById(R.id.bus_station_search);
        lineSearchButton = (Button) findViewById(R.id.bus_line_search);

        startEdit.addTextChangedListener(this);
        endEdit.addTextChangedListener(this);
        exchangeButton.setOnClickListener(this);
        transferSearchButton.setOnClickListener(this);
        stationSearchButton.setOnClickListener(this);
        lineSearchButton.setOnClickListener(this);

        categoryRadio = (RadioGroup) findViewById(R.id.catelog_radio);
        // Each child of the group is cast to RadioButton, so the group must hold only radio
        // buttons.
        for (int i = 0; i < categoryRadio.getChildCount(); i++) {

            RadioButton button = (RadioButton) categoryRadio.getChildAt(i);
            button.setOnCheckedChangeListener(this);
        }

        ViewGroup leafsGroup = (ViewGroup) findViewById(R.id.home_leafs_layout);
        for (int i = leafsGroup.getChildCount() - 1; i > -1; i--) {

            leafsGroup.getChildAt(i).setOnClickListener(this);

        }

        // The shortcut hint appears only on the first launch, after which the flag is stored as
        // false.
        boolean isFirst = CommonUtils.getBoolPref(this, "first_open", true);
        if (isFirst) {

            CommonUtils.showShortcutHint(this);
            CommonUtils.putPref(this, "first_open", false);
        }

        // Checks for an app update in the background each time the screen is created.
        new RequestTask().execute(new UpdateChecker(HomeActivity.this));

        // The banner shows the first app now and flips every 10 s from then on.
        uiHandler.sendEmptyMessage(101);
        uiHandler.sendEmptyMessageDelayed(100, 10000);
    }

    public void openInBrowser(final String url) {

        try {

            // The stock browser package is tried first; if starting it throws, for example because
            // that package is absent, any app that views the URL is tried, and a second failure is
            // ignored.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.android.browser");
            startActivity(intent);

        } catch (Exception e) {

            try {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

            } catch (Exception ex) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Closed-stations result: result code 200 fills the start place and 201 the end; any other
        // non-cancel code only switches to the first radio's search bar.
        if (requestCode == 100 && resultCode != RESULT_CANCELED && data != null && data.hasExtra("EXTRA_CLOSED_STATION")) {

            String closedStationsText = data.getStringExtra("EXTRA_CLOSED_STATION");
            if (!TextUtils.isEmpty(closedStationsText)) {

                // Child 0 is the radio that history kind 0 also selects before filling the start
                // and end fields.
                RadioButton stationRadio = (RadioButton) categoryRadio.getChildAt(0);
                stationRadio.setChecked(true);
                if (resultCode == 200) {

                    startEdit.setText(closedStationsText);
                } else if (resultCode == 201) {

                    endEdit.setText(closedStationsText);
                }
            }
        } else if (requestCode == 101) {

            if (resultCode == RESULT_OK && data != null && data.hasExtra("EXTRA_HISTORY_RESULT")) {

                BusHistoryActivity.HistoryBean historyBean = data.getParcelableExtra("EXTRA_HISTORY_RESULT");
                if (historyBean != null) {

                    // tab切换
                    ((RadioButton) categoryRadio.getChildAt(historyBean.kind)).setChecked(true);
                    if (historyBean.kind == 0) {

                        // A kind 0 entry reads like "A - B", and splitting on "-" then trimming
                        // gives A and B; a place name that itself holds "-" yields more than two
                        // parts, and nothing is filled.
                        String[] texts = historyBean.text.split("-");
                        if (texts.length == 2) {

                            startEdit.setText(texts[0].trim());
                            endEdit.setText(texts[1].trim());
                        }
                    } else if (historyBean.kind == 1) {

                        stationKeywordEdit.setText(historyBean.text);
                    } else if (historyBean.kind == 2) {

                        lineKeywordEdit.setText(historyBean.text);
                    }
                }
            }
        } else if (resultCode == RESULT_OK && data != null) {

            String stationsText = data.getStringExtra("EXTRA_STATIONS");
            // Request 1001 returns the chosen start; if the end is still ambiguous, the end
            // chooser opens and the method returns, so plans open only after request 1002 comes
            // back.
            if (requestCode == 1001) {

                startEdit.setText(stationsText);
                if (endPoiList != null) {

                    if (endPoiList.size() == 1) {

                        MKPoiInfo end = (MKPoiInfo) endPoiList.get(0);
                        endEdit.setText(end.name);
                    } else {

                        ChooseStationsActivity.startChooser(this, 1002, endPoiList);
                        return;
                    }
                }

            } else if (requestCode == 1002) {

                endEdit.setText(stationsText);
            }

            openTransferPlans();
        }
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult mkTransitRouteResult, int code) {

        // The loading shown by searchTransfer is hidden whatever the outcome.
        hideLoading();

        if (code == 4) {

            MKRouteAddrResult routeAddrResult = mkTransitRouteResult.getAddrResult();
            startPoiList = routeAddrResult.mStartPoiList;
            endPoiList = routeAddrResult.mEndPoiList;

            // A null list is skipped, and a list of exactly one fills the field with its name. Any
            // other size, zero included, opens the chooser and returns, leaving openTransferPlans
            // to onActivityResult.
            if (startPoiList != null) {

                if (startPoiList.size() == 1) {

                    MKPoiInfo start = (MKPoiInfo) startPoiList.get(0);
                    startEdit.setText(start.name);
                } else {

                    ChooseStationsActivity.startChooser(this, 1001, startPoiList);
                    return;
                }
            }

            if (endPoiList != null) {

                if (endPoiList.size() == 1) {

                    MKPoiInfo end = (MKPoiInfo) endPoiList.get(0);
                    endEdit.setText(end.name);
                } else {

                    ChooseStationsActivity.startChooser(this, 1002, endPoiList);
                    return;
                }
            }
        }

        // Reached for every other code, and for code 4 once both sides are settled; the fields are
        // used as they stand.
        openTransferPlans();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Field initializers run at construction, so both objects exist before onCreate posts banner
     * messages and sets the banner listener.
     */
    private Handler uiHandler = new HomeFlipHandler(this);
    private View.OnClickListener adClickListener = new HomeTagClickListener(this);
}
