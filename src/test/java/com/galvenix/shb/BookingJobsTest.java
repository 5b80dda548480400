package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvenix.AppTestBase;
import com.galvenix.address.AddressDao;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.driverhire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest extends AppTestBase {

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		assertTrue(a.findViewById(id).performClick());
	}

	/** Asks the server for a code to the phone on the form and types the code it sent. */
	private static void sendCode(Activity a, int codeField, String phone) {
		click(a, R.id.code_button);
		waitFor(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
		type(a, codeField, server.store.code(phone));
	}

	private static JSONObject lastRow(String table) {
		List<JSONObject> rows = server.store.table(table);
		return rows.get(rows.size() - 1);
	}

	@Test
	public void bookOnlineWithDictatedAddress() {
		org.robolectric.android.controller.ActivityController<NewOnlineBookingActivity> c = Robolectric.buildActivity(NewOnlineBookingActivity.class).setup();
		NewOnlineBookingActivity a = c.get();
		click(a, R.id.more_address);
		assertEquals(SHB_AddressListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		PrefsUtil.putString("SHB_AddressListActivity", "defaultAddress", "北京市东城区东四1号");
		c.pause().resume();
		assertEquals("北京市东城区东四1号", ((EditText) a.findViewById(R.id.address)).getText().toString());
		AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.grid);
		grid.performItemClick(null, 1, 1);
		type(a, R.id.phone, "13900001111");
		click(a, R.id.sub_button);
		assertEquals("请您填写姓名！", ShadowToast.getTextOfLatestToast());
		type(a, R.id.name, "李女士");
		type(a, R.id.phone, "1390000");
		click(a, R.id.sub_button);
		assertEquals("请您填写正确的电话号码！", ShadowToast.getTextOfLatestToast());
		type(a, R.id.phone, "13900001111");
		sendCode(a, R.id.et_code, "13900001111");

		click(a, R.id.iv_voice);
		Dialog speech = ShadowDialog.getLatestDialog();
		ViewGroup box = (ViewGroup) ((ViewGroup) speech.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) box.getChildAt(0)).setText("北京市朝阳区望京街9号");
		box.getChildAt(1).performClick();
		click(a, R.id.sub_button);
		waitFor(a::isFinishing);

		JSONObject row = lastRow("bookings");
		assertEquals(a.serviceItems[1], row.getString("st"));
		assertEquals("北京市朝阳区望京街9号", row.getString("cd"));
		assertEquals("李女士", row.getString("cn"));
		assertTrue(new AddressDao(app()).getContentList().contains("北京市朝阳区望京街9号"));
		assertEquals("北京市朝阳区望京街9号", PrefsUtil.getString2("SHB_AddressListActivity", "defaultAddress"));
	}

	@Test
	public void signUpToTakeOrders() {
		NewReceivOrderActivity a = Robolectric.buildActivity(NewReceivOrderActivity.class).setup().get();
		AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.grid);
		grid.performItemClick(null, 0, 0);
		click(a, R.id.sub_button);
		assertEquals("请您填写姓名！", ShadowToast.getTextOfLatestToast());
		type(a, R.id.name, "王阿姨");
		a.findViewById(R.id.radioButton2).performClick();
		type(a, R.id.phone, "13900002222");
		type(a, R.id.code, "000000");
		click(a, R.id.sub_button);
		waitFor(() -> "验证码错误，提交失败".equals(ShadowToast.getTextOfLatestToast()));
		sendCode(a, R.id.code, "13900002222");
		click(a, R.id.sub_button);
		waitFor(a::isFinishing);

		JSONObject row = lastRow("bookings");
		assertEquals("招工", row.getString("cn1"));
		assertEquals("女", row.getString("cs"));
		assertEquals("," + a.serviceItems[0], row.getString("st"));
	}

	@Test
	public void quickOrderPricedFromServerOpensPayment() {
		locate(39.916, 116.406, "北京市");
		app().userInfo.setPhone("13900003333");
		JSONObject user = new JSONObject();
		user.put("id", "3333");
		user.put("mobile", "13900003333");
		server.store.table("users").add(user);
		QuickOrderActivity a = Robolectric.buildActivity(QuickOrderActivity.class).setup().get();
		TextView price = (TextView) a.findViewById(R.id.et_price);
		waitFor(() -> price.getText().length() > 0);
		assertEquals("70.0", price.getText().toString());
		click(a, R.id.bt_subtract);
		assertEquals("我们为您的服务最少要2个小时哦！", ShadowToast.getTextOfLatestToast());
		click(a, R.id.bt_add);
		assertEquals("105.0", price.getText().toString());

		click(a, R.id.bt_time);
		idleFor(10);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(10);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(10, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(" 10:30", ((TextView) a.findViewById(R.id.et_servicetime1)).getText().toString());
		type(a, R.id.et_address, "北京市海淀区中关村1号");
		click(a, R.id.sub_button);
		waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));

		Intent pay = shadowOf(a).peekNextStartedActivity();
		assertEquals(105.0, pay.getDoubleExtra("totalMoney", 0), 0);
		assertTrue(next(a) instanceof SHB_OnlinePay2);
		JSONObject order = lastRow("orders");
		assertEquals("3333", order.getString("memberid"));
		assertEquals("105.0", order.getString("actualmoney"));
		assertTrue(new AddressDao(app()).getContentList().contains("北京市海淀区中关村1号"));
	}

	private static void putOrder(String member, String paid) {
		JSONObject o = new JSONObject();
		o.put("memberid", member);
		o.put("sysmainid", server.store.nextId());
		o.put("sysbusmain", "order_f");
		o.put("actualmoney", "70");
		o.put("reporttype", "小时工收入");
		o.put("createdate", "2026-05-01 10:00:00");
		o.put("client_pay", paid);
		o.put("peoname", "望京街9号");
		o.put("peoid", "5001");
		server.store.table("orders").add(o);
	}

	@Test
	public void myOrdersPagedCancelPayCommentShowAndRefresh() {
		PrefsUtil.putString("shb_user_data", "shb_user_id", "4444");
		putOrder("4444", "0");
		putOrder("4444", "1");
		for (int i = 0; i < 9; i++) putOrder("4444", "0");
		MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		waitFor(() -> a.orders.size() == 10);
		ListView list = (ListView) a.findViewById(R.id.list_order);
		list.setSelection(0);
		idleFor(10);
		View unpaid = list.getChildAt(0), paid = list.getChildAt(1);

		unpaid.findViewById(R.id.to_pay_money).performClick();
		assertTrue(next(a) instanceof SHB_OnlinePay1);
		paid.findViewById(R.id.to_see_comm).performClick();
		assertTrue(next(a) instanceof SHB_ToMakeCommActivity);
		paid.findViewById(R.id.to_show_order).performClick();
		assertTrue(next(a) instanceof SHB_ToMakeShowActivity);
		int feedback = server.store.table("callfeedback").size();
		callAndAsk(paid.findViewById(R.id.call_btn)).findViewById(R.id.ll_phoneOff).performClick();
		waitFor(() -> server.store.table("callfeedback").size() > feedback);
		assertEquals("5001", server.store.table("callfeedback").get(feedback).getString("person_id"));

		unpaid.findViewById(R.id.to_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "撤销订单成功".equals(ShadowToast.getTextOfLatestToast()));
		idleFor(10);
		assertEquals("已取消", ((TextView) list.getChildAt(0).findViewById(R.id.order_status)).getText().toString());
		assertEquals(2, server.store.table("orders").stream().filter(o -> "4444".equals(o.get("memberid"))).findFirst().get().getIntValue("dealstatus"));

		list.setSelection(list.getCount() - 1);
		idleFor(10);
		scroll(list);
		waitFor(() -> a.orders.size() == 11);

		Object before = a.orders.get(0);
		app().sendBroadcast(new Intent("com.galvenix.refurbish.order.data"));
		waitFor(() -> a.orders.size() == 10 && a.orders.get(0) != before);
		assertEquals(2, ((com.galvenix.api.ShopDetail) a.orders.get(0)).getLevel());
	}

	/** A short drag on the list, as a user's scroll that ends at rest. */
	private static void scroll(ListView list) {
		long t = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_MOVE, 100, 100, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
		idleFor(500);
	}

	@Test
	public void quickOrderRefusesAPastTime() {
		locate(39.916, 116.406, "北京市");
		QuickOrderActivity a = Robolectric.buildActivity(QuickOrderActivity.class).setup().get();
		waitFor(() -> ((TextView) a.findViewById(R.id.et_price)).getText().length() > 0);
		int orders = server.store.table("orders").size();
		type(a, R.id.et_address, "北京市海淀区中关村1号");
		click(a, R.id.sub_button);
		assertEquals("不能选择当前时间之前的时间！", ShadowToast.getTextOfLatestToast());
		assertEquals(orders, server.store.table("orders").size());
	}

	@Test
	public void quickOrderListsTheServiceAreaOfTheLocatedCity() {
		locate(31.47, 104.68, "绵阳市");
		QuickOrderActivity a = Robolectric.buildActivity(QuickOrderActivity.class).setup().get();
		assertEquals("支持的服务区域：\n涪城区", ((TextView) a.findViewById(R.id.tv_county)).getText().toString());
	}

	@Test
	public void quickOrderClosesWhenTheCityHasNoPrice() {
		locate(29.65, 91.1, "拉萨市");
		QuickOrderActivity b = Robolectric.buildActivity(QuickOrderActivity.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "获取数据异常，请检查您的网络！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(10);
		assertTrue(b.isFinishing());
	}

	@Test
	public void myOrdersWithNoOrdersShowsNoData() {
		PrefsUtil.putString("shb_user_data", "shb_user_id", "5555");
		MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		waitFor(() -> "未获取到数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_nodata).getVisibility());
	}
}
