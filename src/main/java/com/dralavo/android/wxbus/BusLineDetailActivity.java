/*
 * Shows one bus line with its colored name and station count, its info text and its stations as a
 * list, plus buttons to like the line and to open it on a map. The line arrives from startDetail
 * as a parcelable BusLineBean. onCreate splits its stats into stations, which both the adapter and
 * onItemClick index by position. The like state lives in BusRecords, keyed by the line's JSON.
 */
package com.dralavo.android.wxbus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralavo.android.wxbus.data.BusRecords;
import com.dralavo.android.wxbus.data.CommonUtils;
import com.dralavo.android.wxbus.bean.BusLineBean;

import java.util.ArrayList;

public class BusLineDetailActivity extends BaseHeaderActivity implements
    AdapterView.OnItemClickListener {
  BusLineBean line;

  ListView listView;
  View mapButton;

  String[] stations;
  ArrayList items = new ArrayList();

  public static void startDetail(Activity context, BusLineBean line) {
    Intent intent = new Intent(context, BusLineDetailActivity.class);
    // The key is spelled like BusLineListActivity's keyword extra, but here it carries the
    // BusLineBean itself, read back with getParcelableExtra.
    intent.putExtra("EXTRA_BUS_LINE_KEYWORD", line);
    context.startActivity(intent);
  }

  @Override
  public void onClick(View v) {
    if (v == rightButton) {
      BusRecords records = new BusRecords(this);
      // A liked line is deleted, and a positive seq means success. Otherwise it is added as kind
      // 2, the kind BusLikeActivity opens as line detail, and -1 means failure.
      if (records.isLiked(line.json)) {
        long seq = records.deleteLike(line.json);
        if (seq > 0) {
          rightButton.setText("收藏");
          CommonUtils.showToast(this, "取消收藏成功");
        } else {
          CommonUtils.showToast(this, "取消收藏失败");
        }
      } else {
        long seq = records.addLike(2, line.name, line.json);
        if (seq != -1) {
          rightButton.setText("已收藏");
          CommonUtils.showToast(this, "线路收藏成功");
        } else {
          CommonUtils.showToast(this, "线路收藏失败");
        }
      }
    } else if (v == mapButton) {
      BusMapActivity.startMap(this, line);
    } else {
      super.onClick(v);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.bus_line_list);

    initHeaderBar("路线详情");
    showRightButton();
    showLeftButton();

    line = getIntent().getParcelableExtra("EXTRA_BUS_LINE_KEYWORD");
    // Without a line or its station string there is nothing to list, so the screen closes before
    // any view is set up.
    if (line == null || TextUtils.isEmpty(line.stats)) {
      finish();
      return;
    }

    // For example, stats "A;B;C" gives three stations and a title showing the name and the count
    // 3. A trailing ";" adds no empty station, because split drops trailing empty strings.
    stations = line.stats.split(";");

    listView = (ListView) findViewById(android.R.id.list);
    listView.setAdapter(new LineStationAdapter(this));
    listView.setOnItemClickListener(this);

    mapButton = findViewById(R.id.bus_line_list_map);
    mapButton.setVisibility(View.VISIBLE);
    mapButton.setOnClickListener(this);

    TextView tv = (TextView) findViewById(R.id.bus_line_list_title);

    tv.setText(Html.fromHtml(CommonUtils.concat(
        CommonUtils.colorText(line.name, "#e90b37"), "，共", stations.length, "站")));

    tv = (TextView) findViewById(R.id.bus_line_list_detail);
    // Each non-empty segment goes on its own line, and a '|' inside a segment also breaks the
    // line: "x|y;z" shows x, y and z on three lines.
    String[] info = line.info.split(";");
    for (String i : info) {
      if (!TextUtils.isEmpty(i)) {
        if (!TextUtils.isEmpty(CommonUtils.getText(tv))) {
          tv.append("\n");
        }
        i = i.trim();
        if (i.contains("|")) {
          i = i.replace("|", "\n");
        }
        tv.append(i);
      }
    }
    
    BusRecords records = new BusRecords(this);
    if (records.isLiked(line.json)) {
      rightButton.setText("已收藏");
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    StationListActivity.start(this, stations[position]);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == 0) {
      BusMapActivity.startMap(this, line);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
