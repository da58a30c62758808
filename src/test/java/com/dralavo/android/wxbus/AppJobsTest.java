/*
 * Drives the real activities under Robolectric. The tests click views, idle the main looper for
 * timed and posted work, and wait with Host.until where a list is filled by a background thread.
 * They assert on activity fields, started intents, broadcasts and dialogs. Each test starts from
 * its own Host.home(). Rows and dialog text are read through NetworkJobsTest's row, text and
 * message helpers, and transfer searches reuse NetworkJobsTest.searchTransfer.
 */
package com.dralavo.android.wxbus;

import static com.dralavo.android.wxbus.NetworkJobsTest.message;
import static com.dralavo.android.wxbus.NetworkJobsTest.row;
import static com.dralavo.android.wxbus.NetworkJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.dralavo.android.wxbus.data.ShortcutListener;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The app's own screens: start, banner, history, favourites, real-time buses and the static screens. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

	@Test
	public void firstOpenOffersTheShortcutOnce() throws Exception {
		Host.home();
		// Accepts the shortcut dialog shown on first open; idling delivers the broadcast before it
		// is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The shortcut broadcast is the last one sent.
		Intent shortcut = sent.get(sent.size() - 1);
		assertEquals(ShortcutListener.ACTION_INSTALL_SHORTCUT, shortcut.getAction());
		assertEquals("无锡公交", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		// The shortcut opens HomeActivity, the app's launch screen.
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

		int shown = ShadowDialog.getShownDialogs().size();
		// A second start shows no new dialog, so the hint is offered only once.
		Host.home();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void bannerRotatesTheRecommendedAppsAndOpensThem() throws Exception {
		HomeActivity home = Host.home();
		// After 2 seconds the banner shows the first recommended app, and 10 seconds later it has
		// moved to the second. Tapping it then opens apkUrls[1], the app shown at that moment.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("无锡团购\n本地团购，每天一单", home.adText.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("打折优惠\n身边商家的折扣信息", home.adText.getText().toString());
		home.adView.performClick();
		assertEquals(home.apkUrls[1], shadowOf(home).getNextStartedActivity().getDataString());

		home.rightButton.performClick();
		MoreActivity more = Host.next(home, MoreActivity.class);
		android.widget.ListView apps = (android.widget.ListView) more.findViewById(R.id.more_listview);
		assertEquals("无锡团购", text(row(apps, 0), android.R.id.text1));
		// The More list's first row opens apkUrls[0].
		apps.performItemClick(null, 0, 0);
		assertEquals(more.apkUrls[0], shadowOf(more).getNextStartedActivity().getDataString());
	}

	@Test
	public void historyListsEachTypeOnceNewestFirstAndRestoresTheHomeScreen() throws Exception {
		HomeActivity home = Host.home();
		// Saves one transfer search, three station searches with 梅园 repeated, and one line search.
		NetworkJobsTest.searchTransfer(home, "崇安寺", "鼋头渚");
		home.findViewById(R.id.home_stations_radio).performClick();
		for (String keyword : new String[] { "梅园", "广场", "梅园" }) {
			home.stationKeywordEdit.setText(keyword);
			home.stationSearchButton.performClick();
		}
		home.findViewById(R.id.home_line_radio).performClick();
		home.lineKeywordEdit.setText("11");
		home.lineSearchButton.performClick();

		home.findViewById(R.id.home_leaf3).performClick();
		// The earlier searches queued other started activities on home, and they are dropped until
		// BusHistoryActivity is next.
		while (!BusHistoryActivity.class.getName().equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName())) {
			shadowOf(home).getNextStartedActivity();
		}
		BusHistoryActivity history = Host.next(home, BusHistoryActivity.class);
		// The records arrive from a background load, so the test waits for the count instead of
		// reading at once. The transfer type, shown first, has one record.
		Host.until(() -> history.history.size() == 1);
		assertEquals("崇安寺 - 鼋头渚", text(row(history.listView, 0), android.R.id.text1));

		history.findViewById(R.id.type_station_radio).performClick();
		Host.until(() -> history.history.size() == 2);
		// The order 梅园, 广场, 梅园 leaves two rows with 广场 on top, because the repeat adds no record
		// and does not move 梅园 up.
		assertEquals("广场", text(row(history.listView, 0), android.R.id.text1));
		assertEquals("梅园", text(row(history.listView, 1), android.R.id.text1));
		history.rightButton.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Clearing empties this type only; the transfer record is still there further down.
		assertEquals(0, history.history.size());
		assertTrue(history.findViewById(android.R.id.empty).isShown());

		history.findViewById(R.id.type_transfer_radio).performClick();
		Host.until(() -> history.history.size() == 1);
		// Home is blanked and moved to the line tab so that the restore can be seen.
		home.startEdit.setText("");
		home.endEdit.setText("");
		home.findViewById(R.id.home_line_radio).performClick();
		history.listView.performItemClick(null, 0, 0);
		// Robolectric does not pass results between activities by itself, so the history's result
		// intent is fed to home by hand.
		shadowOf(home).receiveResult(new Intent(home, BusHistoryActivity.class), Activity.RESULT_OK, shadowOf(history).getResultIntent());
		// The record switches home back to the transfer tab and refills start and end.
		assertTrue(((RadioButton) home.findViewById(R.id.home_transfer_radio)).isChecked());
		assertEquals("崇安寺", home.startEdit.getText().toString());
		assertEquals("鼋头渚", home.endEdit.getText().toString());
	}

	static BusLikeActivity favourites(HomeActivity home, int count) {
		home.findViewById(R.id.home_leaf1).performClick();
		BusLikeActivity likes = Host.next(home, BusLikeActivity.class);
		// Favourites load in the background, so the helper waits for the expected count before
		// returning.
		Host.until(() -> likes.favorites.size() == count);
		return likes;
	}

	@Test
	public void favouritesListEachSavedThingUnderItsTypeAndReopenIt() throws Exception {
		HomeActivity home = Host.home();
		TransferPlansActivity plans = NetworkJobsTest.searchTransfer(home, "惠山古镇", "江南大学");
		plans.lv.performItemClick(null, 0, 0);
		// Saves the first plan from its detail screen.
		Host.next(plans, TransferPlanDetailActivity.class).rightButton.performClick();

		home.findViewById(R.id.home_stations_radio).performClick();
		home.stationKeywordEdit.setText("梅园");
		home.stationSearchButton.performClick();
		StationListActivity stations = Host.next(home, StationListActivity.class);
		Host.until(() -> shadowOf(stations).peekNextStartedActivity() != null);
		BusLineListActivity station = Host.next(stations, BusLineListActivity.class);
		// Saves the station, then opens its first line and saves that too.
		station.rightButton.performClick();
		station.listView.performItemClick(null, 0, 0);
		Host.until(() -> shadowOf(station).peekNextStartedActivity() != null);
		BusLineDetailActivity line = Host.next(station, BusLineDetailActivity.class);
		line.rightButton.performClick();
		assertEquals("已收藏", line.rightButton.getText().toString());

		// The three saves are listed newest first: the line is row 0 with the 线 icon, and the
		// transfer is row 2.
		BusLikeActivity likes = favourites(home, 3);
		assertEquals("11路", text(row(likes.listView, 0), android.R.id.text1));
		assertEquals("线", text(row(likes.listView, 0), android.R.id.icon1));
		assertEquals("从 惠山古镇 到 江南大学", text(row(likes.listView, 2), android.R.id.text1));

		likes.findViewById(R.id.type_station_radio).performClick();
		Host.until(() -> likes.favorites.size() == 1);
		likes.listView.performItemClick(null, 0, 0);
		assertEquals("梅园", Host.next(likes, BusLineListActivity.class).station.name);
		likes.findViewById(R.id.type_transfer_radio).performClick();
		// The count was already 1 from the station filter, so the wait also checks kind 0 to be
		// sure the transfer list has loaded; the kind 2 check below does the same for lines.
		Host.until(() -> likes.favorites.size() == 1 && ((LikeItemBean) likes.favorites.get(0)).kind == 0);
		likes.listView.performItemClick(null, 0, 0);
		// A reopened plan shows as already saved.
		assertEquals("已收藏", Host.next(likes, TransferPlanDetailActivity.class).rightButton.getText().toString());
		likes.findViewById(R.id.type_line_radio).performClick();
		Host.until(() -> likes.favorites.size() == 1 && ((LikeItemBean) likes.favorites.get(0)).kind == 2);
		likes.listView.performItemClick(null, 0, 0);
		BusLineDetailActivity reopened = Host.next(likes, BusLineDetailActivity.class);
		assertEquals("11路", reopened.line.name);

		// Tapping again unsaves the line, which leaves two favourites.
		reopened.rightButton.performClick();
		assertEquals("收藏", reopened.rightButton.getText().toString());
		favourites(home, 2);
	}

	@Test
	public void realtimeBusesCopyTheirDatabaseAgainAfterAFailedCopy() throws Exception {
		HomeActivity home = Host.home();
		File database = home.getDatabasePath("realtime_bus.db");
		// A folder in its place makes the first copy fail.
		assertTrue(database.mkdirs());
		home.findViewById(R.id.home_leaf4).performClick();
		RealtimeBusActivity realtime = Host.next(home, RealtimeBusActivity.class);
		// Despite the failed first copy, the list ends with four lines and the path is a file
		// again.
		Host.until(() -> realtime.lines.size() == 4);
		assertTrue(database.isFile());
		assertEquals("11路", realtime.lines.get(2).name);

		View line = row((android.widget.ListView) realtime.findViewById(R.id.realtime_bus_list), 2);
		assertEquals("11路", text(line, android.R.id.text1));
		((android.widget.ListView) realtime.findViewById(R.id.realtime_bus_list)).performItemClick(line, 2, 2);
		Host.until(() -> shadowOf(realtime).peekNextStartedActivity() != null);
		RealtimeStatsActivity stops = Host.next(realtime, RealtimeStatsActivity.class);
		assertEquals("11路", stops.titleView.getText().toString());
		// The turn, 市民中心, ends the way there and starts the way back.
		assertEquals(8, stops.stopList.getAdapter().getCount());
		assertEquals("市民中心", text(row(stops.stopList, 7), android.R.id.text1));
		stops.rightButton.performClick();
		// The right button switches to the return direction, which starts at the turn.
		assertEquals("来程", stops.rightButton.getText().toString());
		assertEquals("市民中心", text(row(stops.stopList, 0), android.R.id.text1));
		assertEquals("鼋头渚", text(row(stops.stopList, 3), android.R.id.text1));

		stops.stopList.performItemClick(null, 3, 3);
		// Waits for a dialog whose message contains 站, so an earlier dialog without it does not
		// end the wait.
		Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && message().contains("站"));
		// Tapping row 3, 鼋头渚, reports an HH:MM time and the stop the bus has reached, one stop
		// before.
		assertTrue(message().matches("公交车在\\d\\d:\\d\\d到达蠡湖公园，距离鼋头渚还有1站"));
	}

	@Test
	public void staticScreensShowTheirContentAndGoBack() throws Exception {
		HomeActivity home = Host.home();
		home.findViewById(R.id.home_leaf_center).performClick();
		BusGuiderActivity guide = Host.next(home, BusGuiderActivity.class);
		assertEquals("无锡指路", guide.titleView.getText().toString());
		home.findViewById(R.id.home_shengming).performClick();
		AttentionActivity notice = Host.next(home, AttentionActivity.class);
		assertEquals("强烈谴责", notice.titleView.getText().toString());
		home.rightButton.performClick();
		MoreActivity more = Host.next(home, MoreActivity.class);
		assertEquals("推荐应用", more.titleView.getText().toString());
		// Each static screen's left button finishes it.
		for (BaseHeaderActivity screen : new BaseHeaderActivity[] { guide, notice, more }) {
			assertFalse(screen.isFinishing());
			screen.leftButton.performClick();
			assertTrue(screen.isFinishing());
		}
	}
}
