package com.galvenix.driverhire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.galvenix.AppTestBase;
import com.galvenix.api.ProductInfo;
import com.galvenix.location.CoordConverter;
import com.galvenix.app.EdjApp;
import com.galvenix.calllog.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriverJobsTest extends AppTestBase {

	@Before
	public void locateAt() {
		EdjApp.locationMode = EdjApp.locationType = 0;
		app().defaultCity = "北京市";
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	static void simulate(double lat, double lng) {
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(l);
	}

	PersonnelListActivity list(double lat, double lng) {
		simulate(lat, lng);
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
	public void j15NearbyDriversListedAndOnMapMarkerOpensDriverPage() {
		PersonnelListActivity a = list(39.915, 116.404);
		assertEquals(2, a.items.size());
		View row = a.listView.getChildAt(0);
		assertEquals("张师傅", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("0.1公里  ", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
		assertNotNull(((android.widget.ImageView) row.findViewById(R.id.imageView1)).getDrawable());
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
	public void j15NoDriverNearShowsEmptyState() {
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
	public void j16SideMenuTogglesAndItsItemsOpenTheirScreensOrLogin() {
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
	public void j17DriverPageShowsDetailsCommentsAndPhotoPosts() {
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
		assertEquals("JZ_NewImageViewActivity", shadowOf(a).getNextStartedActivity().getComponent().getShortClassName().replaceFirst(".*\\.", ""));
		assertEquals("JZ_XianActivity", opened(a, R.id.button_xian));

		a.findViewById(R.id.butt_show).performClick();
		waitFor(() -> a.evaluateItems.size() > 0);
		assertEquals("夜里叫的代驾", ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
		android.widget.GridView grid = (android.widget.GridView) a.findViewById(R.id.list_gridview);
		assertEquals(2, grid.getCount());
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		Intent show = shadowOf(a).getNextStartedActivity();
		assertEquals(Edj_ImagePageActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("http://images.example/show/2.jpg", show.getStringArrayListExtra("imageurl").get(show.getIntExtra("imageposition", -1)));
	}
}
