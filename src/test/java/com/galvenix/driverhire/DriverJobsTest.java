package com.galvenix.driverhire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.galvenix.AppTestBase;
import com.galvenix.api.ProductInfo;
import com.alibaba.fastjson.JSONObject;
import com.galvenix.location.CoordConverter;
import com.galvenix.service.SHBService;
import com.galvenix.app.EdjApp;
import com.galvenix.calllog.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DriverJobsTest extends AppTestBase {

	PersonnelListActivity list(double lat, double lng) {
		EdjApp.locationMode = EdjApp.locationType = 0;
		locate(lat, lng, "北京市");
		PersonnelListActivity a = Robolectric.buildActivity(PersonnelListActivity.class).setup().get();
		waitFor(() -> a.items.size() > 0 || a.locationFailLayout.getVisibility() == View.VISIBLE);
		return a;
	}

	/** A tap (down and up) on a view at the given point. */
	static void tap(View v, android.graphics.Point p) {
		long t = android.os.SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void nearbyDriversListedAndOnMapMarkerOpensDriverPage() {
		PersonnelListActivity a = list(39.915, 116.404);
		assertEquals(2, a.items.size());
		View row = a.listView.getChildAt(0);
		assertEquals("张师傅", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("0.1公里  ", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
		assertNotNull(((android.widget.ImageView) row.findViewById(R.id.imageView1)).getDrawable());
		assertTrue(row.findViewById(R.id.butt_calldriver).isEnabled());
		assertFalse(a.listView.getChildAt(1).findViewById(R.id.butt_calldriver).isEnabled()); // 李师傅 is busy
		callAndAsk(row.findViewById(R.id.butt_calldriver)).dismiss();
		a.findViewById(R.id.showmap).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		MapView map = a.mapView;
		assertEquals(View.VISIBLE, map.getVisibility());
		android.graphics.Point at = map.getMap().getProjection().toScreenLocation(CoordConverter.convertFromGps(new LatLng(39.915, 116.403)));
		at.y -= 5;
		tap(map, at);
		tap(map, at);
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals(PersonnelInfoActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("张师傅", ((ProductInfo) page.getSerializableExtra("driverlist")).getBrand());
	}

	@Test
	public void noDriverNearShowsEmptyState() {
		PersonnelListActivity a = list(30.0, 110.0);
		assertEquals(0, a.items.size());
		assertEquals(View.VISIBLE, a.locationFailLayout.getVisibility());
		assertEquals(View.GONE, a.listView.getVisibility());
	}

	String opened(android.app.Activity a, int item) {
		a.findViewById(item).performClick();
		return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName().replaceFirst(".*\\.", "");
	}

	@Test
	public void sideMenuTogglesAndItsItemsOpenTheirScreensOrLogin() {
		PrefsUtil.putString("SHB_New_LoginActivity", "isAutoLogin", "");
		PersonnelListActivity a = list(39.915, 116.404);
		View menu = a.findViewById(R.id.ll_immelogin);
		assertFalse(menu.isShown());
		a.findViewById(R.id.butt_login).performClick();
		assertTrue(menu.isShown());
		int[] items = { R.id.ll_curorder, R.id.ll_hisorder, R.id.ll_currrecharge, R.id.ll_mywallet, R.id.ll_invitefriend };
		for (int id : items) assertEquals("Edj_LoginActivity", opened(a, id));
		assertEquals("Edj_LoginActivity", opened(a, R.id.ll_immelogin));
		assertEquals("Edj_PriceActivity", opened(a, R.id.ll_price));
		assertEquals("Edj_MoreActivity", opened(a, R.id.ll_moremore));
		a.findViewById(R.id.butt_login).performClick();
		assertFalse(menu.isShown());

		PrefsUtil.putString("SHB_New_LoginActivity", "isAutoLogin", "yes");
		app().loggedIn = true;
		a = Robolectric.buildActivity(PersonnelListActivity.class).setup().get();
		a.findViewById(R.id.butt_login).performClick();
		assertTrue(a.findViewById(R.id.ll_login_success).isShown());
		String[] screens = { "Edj_CurrentOrderActivity", "Edj_MyOrderActivity", "RechargeActivity", "Edj_MoneyPacketActivity", "Edj_InviteFriendActivity" };
		for (int i = 0; i < items.length; i++) assertEquals(screens[i], opened(a, items[i]));
		assertEquals("Edj_PersonInfoActivity", opened(a, R.id.iv_menphoto));
	}

	@Test
	public void driverPageShowsDetailsCommentsAndPhotoPosts() {
		PersonnelListActivity list = list(39.915, 116.404);
		list.listView.getChildAt(0).performClick();
		PersonnelInfoActivity a = (PersonnelInfoActivity) next(list);
		assertEquals("张师傅", ((TextView) a.findViewById(R.id.name)).getText().toString());
		assertEquals("驾龄15年", ((TextView) a.findViewById(R.id.edj_driver_year)).getText().toString());
		assertEquals("距离我0.1公里  ", ((TextView) a.findViewById(R.id.tv_distance)).getText().toString());
		waitFor(() -> a.serviceItems.size() > 0);
		assertEquals(2, a.serviceItems.size());
		assertEquals("准时到达，开车很稳。", ((TextView) a.findViewById(R.id.shb_tv_content)).getText().toString());

		a.findViewById(R.id.imageView1).performClick();
		android.app.Activity photo = next(a);
		assertEquals("JZ_NewImageViewActivity", photo.getClass().getSimpleName());
		waitFor(() -> loaded((ImageView) photo.findViewById(R.id.img)));
		a.findViewById(R.id.button_xian).performClick();
		android.app.Activity xian = next(a);
		assertEquals("张师傅", ((TextView) xian.findViewById(R.id.tv_xianname)).getText().toString());

		a.findViewById(R.id.butt_show).performClick();
		waitFor(() -> a.evaluateItems.size() > 0);
		assertEquals("夜里叫的代驾", ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
		android.widget.GridView grid = (android.widget.GridView) a.findViewById(R.id.list_gridview);
		assertEquals(2, grid.getCount());
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		Edj_ImagePageActivity show = (Edj_ImagePageActivity) next(a);
		assertEquals(1, ((android.support.v4.view.ViewPager) show.findViewById(R.id.pager)).getCurrentItem());
	}

	/** The phone's call log: the rows the test puts, looked up by number and type as the system's provider does. */
	public static class CallLogProvider extends android.content.ContentProvider {
		static final java.util.List<Object[]> rows = new java.util.ArrayList<>();

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
			android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
			for (Object[] r : rows) if (r[0].equals(args[0]) && String.valueOf(r[3]).equals(args[1])) c.addRow(r);
			return c;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(android.net.Uri uri) { return null; }
		@Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
		@Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
		@Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
	}

	/** Calls the driver from the driver's page, talks for the given seconds, hangs up; returns the page. */
	PersonnelInfoActivity callFirstDriver(int seconds) {
		Robolectric.setupContentProvider(CallLogProvider.class, android.provider.CallLog.AUTHORITY);
		PersonnelListActivity list = list(39.915, 116.404);
		list.listView.getChildAt(0).performClick();
		PersonnelInfoActivity a = (PersonnelInfoActivity) next(list);
		a.findViewById(R.id.button_call).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals("tel://13800000101", dial.getDataString());
		TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		CallLogProvider.rows.clear();
		CallLogProvider.rows.add(new Object[] { "13800000101", String.valueOf(System.currentTimeMillis()), seconds, 2 });
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		idleFor(2000);
		return a;
	}

	@Test
	public void callIsLoggedWithSaveCallAndOutcomeSentWithCallFeedback() {
		int calls = server.store.table("calls").size(), feedback = server.store.table("callfeedback").size();
		PersonnelInfoActivity a = callFirstDriver(95);
		waitFor(() -> server.store.table("calls").size() > calls);
		JSONObject call = server.store.table("calls").get(calls);
		assertEquals("13800000101", call.getString("telephone"));
		assertEquals("95", call.getString("time"));
		assertEquals("101", call.getString("id"));

		android.app.Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.ll_phoneOff).performClick();
		assertFalse(d.isShowing());
		waitFor(() -> server.store.table("callfeedback").size() > feedback);
		assertEquals("2", server.store.table("callfeedback").get(feedback).getString("return_type"));
		assertEquals("101", server.store.table("callfeedback").get(feedback).getString("person_id"));
	}

	@Test
	public void failedUploadIsKeptAndResentBySHBServiceMonitor() {
		// a call of the same driver in the same second (an earlier test's) would count as already stored
		server.store.table("calls").clear();
		int calls = 0;
		String saveCall = "service.example/c/general/savecall";
		server.route(saveCall, r -> null);
		try {
			callFirstDriver(0);
			waitFor(() -> PrefsUtil.getObjectList("com.galvenix.log.recode.per.name").size() == 1);
		} finally {
			stubserver.StubServerAccess.reregister(server);
		}
		org.robolectric.android.controller.ServiceController<SHBService> service = Robolectric.buildService(SHBService.class).create().startCommand(0, 1);
		waitFor(() -> server.store.table("calls").size() > calls);
		waitFor(() -> PrefsUtil.getObjectList("com.galvenix.log.recode.per.name").isEmpty());
		service.destroy();
		assertEquals("0", server.store.table("calls").get(calls).getString("time"));
	}
}
