package com.galvenix.driverhire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.galvenix.AppTestBase;
import com.galvenix.address.AddressDao;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.activity.CardPayActivity;
import com.galvenix.shb.SHB_ToMakeCommActivity;
import com.galvenix.shb.SHB_ToMakeShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppTestBase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Phone and dictated address, two drivers; an empty address or a wrong phone is refused first. */
	@Test
	public void oneKeyOrderReachesServerAndShowsSuccess() {
		app().userInfo.setPhone("13912340019");
		OneKeyOrder order = Robolectric.buildActivity(OneKeyOrder.class).setup().get();
		assertEquals("13912340019", text(order, R.id.et_callnum));
		order.addressEdit.setText("");
		order.findViewById(R.id.butt_order).performClick();
		assertEquals("请您填写服务地址！", ShadowToast.getTextOfLatestToast());
		order.callNumEdit.setText("");
		order.findViewById(R.id.butt_order).performClick();
		assertEquals("请您填写正确的电话号码！", ShadowToast.getTextOfLatestToast());
		order.callNumEdit.setText("13912340019");

		order.findViewById(R.id.iv_add).performClick();
		order.findViewById(R.id.iv_voice).performClick();
		Dialog said = ShadowDialog.getLatestDialog();
		LinearLayout box = (LinearLayout) ((ViewGroup) said.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) box.getChildAt(0)).setText("北京市朝阳区建国路88号。");
		box.getChildAt(1).performClick();
		assertEquals("北京市朝阳区建国路88号", text(order, R.id.et_address));

		order.findViewById(R.id.butt_order).performClick();
		waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
		OneKeyOrderSuccess success = (OneKeyOrderSuccess) next(order);
		assertEquals("下单地点：北京市朝阳区建国路88号", text(success, R.id.tv_orderaddress));
		List<JSONObject> orders = server.store.table("orders");
		JSONObject put = orders.get(orders.size() - 1);
		assertEquals("北京市朝阳区建国路88号", put.getString("ad"));
		assertEquals("2", put.getString("count"));
		assertEquals("13912340019", put.getString("clientphone"));
	}

	/** Orders a driver through OneKeyOrder with the given phone and typed address; returns the stored order. */
	private static JSONObject placeOrder(String phone, String address) {
		app().userInfo.setPhone(phone);
		OneKeyOrder order = Robolectric.buildActivity(OneKeyOrder.class).setup().get();
		order.addressEdit.setText(address);
		order.findViewById(R.id.butt_order).performClick();
		waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
		assertEquals(OneKeyOrderSuccess.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
		List<JSONObject> orders = server.store.table("orders");
		return orders.get(orders.size() - 1);
	}

	/** The device reports a position; Robolectric's Geocoder names no address for it. */
	private static void fix() {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(39.91);
		l.setLongitude(116.45);
		l.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		idleFor(10);
	}

	/** Saved addresses listed when no address is located, one picked, one added (both reach the order form), the located one shown. */
	@Test
	public void addressListPicksAddsAndShowsLocatedAddress() {
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		app().address = null;
		new AddressDao(app()).insertAddress("北京市海淀区中关村大街1号");
		ActivityController<OneKeyOrder> form = Robolectric.buildActivity(OneKeyOrder.class).setup();
		form.get().findViewById(R.id.more_address).performClick();
		Edj_AddressListActivity list = (Edj_AddressListActivity) next(form.get());
		fix();
		assertEquals("定位失败,请输入地址", list.addressInput.getHint().toString());
		ListView saved = list.addressList;
		assertEquals("北京市海淀区中关村大街1号", ((TextView) saved.getAdapter().getView(0, null, saved).findViewById(R.id.tv_address_item)).getText().toString());
		saved.performItemClick(null, 0, 0);
		list.findViewById(R.id.butt_left).performClick();
		form.pause().resume();
		assertEquals("北京市海淀区中关村大街1号", form.get().addressEdit.getText().toString());

		form.get().findViewById(R.id.more_address).performClick();
		list = (Edj_AddressListActivity) next(form.get());
		fix();
		list.addressInput.setText("上海市黄浦区南京东路1号");
		list.findViewById(R.id.butt_left).performClick();
		form.pause().resume();
		assertEquals("上海市黄浦区南京东路1号", form.get().addressEdit.getText().toString());
		assertEquals(2, new AddressDao(app()).getContentList().size());

		app().address = "北京市朝阳区建国路88号";
		list.findViewById(R.id.iv_gps).performClick();
		fix();
		assertEquals("北京市朝阳区建国路88号", list.addressInput.getText().toString());
	}

	/** The open order's driver on the map, the info window over the user, and a call to the driver. */
	@Test
	public void currentOrderShowsDriverAndCallsHim() throws Exception {
		placeOrder("13912340021", "北京市东城区王府井大街1号");
		app().userInfo.setUserId(9021);
		Edj_CurrentOrderActivity current = Robolectric.buildActivity(Edj_CurrentOrderActivity.class).setup().get();
		waitFor(() -> current.driverInfoLayout.getVisibility() == View.VISIBLE);
		assertEquals("张师傅", text(current, R.id.order_service_name));
		waitFor(() -> shadowOf(current.driverHead.getDrawable()).getCreatedFromResId() != R.drawable.jz_defult_icon);
		Field window = BaiduMap.class.getDeclaredField("infoWindow");
		window.setAccessible(true);
		assertNotNull(window.get(current.baiduMap));
		current.findViewById(R.id.order_call).performClick();
		Intent call = shadowOf(current).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://13800000101", call.getDataString());
	}

	/** The user's orders listed; one cancelled on the server and its row greyed; a finished one opens comment, photo post and pay. */
	@Test
	public void orderHistoryCancelsAndOpensCommentShowAndPay() {
		JSONObject user = new JSONObject();
		user.put("id", "9022");
		user.put("mobile", "13912340022");
		server.store.table("users").add(user);
		JSONObject open = placeOrder("13912340022", "北京市西城区金融街1号");
		JSONObject done = placeOrder("13912340022", "北京市西城区金融街2号");
		done.put("client_pay", "2"); // the driver finished and was paid: no app path of this issue does that
		done.put("actualmoney", "交费:59");
		done.put("peomobile", "13800000101");
		PrefsUtil.putString("shb_user_data", "shb_user_id", "9022");
		Edj_MyOrderActivity history = Robolectric.buildActivity(Edj_MyOrderActivity.class).setup().get();
		waitFor(() -> history.orders.size() == 2);
		ListView rows = (ListView) history.findViewById(R.id.list_order);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("未付款", ((TextView) row.findViewById(R.id.order_status)).getText().toString());
		row.findViewById(R.id.to_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> open.getIntValue("dealstatus") == 2);
		idleFor(100);
		row = rows.getAdapter().getView(0, null, rows);
		assertEquals("已取消", ((TextView) row.findViewById(R.id.order_status)).getText().toString());

		row = rows.getAdapter().getView(1, null, rows);
		assertEquals("已成功", ((TextView) row.findViewById(R.id.order_status)).getText().toString());
		row.findViewById(R.id.to_see_comm).performClick();
		assertTrue(next(history) instanceof SHB_ToMakeCommActivity);
		row.findViewById(R.id.to_show_order).performClick();
		assertTrue(next(history) instanceof SHB_ToMakeShowActivity);
		row.findViewById(R.id.to_pay_money).performClick();
		assertEquals("59", ((CardPayActivity) next(history)).getIntent().getStringExtra("money"));
		callAndAsk(rows.getChildAt(1).findViewById(R.id.call_btn)).dismiss();
	}

	/** The price table of the user's city by time band. */
	@Test
	public void priceTableOfCityByTimeBand() {
		locate(31.2304, 121.4737, "上海市");
		Edj_PriceActivity prices = Robolectric.buildActivity(Edj_PriceActivity.class).setup().get();
		waitFor(() -> prices.tv1View.getVisibility() == View.VISIBLE);
		assertEquals("07:00-22:00", text(prices, R.id.time1));
		assertEquals("49元(含10公里)", text(prices, R.id.price1));
		assertEquals("24:00-07:00", text(prices, R.id.time4));
		assertEquals("150元(含15公里)", text(prices, R.id.price4));
		assertEquals("上海市", app().prefs.getString("defValue.city", ""));
	}

	/** Without an open order the current order screen says so, and an empty history shows its no-data text. */
	@Test
	public void noOrderYetIsToldOnCurrentOrderAndHistory() {
		app().userInfo.setUserId(9030);
		app().userInfo.setPhone("13912340030");
		Robolectric.buildActivity(Edj_CurrentOrderActivity.class).setup();
		waitFor(() -> "目前您还没有呼叫代驾服务或代驾服务还未开始".equals(ShadowToast.getTextOfLatestToast()));
		PrefsUtil.putString("shb_user_data", "shb_user_id", "9030");
		Edj_MyOrderActivity history = Robolectric.buildActivity(Edj_MyOrderActivity.class).setup().get();
		waitFor(() -> history.noDataText.getVisibility() == View.VISIBLE);
	}

	/** The driver count never drops below one and zero is refused; an address ordered twice is kept once. */
	@Test
	public void driverCountRulesAndAddressKeptOnce() {
		OneKeyOrder order = Robolectric.buildActivity(OneKeyOrder.class).setup().get();
		order.findViewById(R.id.iv_sub).performClick();
		assertEquals("1", text(order, R.id.et_num));
		order.callNumEdit.setText("13912340031");
		order.addressEdit.setText("北京市丰台区丽泽路1号");
		order.numEdit.setText("0");
		order.findViewById(R.id.butt_order).performClick();
		assertEquals("请您至少选择一个司机！", ShadowToast.getTextOfLatestToast());
		placeOrder("13912340031", "北京市丰台区丽泽路1号");
		placeOrder("13912340031", "北京市丰台区丽泽路1号");
		assertEquals(1, new AddressDao(app()).getContentList().size());
	}
}
