/*
 * Shows a static screen from its layout, with a header title and the left header button visible.
 */
package com.dralavo.android.wxbus;

import android.os.Bundle;

public class AttentionActivity extends BaseHeaderActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.attention);
    
    initHeaderBar("强烈谴责");
    showLeftButton();
  }
}
