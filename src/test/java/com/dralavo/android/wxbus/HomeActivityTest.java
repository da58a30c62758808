/*
 * Launches the app the way the launcher does, through Host.home, and checks the home screen: its
 * header texts, its three tabs in order (换乘, 站点, 线路), the five leaf views and that the centre leaf
 * is shown.
 */
package com.dralavo.android.wxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void launcherOpensTheHomeScreen() throws Exception {
		HomeActivity home = Host.home();
		assertEquals("无锡公交", ((TextView) home.findViewById(R.id.header_bar_title)).getText().toString());
		assertEquals("更多", ((Button) home.findViewById(R.id.header_bar_right)).getText().toString());
		RadioGroup tabs = (RadioGroup) home.findViewById(R.id.catelog_radio);
		assertEquals("换乘", ((RadioButton) tabs.getChildAt(0)).getText().toString());
		assertEquals("站点", ((RadioButton) tabs.getChildAt(1)).getText().toString());
		assertEquals("线路", ((RadioButton) tabs.getChildAt(2)).getText().toString());
		// Only direct children of home_leafs_layout are counted, so wrapping a leaf in another
		// layout changes this number.
		assertEquals(5, ((ViewGroup) home.findViewById(R.id.home_leafs_layout)).getChildCount());
		assertTrue(home.findViewById(R.id.home_leaf_center).isShown());
	}
}
