/*
 * Lets the user pick one name from a list of place names and returns it to the caller.
 * startChooser turns the MKPoiInfo list into names and passes requestCode both as the result code
 * and as an extra that selects the title. onItemClick sends the chosen name back with RESULT_OK.
 */
package com.dralavo.android.wxbus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.mapapi.MKPoiInfo;

import java.util.ArrayList;

public class ChooseStationsActivity extends BaseHeaderActivity implements
    AdapterView.OnItemClickListener {
  ListView listView;
  
  ArrayList stations;
  
  public static void startChooser(Activity context, int requestCode,
      ArrayList data) {
    ArrayList names = new ArrayList();
    // Every element must be an MKPoiInfo, or the loop throws ClassCastException.
    for (MKPoiInfo info : (ArrayList<MKPoiInfo>) data) {
      names.add(info.name);
    }
    
    Intent intent = new Intent(context, ChooseStationsActivity.class);
    intent.putExtra("EXTRA_REQUEST_CODE", requestCode);
    intent.putExtra("EXTRA_STATIONS", names);
    
    context.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.choose_stations);
    
    initHeaderBar("选择起点站");
    showLeftButton();
    
    int requestCode = getIntent().getIntExtra("EXTRA_REQUEST_CODE", 1001);
    stations = getIntent().getStringArrayListExtra("EXTRA_STATIONS");
    
    // Code 1002 replaces the header title set above; any other code, or a missing one read as
    // 1001, keeps it.
    if (requestCode == 1002) {
      setTitle("选择终点站");
    }
    
    // finish() only schedules the close, so the rest of onCreate still runs; with no setResult the
    // caller receives RESULT_CANCELED.
    if (stations == null || stations.size() == 0) {
      finish();
    }
    
    listView = (ListView) findViewById(android.R.id.list);
    listView.setAdapter(new ArrayAdapter(this, R.layout.simple_list_item1,
        android.R.id.text1 , stations));
    listView.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    Intent intent = new Intent();
    // The single chosen name returns under the same key that brought in the whole list.
    intent.putExtra("EXTRA_STATIONS", (String)stations.get(position));
    setResult(Activity.RESULT_OK, intent);
    finish();
  }
}
