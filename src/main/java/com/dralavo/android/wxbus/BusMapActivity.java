/*
 * Draws a bus line or a transfer plan as a route overlay on a Baidu map, centered on the route's
 * first point. It uses the manager kept by BusApplication, starting it in onCreate and onResume
 * and stopping it in onPause, so the manager only runs while this screen is in front. The route
 * comes from startMap as a Parcelable extra.
 */
package com.dralavo.android.wxbus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.dralavo.android.wxbus.bean.BusLineBean;
import com.dralavo.android.wxbus.bean.TransferBean;
import com.dralavo.android.wxbus.map.RouteOverlay;

public class BusMapActivity extends MapActivity implements View.OnClickListener {
  MapView mapView = null;
  TextView titleView;
  TextView backButton;
  
  BMapManager mapManager = null;

  /**
   * Accepts any Parcelable, but onCreate draws only a TransferBean or a BusLineBean; any other
   * value, or none, leaves the overlay with no route set.
   */
  public static void startMap(Activity context, Parcelable data) {
    Intent intent = new Intent(context, BusMapActivity.class);
    intent.putExtra("line_detail", data);
    context.startActivity(intent);
  }

  @Override
  protected boolean isRouteDisplayed() {
    return false;
  }
  
  @Override
  public void onClick(View v) {
    if (v == backButton) {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.bus_map);
    
    titleView = (TextView) findViewById(R.id.header_bar_title);

    backButton = (Button) findViewById(R.id.header_bar_left);
    backButton.setOnClickListener(this);
    backButton.setVisibility(View.VISIBLE);

    // The shared manager is started before initMapActivity receives it.
    mapManager = ((BusApplication)getApplication()).getMapManager();
    mapManager.start();
    
    super.initMapActivity(mapManager);

    Intent intent = getIntent();
    Parcelable line = intent.getParcelableExtra("line_detail");
    mapView = (MapView) findViewById(R.id.bus_map_mapview);

    mapView.setBuiltInZoomControls(true);
    mapView.setDrawOverlayWhenZooming(true);

    RouteOverlay overlay = new RouteOverlay(this, mapView);
    if (line instanceof TransferBean) {
      overlay.setTransfer((TransferBean) line);
    } else if (line instanceof BusLineBean) {
      overlay.setBusLine((BusLineBean) line);
    }
    
    // Clearing first leaves the route overlay as the map's only overlay.
    mapView.getOverlays().clear();
    mapView.getOverlays().add(overlay);
    mapView.invalidate();
    mapView.getController().animateTo(overlay.getFirstPoint());
  }
  
  @Override
  protected void onPause() {
    mapManager.stop();
    super.onPause();
  }

  @Override
  protected void onResume() {
    mapManager.start();
    super.onResume();
  }
}
