package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvenix.AppTestBase;
import com.android.pay.PayWayActivity;
import com.galvenix.api.ShopDetail;
import com.galvenix.driverhire.RechargeFail;
import com.galvenix.pay.PayClient;
import com.galvenix.driverhire.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayRoutes;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest extends AppTestBase {

	@After
	public void decline() {
		PayRoutes.accept = false;
		PayClient.accept = false;
	}

	static ShopDetail order(long id) {
		ShopDetail o = new ShopDetail();
		o.setShopAddress("1101");
		o.setSummary("edj_service");
		o.setCreateTime(id);
		o.setLogo("家政");
		return o;
	}

	/** The order's row as the server keeps it, unpaid. */
	static JSONObject row(long id) {
		JSONObject o = new JSONObject().fluentPut("sysmainid", id).fluentPut("sysbusmain", "edj_service").fluentPut("client_pay", "");
		server.store.table("orders").add(o);
		return o;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The bound card and voucher show; fee and card recompute what is left; the cash part goes to step 2. */
	@Test
	public void payStep1() {
		app().userInfo.setPhone("13900000046");
		server.store.table("cards").add(JSONObject.parseObject("{phone:'13900000046',card_num:'C046',card_over_money:'200'}"));
		server.store.table("vouchers").add(JSONObject.parseObject("{phone:'13900000046',code:'V046',amount:'30'}"));
		Intent in = new Intent(app(), SHB_OnlinePay1.class).putExtra("money", "100").putExtra("OrdersInfo", order(46));
		SHB_OnlinePay1 a = Robolectric.buildActivity(SHB_OnlinePay1.class, in).setup().get();
		waitFor(() -> a.ll_servecard.getVisibility() == View.VISIBLE && a.ll_onlinepay_dai.getVisibility() == View.VISIBLE);
		a.tv_yingpay.setText("");
		a.findViewById(R.id.butt_payjiesuan).performClick();
		assertEquals("消费金额不能为零", ShadowToast.getTextOfLatestToast());
		a.tv_yingpay.setText("100");
		assertEquals("C046", text(a, R.id.tv_cardpay));
		assertEquals("200", text(a, R.id.tv_cardpayyu));
		assertEquals("30", text(a, R.id.tv_dai));
		a.tv_xiaofei.setText(".");
		a.et_cardpay.setText(".");
		a.et_dai.setText("."); // a lone point, as typing starts, counts as nothing yet
		assertEquals("100.0", text(a, R.id.tv_otherpay));
		a.tv_xiaofei.setText("5");
		a.ll_servecard.performClick();
		assertEquals(View.VISIBLE, a.ll_cardedit.getVisibility());
		a.et_cardpay.setText("20");
		assertEquals("105.0", text(a, R.id.tv_otherpay));
		assertEquals(105.0, a.OrdersInfo.getRating(), 0);
		a.findViewById(R.id.butt_payjiesuan).performClick();
		SHB_OnlinePay2 b = (SHB_OnlinePay2) next(a);
		assertEquals("125.0", text(b, R.id.tv_yingpay2));
		assertEquals("105.0", text(b, R.id.tv_otherpay2));
		assertEquals(105.0, b.OrdersInfo.getRating(), 0);
	}

	/** The gateway declines (fail screen, home), a retry it accepts reaches success and the order list refresh. */
	@Test
	public void payStep2() {
		ShopDetail o = order(47);
		JSONObject row = row(47);
		o.setRating(88);
		Intent in = new Intent(app(), SHB_OnlinePay2.class).putExtra("OrdersInfo", o).putExtra("totalMoney", 88.0).putExtra("otherpay", 88.0);
		SHB_OnlinePay2 a = Robolectric.buildActivity(SHB_OnlinePay2.class, in).setup().get();
		a.findViewById(R.id.bt_yishipay).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Activity fail = next(a);
		assertTrue(fail instanceof SHB_OnlinePayFail);
		fail.findViewById(R.id.butt_left).performClick();
		assertTrue(fail.isFinishing());
		assertEquals("", row.getString("client_pay"));
		PayRoutes.accept = true;
		a.findViewById(R.id.bt_yishipay).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Activity ok = next(a);
		assertTrue(ok instanceof SHB_OnlinePaySuccess);
		assertEquals("47", server.store.table("payments").get(server.store.table("payments").size() - 1).getString("order"));
		assertEquals("2", row.getString("client_pay")); // paid, as the order lists read it
		ok.findViewById(R.id.butt_left).performClick();
		assertEquals("com.galvenix.refurbish.order.data", shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1).getAction());
		assertTrue(ok.isFinishing());
	}

	/** Recharge: the in-app channel is declined (recharge fail screen) and the card channel opens the card form. */
	@Test
	public void payStep2Recharge() {
		ShopDetail o = order(247);
		o.setRating(50);
		Intent in = new Intent(app(), SHB_OnlinePay2.class).putExtra("OrdersInfo", o).putExtra("totalMoney", 50.0).putExtra("recharge", "0");
		SHB_OnlinePay2 a = Robolectric.buildActivity(SHB_OnlinePay2.class, in).setup().get();
		assertEquals("50.0", text(a, R.id.tv_recharge));
		a.findViewById(R.id.bt_alipay).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(RechargeFail.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.bt_yibaopay).performClick();
		Intent form = shadowOf(a).getNextStartedActivity();
		assertEquals(PayWayActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("50.0", form.getStringExtra("money"));
	}

	/** Paid fully from the bound card, the order is put and paid on the server and the success screen shows. */
	@Test
	public void payStep1ByCard() {
		app().userInfo.setPhone("13900000146");
		server.store.table("cards").add(JSONObject.parseObject("{phone:'13900000146',card_num:'C146',card_over_money:'50'}"));
		JSONObject row = row(146);
		Intent in = new Intent(app(), SHB_OnlinePay1.class).putExtra("OrdersInfo", order(146));
		SHB_OnlinePay1 a = Robolectric.buildActivity(SHB_OnlinePay1.class, in).setup().get();
		waitFor(() -> a.ll_servecard.getVisibility() == View.VISIBLE);
		a.tv_yingpay.setText("");
		a.ll_servecard.performClick();
		a.et_cardpay.setText("20");
		a.findViewById(R.id.butt_payjiesuan).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertTrue(next(a) instanceof SHB_OnlinePaySuccess);
		assertEquals("30.0", server.store.table("cards").get(server.store.table("cards").size() - 1).getString("card_over_money"));
		assertEquals("2", row.getString("client_pay"));
	}

	/** Order channels: the order is put, then the in-app client declines (fail) or, set by the test, accepts (success); the card channel opens the card form. */
	@Test
	public void payStep2Order() {
		ShopDetail o = order(347);
		o.setRating(60);
		Intent in = new Intent(app(), SHB_OnlinePay2.class).putExtra("OrdersInfo", o).putExtra("totalMoney", 60.0).putExtra("otherpay", 60.0);
		SHB_OnlinePay2 a = Robolectric.buildActivity(SHB_OnlinePay2.class, in).setup().get();
		a.findViewById(R.id.bt_alipay).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(SHB_OnlinePayFail.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		PayClient.accept = true;
		a.findViewById(R.id.bt_alipay).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(SHB_OnlinePaySuccess.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.bt_yibaopay).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals("347", shadowOf(a).getNextStartedActivity().getStringExtra("order_id"));
	}
}
