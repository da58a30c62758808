/*
 * Runs the search screens end to end against the BusServer started by Host.home: transfer plans
 * with their sort orders and details, station search, line search with arrival times, the empty
 * and not-found cases, a failed request and the update check. The static helpers text, row,
 * message, searchTransfer and searchLines are also used by MapJobsTest. newestVersionBack clears
 * the system property that the update test sets, so a failing test cannot leave it set for the
 * tests after it.
 */
package com.dralavo.android.wxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralavo.android.wxbus.net.ApiRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BusServer;

/** Transfer, station and line searches and the update check, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

	@After
	public void newestVersionBack() {
		System.clearProperty(BusServer.NEWEST_VERSION_PROPERTY);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Builds a fresh row from the adapter with no recycled view. It therefore reads the adapter's
	 * current data even for positions scrolled out of sight or not yet laid out.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * String.valueOf turns a missing message into the text "null" instead of throwing. A missing
	 * dialog would still fail in shadowOf, which is why the until conditions check for the dialog
	 * first.
	 */
	static String message() {
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/**
	 * Waits twice: first for home to start the plans screen after its background lookup, then for
	 * the plans screen's own background search to fill transferPlans.
	 */
	static TransferPlansActivity searchTransfer(HomeActivity home, String start, String end) {
		home.startEdit.setText(start);
		home.endEdit.setText(end);
		home.transferSearchButton.performClick();
		Host.until(() -> shadowOf(home).peekNextStartedActivity() != null);
		TransferPlansActivity plans = Host.next(home, TransferPlansActivity.class);
		Host.until(() -> plans.transferPlans.size() > 0);
		return plans;
	}

	/**
	 * Home starts the line list at once, so no wait comes before Host.next. The wait asks for
	 * exactly one line, so a keyword with several matches runs into the 15 second timeout.
	 */
	static BusLineListActivity searchLines(HomeActivity home, String keyword) {
		home.findViewById(R.id.home_line_radio).performClick();
		home.lineKeywordEdit.setText(keyword);
		home.lineSearchButton.performClick();
		BusLineListActivity lines = Host.next(home, BusLineListActivity.class);
		Host.until(() -> lines.lines.size() == 1);
		return lines;
	}

	@Test
	public void transferSearchListsPlansInEachOrderAndOpensTheirSteps() throws Exception {
		TransferPlansActivity plans = searchTransfer(Host.home(), "崇安寺", "鼋头渚");
		assertEquals("共4种方案", plans.titleView.getText().toString());
		// Fewest changes first: one ride, after a walk to the next station.
		assertEquals("11路", text(row(plans.lv, 0), R.id.bus_transfer_plans_item_name));
		assertTrue(text(row(plans.lv, 0), R.id.bus_transfer_plans_item_detail).startsWith("直达 | 3站"));

		// Walking order puts 1路 > 11路 first: its first walk is 0 m, against 584 m for the direct
		// 11路 plan checked at the end. The list reloads in the background, hence the until.
		plans.findViewById(R.id.order_walk_radio).performClick();
		Host.until(() -> text(row(plans.lv, 0), R.id.bus_transfer_plans_item_name).equals("1路 > 11路"));
		assertTrue(text(row(plans.lv, 0), R.id.bus_transfer_plans_item_detail).startsWith("乘车2次"));

		plans.lv.performItemClick(row(plans.lv, 0), 0, 0);
		TransferPlanDetailActivity detail = Host.next(plans, TransferPlanDetailActivity.class);
		assertEquals("方案1", detail.titleView.getText().toString());
		assertTrue(detail.contentText.getText().toString().contains("共乘车2次"));
		ListView steps = detail.planSteps;
		// Seven rows. The rows checked below are the start, the walk to the first stop in row 1,
		// the two rides in rows 2 and 4, and the end in row 6.
		assertEquals(7, steps.getAdapter().getCount());
		assertEquals("崇安寺", text(row(steps, 0), R.id.bus_transfer_plan_detail_item_info));
		assertEquals("步行0米到达崇安寺", text(row(steps, 1), R.id.bus_transfer_plan_detail_item_info));
		assertEquals("在崇安寺乘坐1路，经过2站，到达三阳广场", text(row(steps, 2), R.id.bus_transfer_plan_detail_item_info));
		assertEquals("在三阳广场乘坐11路，经过4站，到达鼋头渚", text(row(steps, 4), R.id.bus_transfer_plan_detail_item_info));
		assertEquals("鼋头渚", text(row(steps, 6), R.id.bus_transfer_plan_detail_item_info));

		// The favourite button toggles: the first click relabels it 已收藏 and shows a toast, the
		// second relabels it 收藏.
		detail.rightButton.performClick();
		assertEquals("已收藏", detail.rightButton.getText().toString());
		assertEquals("方案收藏成功", ShadowToast.getTextOfLatestToast());
		detail.rightButton.performClick();
		assertEquals("收藏", detail.rightButton.getText().toString());

		// The plans screen is still open, so transfer order can be picked again; it brings the
		// direct 11路 plan back to the top.
		plans.findViewById(R.id.order_transfer_radio).performClick();
		Host.until(() -> text(row(plans.lv, 0), R.id.bus_transfer_plans_item_name).equals("11路"));
		plans.lv.performItemClick(row(plans.lv, 0), 0, 0);
		TransferPlanDetailActivity direct = Host.next(plans, TransferPlanDetailActivity.class);
		assertTrue(direct.contentText.getText().toString().contains("直达"));
		// The direct plan begins with a 584 m walk to 三阳广场, where 11路 is boarded.
		assertEquals("步行584米到达三阳广场", text(row(direct.planSteps, 1), R.id.bus_transfer_plan_detail_item_info));
	}

	@Test
	public void stationSearchOpensOneMatchAtOnceAndListsSeveral() throws Exception {
		HomeActivity home = Host.home();
		home.findViewById(R.id.home_stations_radio).performClick();
		home.stationKeywordEdit.setText("梅园");
		home.stationSearchButton.performClick();
		// 梅园 matches one station, so the station list finishes itself and opens the lines through
		// it at once, without showing the list.
		StationListActivity one = Host.next(home, StationListActivity.class);
		Host.until(() -> shadowOf(one).peekNextStartedActivity() != null);
		BusLineListActivity lines = Host.next(one, BusLineListActivity.class);
		assertTrue(one.isFinishing());
		assertEquals("经过“梅园”的线路共1条", lines.detailText.getText().toString());

		home.stationKeywordEdit.setText("广场");
		home.stationSearchButton.performClick();
		StationListActivity several = Host.next(home, StationListActivity.class);
		// 广场 matches two stations; the second row's subtitle gives the number of lines through it,
		// three.
		Host.until(() -> several.stations.size() == 2);
		assertEquals("3条线路经过", text(row(several.stationList, 1), android.R.id.text2));
		// Opening a station's lines needs no wait, but opening a line's detail does, because the
		// detail loads in the background first.
		several.stationList.performItemClick(null, 1, 1);
		BusLineListActivity station = Host.next(several, BusLineListActivity.class);
		assertEquals(3, station.listView.getAdapter().getCount());
		station.listView.performItemClick(null, 0, 0);
		Host.until(() -> shadowOf(station).peekNextStartedActivity() != null);
		BusLineDetailActivity line = Host.next(station, BusLineDetailActivity.class);
		// The title is looked up from the decor view, which searches the whole window for the id.
		assertEquals("1路，共6站", text(line.getWindow().getDecorView(), R.id.bus_line_list_title));
	}

	@Test
	public void lineSearchShowsTheLineAndItsArrivalsBothWays() throws Exception {
		BusLineListActivity lines = searchLines(Host.home(), "11");
		lines.listView.performItemClick(null, 0, 0);
		BusLineDetailActivity detail = Host.next(lines, BusLineDetailActivity.class);
		assertEquals(8, detail.listView.getAdapter().getCount());
		// First and last bus, fare and card discount share one text view, separated by newlines.
		assertEquals("首班5:50 末班22:00\n票价2元\n刷卡九折", text(detail.getWindow().getDecorView(), R.id.bus_line_list_detail));

		View meiyuan = row(detail.listView, 3);
		assertEquals("梅园", text(meiyuan, android.R.id.text1));
		// button1 on a stop row asks for arrivals. The dialog appears after a background request,
		// so the wait also requires that its message mention 站.
		meiyuan.findViewById(android.R.id.button1).performClick();
		Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && message().contains("站"));
		// The last two lines are the two directions. The times are matched by pattern, because the
		// test does not fix their values.
		String[] arrivals = message().split("\n");
		assertTrue(arrivals[arrivals.length - 2].matches("公交车在\\d\\d:\\d\\d到达三阳广场，距离梅园还有2站"));
		// The way back asks for 梅园 too, counted from that end.
		assertTrue(arrivals[arrivals.length - 1].matches("公交车在\\d\\d:\\d\\d到达蠡湖公园，距离梅园还有2站"));
	}

	@Test
	public void emptyFieldDoesNothingAndNoMatchSaysNotFound() throws Exception {
		HomeActivity home = Host.home();
		home.findViewById(R.id.home_line_radio).performClick();
		// An empty keyword starts no screen at all.
		home.lineSearchButton.performClick();
		assertNull(shadowOf(home).getNextStartedActivity());

		// 99 matches no line: the list screen still opens and then shows the not-found dialog.
		home.lineKeywordEdit.setText("99");
		home.lineSearchButton.performClick();
		BusLineListActivity lines = Host.next(home, BusLineListActivity.class);
		Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && message().equals("抱歉，暂未找到结果"));
	}

	@Test
	public void failedRequestStillReachesItsScreen() throws Exception {
		HomeActivity home = Host.home();
		String server = ApiRequest.getServer();
		// Port 1 on the loopback address refuses connections, so requests fail quickly.
		// ApiRequest's server is shared by all tests, so the finally block restores it.
		ApiRequest.setServer("http://127.0.0.1:1/bus");
		try {
			home.startEdit.setText("崇安寺");
			home.endEdit.setText("鼋头渚");
			home.transferSearchButton.performClick();
			Host.until(() -> shadowOf(home).peekNextStartedActivity() != null);
			TransferPlansActivity plans = Host.next(home, TransferPlansActivity.class);
			// A failed request shows the same not-found dialog as an empty answer, and the plans
			// screen opens with no plans.
			Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && message().equals("抱歉，暂未找到结果"));
			assertEquals(0, plans.transferPlans.size());
		} finally {
			ApiRequest.setServer(server);
		}
	}

	@Test
	public void updateCheckOffersANewerVersionOnly() throws Exception {
		// The property is set before Host.home, because the update dialog is awaited right after
		// the home screen starts.
		System.setProperty(BusServer.NEWEST_VERSION_PROPERTY, "2");
		HomeActivity home = Host.home();
		Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "发现新版本".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		// Accepting the offer opens the download link with ACTION_VIEW; for version 2 the link
		// ends in wxbus-2.apk.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.until(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent download = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertTrue(download.getDataString().endsWith("/bus/wxbus-2.apk"));

		System.clearProperty(BusServer.NEWEST_VERSION_PROPERTY);
		HomeActivity current = Host.home();
		// The line search queues behind the update check, so its answer comes after it.
		searchLines(current, "11");
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		// The queued line search has answered, so the second home's update check has finished too.
		// The latest dialog must then have some title other than the offer.
		assertNotEquals("发现新版本", String.valueOf(shadowOf(latest).getTitle()));
	}
}
