package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvenix.AppTestBase;
import com.galvenix.app.EdjApp;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.driverhire.R;
import com.galvenix.widget.viewflow.ViewFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestBase {

	/** The home as the splash leaves it: the config's banners loaded, the splash's own hand-on done. */
	private static NewHomeActivity home() {
		SHB_InitActivity splash = Robolectric.buildActivity(SHB_InitActivity.class).setup().get();
		waitFor(() -> app().cityNames != null);
		idleFor(2500);
		shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(NewHomeActivity.class).setup().get();
	}

	private static Intent started(NewHomeActivity home, int id) {
		assertTrue(home.findViewById(id).performClick());
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void j33_bannerPagesAndFollowsLink_badgeCountsPendingOrders_backAsks() {
		for (Object[] o : new Object[][] { { 501, 1, "0", 0 }, { 501, 1, "1", 0 }, { 501, 1, "1", 1 }, { 501, 2, "0", 0 }, { 502, 1, "0", 0 } })
			server.store.table("orders").add(new JSONObject().fluentPut("memberid", o[0]).fluentPut("dealstatus", o[1]).fluentPut("client_pay", o[2]).fluentPut("hremarkflag", o[3]));
		PrefsUtil.putString("shb_user_data", "shb_user_id", "501");
		NewHomeActivity home = home();
		TextView badge = (TextView) home.findViewById(R.id.textpaynum);
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("2", badge.getText().toString());

		ViewFlow flow = (ViewFlow) home.findViewById(R.id.viewflow);
		assertEquals(2, flow.getViewsCount());
		waitFor(() -> loaded((ImageView) flow.getSelectedView().findViewById(R.id.home_img)));
		int first = flow.getSelectedItemPosition();
		idleFor(3600);
		assertEquals(first + 1, flow.getSelectedItemPosition());
		assertTrue(flow.getSelectedView().findViewById(R.id.home_img).performClick());
		Intent link = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(app().districtCodes[(first + 1) % 2], link.getDataString());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(home.isFinishing());
	}

	@Test
	public void j34_serviceGridAndShortcutsOpenTheHallForTheirCategory() {
		NewHomeActivity home = home();
		GridView grid = (GridView) home.findViewById(R.id.ym_home_gridview);
		int[] gridTypes = { 1, 5, 6, 1, 7, 8 };
		for (int p = 0; p < gridTypes.length; p++) {
			grid.performItemClick(grid.getChildAt(p), p, p);
			Intent it = shadowOf(home).getNextStartedActivity();
			assertEquals(SHB_BusinessHall.class.getName(), it.getComponent().getClassName());
			assertEquals(gridTypes[p], it.getIntExtra("classifyType", 0));
		}
		int[][] shortcuts = { { R.id.clean_tv, 1 }, { R.id.pipe_tv, 1 }, { R.id.smoke_tv, 1 }, { R.id.nurse_tv, 5 }, { R.id.water_tv, 5 },
				{ R.id.condition_tv, 1 }, { R.id.comm_butt, 1 }, { R.id.home_onlinebooking, 1 } };
		for (int[] s : shortcuts) {
			Intent it = started(home, s[0]);
			assertEquals(SHB_BusinessHall.class.getName(), it.getComponent().getClassName());
			assertEquals(s[1], it.getIntExtra("classifyType", 0));
		}
	}

	/** Opens the hall for the type; with lat/lng the device's position is cleared first and reported once the hall asks. */
	private static SHB_BusinessHall hall(int type, double... at) {
		if (at.length > 0) EdjApp.latitude = 0;
		SHB_BusinessHall hall = Robolectric.buildActivity(SHB_BusinessHall.class, new Intent().putExtra("classifyType", type)).setup().get();
		if (at.length > 0) {
			Location l = new Location(LocationManager.GPS_PROVIDER);
			l.setLatitude(at[0]);
			l.setLongitude(at[1]);
			shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		}
		waitFor(() -> hall.progressView.getVisibility() != View.VISIBLE);
		return hall;
	}

	@Test
	public void j35_hallListsNearbyProvidersPagedShowsPhotos_orBookingPanelWhenNone() {
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		SHB_BusinessHall hall = hall(5, 39.91, 116.45);
		ListView list = (ListView) hall.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("安心家政服务中心", ((TextView) row.findViewById(R.id.hall_name)).getText().toString());
		waitFor(() -> loaded((ImageView) row.findViewById(R.id.shb_hall_image)));
		callAndAsk(list.getChildAt(0).findViewById(R.id.shb_call_btn)).dismiss();
		row.findViewById(R.id.shb_show_btn).performClick();
		ImageGridActivity grid = (ImageGridActivity) next(hall);
		GridView cells = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(2, cells.getAdapter().getCount());
		cells.performItemClick(cells.getChildAt(1), 1, 1);
		ImagePagerActivity pager = (ImagePagerActivity) next(grid);
		assertEquals(1, pager.pager.getCurrentItem());
		assertEquals(2, pager.pager.getAdapter().getCount());

		hall = hall(7);
		assertEquals(View.VISIBLE, hall.locationFailLayout.getVisibility());
		assertEquals(View.GONE, hall.listView.getVisibility());
		assertTrue(hall.bookButton.performClick());
		assertEquals(NewOnlineBookingActivity.class.getName(), shadowOf(hall).getNextStartedActivity().getComponent().getClassName());

		for (int i = 0; i < 12; i++)
			server.store.table("shops").add(new JSONObject().fluentPut("member_id", "" + (3000 + i)).fluentPut("type", "7").fluentPut("corp_name", "陪护" + i)
					.fluentPut("x", 113.26 + i / 1000.0).fluentPut("y", 23.13));
		SHB_BusinessHall paged = hall(7, 23.13, 113.26);
		assertEquals("陪护0", ((TextView) paged.listView.getAdapter().getView(0, null, paged.listView).findViewById(R.id.hall_name)).getText().toString());
		assertEquals(10, paged.items.size());
		paged.listView.setSelection(9);
		waitFor(() -> paged.items.size() == 12 && paged.progressView.getVisibility() != View.VISIBLE);
		paged.listView.setSelection(11);
		waitFor(() -> "已达到最大显示".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, paged.items.size());
	}

	@Test
	public void j36_sideMenuOpensClosesAndItsItemsOpenTheirScreens() {
		PrefsUtil.putString("shb_user_data", "shb_user_id", "");
		NewHomeActivity home = home();
		assertTrue(home.findViewById(R.id.butt_menu).performClick());
		assertTrue(home.slidingMenu.isMenuShowing());
		assertNull(started(home, R.id.ll_friend));
		assertEquals("请登陆后使用", ShadowToast.getTextOfLatestToast());
		assertTrue(home.slidingMenu.isMenuShowing());
		assertTrue(home.findViewById(R.id.butt_menu).performClick());
		assertFalse(home.slidingMenu.isMenuShowing());
		for (int id : new int[] { R.id.home_signin, R.id.home_membercenter })
			assertEquals(SHB_New_LoginActivity.class.getName(), started(home, id).getComponent().getClassName());

		PrefsUtil.putString("shb_user_data", "shb_user_id", "501");
		PrefsUtil.putString("SHB_New_LoginActivity", "isAutoLogin", "yes");
		Object[][] items = { { R.id.ll_friend, NewInviteActivity.class }, { R.id.ll_guide, NewUseGuideActivity.class }, { R.id.ll_about, NewAboutUsActivity.class },
				{ R.id.ll_feedback, NewFeedbackActivity.class }, { R.id.home_signin, SHB_SignInActivity.class }, { R.id.home_pay, MyOrderActivity.class },
				{ R.id.home_membercenter, NewMemberCenterActivity.class }, { R.id.rece_butt, NewReceivOrderActivity.class } };
		for (int i = 0; i < items.length; i++) {
			if (i < 4) home.findViewById(R.id.butt_menu).performClick();
			assertTrue(home.findViewById((Integer) items[i][0]).performClick());
			assertEquals(items[i][1], next(home).getClass());
			assertFalse(home.slidingMenu.isMenuShowing());
		}
	}

	@Test
	public void badgeStaysHiddenLoggedOutOrWithNothingPending() {
		PrefsUtil.putString("shb_user_data", "shb_user_id", "");
		assertEquals(View.INVISIBLE, home().findViewById(R.id.textpaynum).getVisibility());
		PrefsUtil.putString("shb_user_data", "shb_user_id", "503");
		server.store.table("orders").add(new JSONObject().fluentPut("memberid", 503).fluentPut("dealstatus", 1).fluentPut("client_pay", "1").fluentPut("hremarkflag", 1));
		NewHomeActivity home = home();
		waitFor(() -> app().unreadCount == 0 && home.findViewById(R.id.textpaynum).getVisibility() == View.INVISIBLE);
	}

	@Test
	public void hallWithoutLocationShowsBookingPanel_providerWithoutPhotosSaysSo() {
		ShadowLocationManager location = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
		location.setLocationEnabled(false);
		EdjApp.latitude = 0;
		SHB_BusinessHall hall = Robolectric.buildActivity(SHB_BusinessHall.class).setup().get();
		idleFor(100);
		assertEquals(View.VISIBLE, hall.locationFailLayout.getVisibility());
		assertEquals("附近没有服务", hall.titleView.getText().toString());

		location.setLocationEnabled(true);
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		hall = hall(6, 31.24, 121.48);
		hall.listView.getAdapter().getView(0, null, hall.listView).findViewById(R.id.shb_show_btn).performClick();
		assertEquals("暂无风采照片", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(hall).getNextStartedActivity());
	}
}
