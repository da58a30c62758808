/*
 * Exercises the screens that use the map SDK: the nearby-stations screen opened from home_leaf2,
 * the chooser shown when a start or end name is unclear, and the route maps of a line and of a
 * transfer plan. fix feeds a GPS location into Robolectric's LocationManager, which
 * MKLocationManager.currentFix reads. nearby, tap and choose move from home to the nearby screen,
 * hit a marker and carry the chosen station back to home by replaying the activity result. route
 * draws a BusMapActivity into a bitmap and checks its overlay; native graphics mode is what makes
 * that drawing produce real pixels.
 */
package com.dralavo.android.wxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.dralavo.android.wxbus.bean.StationBean;
import com.dralavo.android.wxbus.map.RouteOverlay;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Nearby stations, ambiguous place names and route maps, through the map SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapJobsTest {

	/**
	 * Enables the GPS provider and simulates the location, so getLastKnownLocation(GPS_PROVIDER)
	 * returns it. The current time stamp makes this fix win over any older network fix, since
	 * currentFix keeps the newest.
	 */
	static void fix(double lng, double lat) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(lng);
		location.setLatitude(lat);
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).simulateLocation(location);
	}

	/**
	 * idleFor advances the paused main looper's clock by two seconds and runs the callbacks that
	 * fall due within that time before the screen is inspected.
	 */
	static ClosedStationsActivity nearby(HomeActivity home) {
		home.findViewById(R.id.home_leaf2).performClick();
		ClosedStationsActivity closed = Host.next(home, ClosedStationsActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return closed;
	}

	/** Picks an entry of the context menu that a row or a marker opened, and hands the result home. */
	static String choose(HomeActivity home, ClosedStationsActivity closed, int item) {
		// This acts on the latest dialog, so it must come straight after the tap or click that
		// opened the menu. As the first test shows, item 0 fills the start field and item 1 fills
		// the end field.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(closed.isFinishing());
		Intent data = shadowOf(closed).getResultIntent();
		// Robolectric does not pass a finished screen's result back to its caller, so it is
		// replayed by hand. The request intent must match the one home started, by its component,
		// so that the request code home gave is found and passed to onActivityResult.
		shadowOf(home).receiveResult(new Intent(home, ClosedStationsActivity.class), shadowOf(closed).getResultCode(), data);
		return data.getStringExtra("EXTRA_CLOSED_STATION");
	}

	@Test
	public void nearbyStationsFillStartOrEndAndMyLocationIsSentAsCoordinates() throws Exception {
		// fix comes before Host.home, so the location is already the last known one when the
		// nearby screen first reads it.
		fix(120.3050, 31.5870);
		HomeActivity home = Host.home();
		ClosedStationsActivity closed = nearby(home);
		// The fix 120.3050, 31.5870 is given as longitude then latitude; GeoPoint takes latitude
		// first, in millionths of a degree, giving 31587000, 120305000.
		GeoPoint me = new GeoPoint(31587000, 120305000);
		// The map is centred on the fix, so projecting the fix gives the view's centre to within
		// one pixel.
		Point centre = closed.mapView.getProjection().toPixels(me, null);
		assertEquals(closed.mapView.getWidth() / 2.0, centre.x, 1);
		assertEquals(closed.mapView.getHeight() / 2.0, centre.y, 1);
		assertEquals(4, closed.stations.size());
		assertEquals("我的位置", ((StationBean) closed.stations.get(0)).name);
		assertEquals("无锡火车站", ((StationBean) closed.stations.get(1)).name);
		assertEquals("崇安寺", ((StationBean) closed.stations.get(2)).name);
		// A height above one pixel shows that the rows are really laid out and not collapsed.
		assertTrue(closed.listView.getChildAt(2).getHeight() > 1);

		// A tap on the marker of 崇安寺 offers it as the end.
		tap(closed.mapView, new GeoPoint(31579000, 120305000));
		assertEquals("崇安寺", choose(home, closed, 1));
		assertEquals("崇安寺", home.endEdit.getText().toString());

		// A second visit builds a new ClosedStationsActivity, because choose finished the first
		// one.
		ClosedStationsActivity again = nearby(home);
		// Clicking row 0, my location, opens the same menu that a marker opens; its first entry
		// fills the start field.
		again.listView.performItemClick(again.listView.getChildAt(0), 0, 0);
		assertEquals("我的位置", choose(home, again, 0));
		assertEquals("我的位置", home.startEdit.getText().toString());

		// With 我的位置 as the start, the search uses the fix itself, as the 111 m walk to 无锡火车站 in
		// the second detail row shows.
		home.endEdit.setText("太湖广场");
		home.transferSearchButton.performClick();
		// peekNextStartedActivity leaves the intent in place, so Host.next can still take it
		// afterwards.
		Host.until(() -> shadowOf(home).peekNextStartedActivity() != null);
		TransferPlansActivity plans = Host.next(home, TransferPlansActivity.class);
		Host.until(() -> plans.transferPlans.size() > 0);
		plans.lv.performItemClick(null, 0, 0);
		TransferPlanDetailActivity detail = Host.next(plans, TransferPlanDetailActivity.class);
		assertEquals("步行111米到达无锡火车站",
				NetworkJobsTest.text(NetworkJobsTest.row(detail.planSteps, 1), R.id.bus_transfer_plan_detail_item_info));
	}

	/**
	 * Sends a lone ACTION_UP at the projected pixel, then idles so that whatever the tap posts,
	 * such as a menu dialog or a toast, is shown before the caller looks. ItemizedOverlay.onTap
	 * counts a hit within 24 pixels of an item on each axis.
	 */
	static void tap(MapView map, GeoPoint point) {
		Point marker = map.getProjection().toPixels(point, null);
		map.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, marker.x, marker.y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aMarkerOpensItsOwnRowsMenuHoweverTheListIsScrolled() throws Exception {
		fix(120.3040, 31.5720);
		HomeActivity home = Host.home();
		// Six rows; 三阳广场, the nearest station and the only one on the map, is row 1. Scrolled
		// to row 1 it is the first child; scrolled to the end it is out of view and comes back.
		for (int top : new int[] { 1, 5 }) {
			// Each round opens a fresh nearby screen, because choose finished the one before.
			ClosedStationsActivity closed = nearby(home);
			closed.listView.setSelection(top);
			shadowOf(Looper.getMainLooper()).idle();
			// With six rows the list can scroll no further than first visible position 2, so
			// setSelection(5) stops there and row 1 has no view on screen.
			assertEquals(top == 1 ? 1 : 2, closed.listView.getFirstVisiblePosition());
			// 31575000, 120301000 is the marker of 三阳广场. Choosing item 0 shows that the menu
			// belongs to its row even when that row is scrolled out of view.
			tap(closed.mapView, new GeoPoint(31575000, 120301000));
			assertEquals("三阳广场", choose(home, closed, 0));
		}
		// My location's marker opens row 0 the same way.
		ClosedStationsActivity closed = nearby(home);
		closed.listView.setSelection(5);
		shadowOf(Looper.getMainLooper()).idle();
		// 31572000, 120304000 is the fix 120.3040, 31.5720, so this taps the marker for my own
		// location.
		tap(closed.mapView, new GeoPoint(31572000, 120304000));
		assertEquals("我的位置", choose(home, closed, 0));
	}

	@Test
	public void nearbyGivesUpWithoutAFix() throws Exception {
		// No fix is given in this test, so currentFix finds no last known location on either
		// provider.
		ClosedStationsActivity lost = nearby(Host.home());
		// Twelve seconds of looper time is enough for the screen to give up waiting for a fix.
		// Dismissing the failure dialog then finishes the screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
		assertEquals("获取定位信息失败，请稍后再试。", NetworkJobsTest.message());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lost.isFinishing());
	}

	@Test
	public void nearbySaysWhenNothingIsNear() throws Exception {
		// 121.47, 31.23 lies far from the stations found near the other fixes. The list stays
		// fully empty: not even the 我的位置 row is added.
		fix(121.4700, 31.2300);
		ClosedStationsActivity far = nearby(Host.home());
		assertEquals("未查到附近站点。", NetworkJobsTest.message());
		assertEquals(0, far.stations.size());
	}

	/**
	 * Request code 1001 is expected to carry the start title and any other code the end title; the
	 * title check is how the test knows which field the chooser serves.
	 */
	static void returnChoice(HomeActivity home, int request, int position) {
		ChooseStationsActivity chooser = Host.next(home, ChooseStationsActivity.class);
		assertEquals(request == 1001 ? "选择起点站" : "选择终点站", chooser.titleView.getText().toString());
		chooser.listView.performItemClick(null, position, position);
		// The chooser's result is replayed into home as RESULT_OK, for the same reason as in
		// choose.
		shadowOf(home).receiveResult(new Intent(home, ChooseStationsActivity.class), Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
	}

	@Test
	public void unclearNamesAreChosenOrFilledInBeforeThePlansOpen() throws Exception {
		HomeActivity home = Host.home();
		home.startEdit.setText("广场");
		home.endEdit.setText("园");
		home.transferSearchButton.performClick();
		Host.until(() -> shadowOf(home).peekNextStartedActivity() != null);
		// The start chooser must come first. Home opens the end chooser only after the start
		// choice returns, so these two calls cannot be swapped.
		returnChoice(home, 1001, 0);
		returnChoice(home, 1002, 1);
		// Once both names are chosen, home starts the plans screen at once, with no wait, and
		// passes the two names joined by a comma.
		Intent plans = shadowOf(home).getNextStartedActivity();
		assertEquals("三阳广场,梅园", plans.getStringExtra("EXTRA_TRANSFER_START_AND_END"));

		// Keywords that each match a single station go straight to the plans screen, with no
		// chooser.
		home.startEdit.setText("三阳");
		home.endEdit.setText("鼋头");
		home.transferSearchButton.performClick();
		Host.until(() -> shadowOf(home).peekNextStartedActivity() != null);
		plans = shadowOf(home).getNextStartedActivity();
		assertEquals(TransferPlansActivity.class.getName(), plans.getComponent().getClassName());
		assertEquals("三阳广场,鼋头渚", plans.getStringExtra("EXTRA_TRANSFER_START_AND_END"));
	}

	/**
	 * Draws the whole map view into an ARGB bitmap and requires the pixel at the first stop to
	 * differ from the corner pixel, which is taken as background.
	 */
	static RouteOverlay route(Activity from) {
		BusMapActivity map = Host.next(from, BusMapActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap shot = Bitmap.createBitmap(map.mapView.getWidth(), map.mapView.getHeight(), Bitmap.Config.ARGB_8888);
		map.mapView.draw(new Canvas(shot));
		// Index 0 assumes the route overlay is the first overlay the screen adds.
		RouteOverlay overlay = (RouteOverlay) map.mapView.getOverlays().get(0);
		// The route passes through the map's centre, its first stop.
		Point first = map.mapView.getProjection().toPixels(overlay.getFirstPoint(), null);
		assertNotEquals(shot.getPixel(0, 0), shot.getPixel(first.x, first.y));
		// A tap on the last stop, whose marker is drawn on top, shows its name.
		tap(map.mapView, overlay.getItem(overlay.size() - 1).getPoint());
		assertEquals(overlay.getItem(overlay.size() - 1).getTitle(), ShadowToast.getTextOfLatestToast());
		return overlay;
	}

	@Test
	public void routeMapsOfALineAndOfAPlanMarkTheirStops() throws Exception {
		HomeActivity home = Host.home();
		BusLineListActivity lines = NetworkJobsTest.searchLines(home, "20路");
		// searchLines has already waited for exactly one result, so row 0 is 20路.
		lines.listView.performItemClick(null, 0, 0);
		BusLineDetailActivity detail = Host.next(lines, BusLineDetailActivity.class);
		detail.mapButton.performClick();
		RouteOverlay line = route(detail);
		assertEquals(4, line.size());
		assertEquals("太湖广场", line.getItem(0).getTitle());
		assertEquals("鼋头渚", line.getItem(3).getTitle());

		TransferPlansActivity plans = NetworkJobsTest.searchTransfer(home, "惠山古镇", "江南大学");
		plans.lv.performItemClick(null, 0, 0);
		TransferPlanDetailActivity plan = Host.next(plans, TransferPlanDetailActivity.class);
		plan.mapButton.performClick();
		RouteOverlay transfer = route(plan);
		// 11路 惠山古镇-梅园-鼋头渚, then 20路 鼋头渚-江南大学.
		assertEquals(5, transfer.size());
		assertEquals("鼋头渚", transfer.getItem(3).getTitle());
		// Item 3, 鼋头渚, is where 11路 gives way to 20路, so it carries the transfer marker and item 4
		// the end marker. getCreatedFromResId works only for drawables loaded from a resource id.
		assertEquals(R.drawable.map_mark_trans, shadowOf(transfer.getItem(3).getMarker()).getCreatedFromResId());
		assertEquals(R.drawable.map_mark_end, shadowOf(transfer.getItem(4).getMarker()).getCreatedFromResId());
	}
}
