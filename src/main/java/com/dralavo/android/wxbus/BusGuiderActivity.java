/*
 * Shows a static guide screen from its layout, with a header title and the left header button
 * visible.
 */
package com.dralavo.android.wxbus;

import android.os.Bundle;

public class BusGuiderActivity extends BaseHeaderActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.bus_guider);
    
    initHeaderBar("无锡指路");
    showLeftButton();
    
  }
}
