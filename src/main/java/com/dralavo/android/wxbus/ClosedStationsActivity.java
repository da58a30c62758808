/*
 * Shows nearby stations in a list beside a Baidu map, and lets the user take one as the start or
 * end point or open the lines through it. Location updates go to NearbyLocationListener and search
 * results to NearbyPoiResultListener; both are set up in onResume, and the location updates are
 * removed in onPause. The stations list, empty after onCreate, is what the adapter and both
 * context-menu methods index by position. A choice ends the screen with result 200 for a start or
 * 201 for an end, carrying the station name.
 */
package com.dralavo.android.wxbus;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MapView;
import com.dralavo.android.wxbus.bean.StationBean;
import com.dralavo.android.wxbus.data.CommonUtils;
import com.dralavo.android.wxbus.net.RequestTask;

import java.util.ArrayList;

public class ClosedStationsActivity extends BaseMapActivity implements
    View.OnClickListener, AdapterView.OnItemClickListener {
  /**
   * The popup of this activity instance, made in onCreate.
   */
  View popView = null;

  ListView listView;

  ArrayList stations;
  StationBean station;
  Location location;
  
  int locationCallbacks;
  
  RequestTask loadTask = null;

  /**
   * Keeping one listener instance lets onPause remove exactly the object that onResume registered.
   */
  LocationListener locationListener = new NearbyLocationListener(this);
  
  @Override
  protected boolean isRouteDisplayed() {
    return false;
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    AdapterView.AdapterContextMenuInfo menuInfo =
        (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    int position = menuInfo.position;

    // Positions outside stations return false, so an out-of-range position never reaches get().
    if (position <= stations.size() - 1 && position >= 0) {
      StationBean s = (StationBean) stations.get(position);
      
      // Any action on the first station, my location, also copies its "longitude,latitude" into
      // CommonUtils.myLocationXy.
      if (position == 0) {
        CommonUtils.myLocationXy = s.xy;
      }
      // Ids 0 and 1 match the two items onCreateContextMenu adds and close the screen with a
      // result; id 2 opens the line list and leaves this screen open.
      switch (item.getItemId()) {
        case 0: {
          // 以此站点为起点站
          Intent intent = new Intent();
          intent.putExtra("EXTRA_CLOSED_STATION", s.name);
          setResult(200, intent);
          finish();
          break;
        }
        case 1: {
          // 以此站点为终点站
          Intent intent = new Intent();
          intent.putExtra("EXTRA_CLOSED_STATION", s.name);
          setResult(201, intent);
          finish();
          break;
        }
        case 2: {
          // 经过此站点的所有线路
          BusLineListActivity.startFromStation(this, s);
          break;
        }
      }
      return super.onContextItemSelected(item);
    } else {
      return false;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.closed_stations);

    setHeaderTitleRes(R.string.bus_closed_stations);
    showLeftButton();

    super.initMapActivity(mapManager);

    mapView = (MapView) findViewById(R.id.closed_stations_mapview);
    mapView.setBuiltInZoomControls(true);//设置启用内置的缩放控件
    mapView.setDrawOverlayWhenZooming(true);
    mapView.getController().setZoom(15);
    
    mapView.getOverlays().clear();
    
    // The popup is added at its content's size, aligned top left, and stays hidden until shown.
    popView = super.getLayoutInflater().inflate(R.layout.popview, null);
    //添加View到mapview中，这里面会new一个LayoutParams
    mapView.addView(popView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
        MapView.LayoutParams.WRAP_CONTENT, null, Gravity.TOP | Gravity.LEFT));
    popView.setVisibility(View.GONE);

    stations = new ArrayList();

    listView = (ListView) findViewById(R.id.closed_stations_listview);
    listView.setEmptyView(findViewById(android.R.id.empty));
    listView.setAdapter(new NearbyStationAdapter(this));
    // The activity builds each row's menu itself, and onItemClick opens that same menu, so a tap
    // and a long press offer the same choices.
    listView.setOnCreateContextMenuListener(this);
    listView.setOnItemClickListener(this);

    // Both providers are enabled here, before onResume starts requesting updates from this
    // location manager.
    MKLocationManager locationManager = mapManager.getLocationManager();
    locationManager.enableProvider(0);
    locationManager.enableProvider(1);
    locationManager.setNotifyInternal(10, 1);

    showLoading();
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v,
      ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);

    AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) menuInfo;

    int position = acmi.position;

    // Rows outside stations get no title and no items.
    if (position <= stations.size() - 1 && position >= 0) {
      StationBean s = (StationBean) stations.get(position);

      menu.setHeaderTitle(s.name);
      menu.add(0, 0, 0, "以此为起点");
      menu.add(0, 1, 1, "以此为终点");
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    listView.showContextMenuForChild(view);
  }

  /**
   * Opens the context menu of list row position, as the map's markers do. Children are only the
   * rows on screen, so a row scrolled out of view is scrolled in before its menu opens.
   */
  void showStationMenu(final int position) {
    // For example, position 7 with row 5 first on screen is child 2; a row off screen yields null.
    View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
    if (row != null) {
      listView.showContextMenuForChild(row);
      return;
    }
    // setSelection only requests a scroll, and the children are rebuilt at the next layout. The
    // lookup is therefore posted to run after it, recomputing the child index from the new first
    // visible row.
    listView.setSelection(position);
    listView.post(new Runnable() {
      public void run() {
        listView.showContextMenuForChild(listView.getChildAt(position - listView.getFirstVisiblePosition()));
      }
    });
  }

  @Override
  protected void onPause() {
    mapManager.getLocationManager().removeUpdates(this.locationListener);
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Location updates and the search listener are set up each time the screen comes to the front;
    // onPause undoes only the location updates.
    mapManager.getLocationManager().requestLocationUpdates(this.locationListener);
    search.init(mapManager, new NearbyPoiResultListener(this));
  }
}
