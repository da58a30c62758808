package com.dralavo.android.wxbus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralavo.android.wxbus.data.BusRecords;
import com.dralavo.android.wxbus.data.CommonUtils;
import com.dralavo.android.wxbus.bean.BusLineBean;
import com.dralavo.android.wxbus.bean.StationBean;
import com.dralavo.android.wxbus.net.RequestTask;

import java.util.ArrayList;

/**
 * Lists bus lines, either those matching a keyword or those through one station, and opens a
 * line's detail when one is tapped. In station mode the list is built at once from the station's
 * lineNames, and the right button likes or unlikes the station. In keyword mode onCreate starts a
 * BusLineQueryTask with no line.
 */
public class BusLineListActivity extends BaseHeaderActivity implements
    AdapterView.OnItemClickListener {
  ListView listView;

  StationBean station;
  ArrayList lines;
  
  TextView detailText;
  int titleRes;

  boolean fromStation;
  String keyword;

  /**
   * The boolean extra selects station mode, and the StationBean supplies both the keyword and the
   * line names.
   */
  public static void startFromStation(Activity context, StationBean station) {
    Intent intent = new Intent(context, BusLineListActivity.class);
    intent.putExtra("EXTRA_BUS_STATION", station);
    intent.putExtra("EXTRA_FROM_BUS_STATION", true);
    context.startActivity(intent);
  }

  public static void startWithKeyword(Activity context, String keyword) {
    Intent intent = new Intent(context, BusLineListActivity.class);
    intent.putExtra("EXTRA_BUS_LINE_KEYWORD", keyword);
    context.startActivity(intent);
  }

  @Override
  public void onClick(View v) {
    if (v == rightButton) {
      // Liking needs a station. It is stored as kind 1, which BusLikeActivity opens back into this
      // screen. A positive seq from deleteLike, or any value other than -1 from addLike, counts as
      // success.
      if (station != null) {
        BusRecords records = new BusRecords(this);
        if (records.isLiked(station.json)) {
          long seq = records.deleteLike(station.json);
          if (seq > 0) {
            rightButton.setText("收藏");
            CommonUtils.showToast(this, "取消收藏成功");
          } else {
            CommonUtils.showToast(this, "取消收藏失败");
          }
        } else {
          long seq = records.addLike(1, station.name,
              station.json);
          if (seq != -1) {
            rightButton.setText("已收藏");
            CommonUtils.showToast(this, "站点收藏成功");
          } else {
            CommonUtils.showToast(this, "站点收藏失败");
          }
        }
      }
    } else {
      super.onClick(v);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    lines = new ArrayList();

    fromStation = getIntent().getBooleanExtra("EXTRA_FROM_BUS_STATION",
        false);
    keyword = getIntent().getStringExtra("EXTRA_BUS_LINE_KEYWORD");
    // Keyword mode needs a non-empty keyword; otherwise the screen closes before a layout is set.
    if (!fromStation && TextUtils.isEmpty(keyword)) {
      finish();
      return;
    }

    station = getIntent().getParcelableExtra("EXTRA_BUS_STATION");

    if (fromStation) {
      keyword = station.name;
      // For example, lineNames "1;2;11" gives three BusLineBean entries built from a name only,
      // and the detail text then shows the station name and the count 3.
      String[] lineNames = station.lineNames.split(";");
      for (String name : lineNames) {
        lines.add(new BusLineBean(name));
      }
    }

    setContentView(R.layout.bus_line_list);

    initHeaderBar("路线列表");
    showLeftButton();
    if (station != null) {
      showRightButton();
      BusRecords records = new BusRecords(this);
      if (records.isLiked(station.json)) {
        rightButton.setText("已收藏");
      }
    }

    // In keyword mode lines is still empty at this point, so the count shown first is 0.
    titleRes = R.string.bus_lines_keyword_detail;
    if (fromStation) {
      titleRes = R.string.bus_lines_station_detail;
    }
    detailText = (TextView) findViewById(R.id.bus_line_list_detail);
    detailText.setText(getString(titleRes, keyword, lines.size()));
    findViewById(R.id.bus_line_list_title).setVisibility(View.GONE);

    listView = (ListView) findViewById(android.R.id.list);
    listView.setOnItemClickListener(this);
    listView.setAdapter(new BusLineAdapter(this));
    
    // Only keyword mode queries at start, passing a null line, since station mode already has its
    // entries.
    if (!fromStation) {
      new RequestTask().execute(
          new BusLineQueryTask(this, null));
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    BusLineBean bean = (BusLineBean) lines.get(position);
    // A line that already carries stats opens its detail directly; one built from a name only is
    // first queried through BusLineQueryTask with that line.
    if (!TextUtils.isEmpty(bean.stats)) {
      BusLineDetailActivity.startDetail(this, bean);
    } else {
      new RequestTask().execute(
          new BusLineQueryTask(this, bean));
    }
  }
}
