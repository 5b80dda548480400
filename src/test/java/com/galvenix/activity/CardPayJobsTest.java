package com.galvenix.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.galvenix.AppTestBase;
import com.galvenix.api.ShopDetail;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.driverhire.Edj_MyOrderActivity;
import com.galvenix.driverhire.R;
import com.galvenix.shb.SHB_OnlinePay2;
import com.galvenix.shb.SHB_OnlinePayFail;
import com.galvenix.shb.SHB_OnlinePaySuccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardPayJobsTest extends AppTestBase {

	/** The card payment screen as an order's pay button in the history opens it (CardPayClickListener), a card chosen and an amount typed. */
	private CardPayActivity choose(long orderId, String money, int card, String amount) {
		app().userInfo.setUserId(7001);
		app().userInfo.setPhone("13700000001");
		ShopDetail order = new ShopDetail();
		order.setCreateTime(orderId);
		order.setSummary("order_d");
		Intent intent = new Intent(app(), CardPayActivity.class).putExtra("money", money).putExtra("OrdersInfo", order);
		CardPayActivity a = Robolectric.buildActivity(CardPayActivity.class, intent).setup().get();
		waitFor(() -> a.cardNumbers.size() == 2);
		ListView list = (ListView) a.findViewById(R.id.lv_cardnumber);
		list.getChildAt(card).findViewById(R.id.iv_select).performClick();
		idleFor(100);
		((EditText) list.getChildAt(card).findViewById(R.id.et_cardpay)).setText(amount);
		return a;
	}

	private CardPayActivity pay(long orderId, int card, String amount) {
		CardPayActivity a = choose(orderId, "30", card, amount);
		a.findViewById(R.id.butt_payjiesuan).performClick();
		return a;
	}

	private static JSONObject card(String num) {
		for (JSONObject c : server.store.table("cards")) if (c.getString("card_num").equals(num)) return c;
		return null;
	}

	@Test
	public void orderPaidFullyByCardLowersTheBalanceAndOpensSuccess() {
		double before = card("6222000070010001").getDoubleValue("card_over_money");
		server.store.table("orders").add(new JSONObject().fluentPut("memberid", "7001").fluentPut("sysmainid", 27001).fluentPut("sysbusmain", "edj_service").fluentPut("client_pay", ""));
		CardPayActivity a = pay(27001, 0, "30");
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(SHB_OnlinePaySuccess.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(before - 30, card("6222000070010001").getDoubleValue("card_over_money"), 0.001);
		JSONObject record = server.store.table("consume").get(0);
		assertEquals("27001", record.getString("order_id"));
		assertEquals("13700000001", record.getString("phone"));
		PrefsUtil.putString("shb_user_data", "shb_user_id", "7001");
		ListView history = (ListView) open(Edj_MyOrderActivity.class).findViewById(R.id.list_order);
		waitFor(() -> history.getAdapter().getCount() > 1); // the order and the footer
		View row = history.getAdapter().getView(0, null, history);
		assertEquals("已成功", textOf(row, R.id.order_status));
		assertEquals(View.GONE, row.findViewById(R.id.layout_start).getVisibility()); // pay is offered no more
	}

	@Test
	public void cardShortOfBalanceIsRefusedAndMixedPaymentGoesOnToPaymentScreen() {
		double before = card("6222000070010002").getDoubleValue("card_over_money");
		CardPayActivity a = pay(27002, 1, String.valueOf(before + 10));
		assertEquals("卡消费不能大于卡余额，请重新输入", ShadowToast.getTextOfLatestToast());
		Intent online = shadowOf(a).getNextStartedActivity();
		assertEquals(SHB_OnlinePay2.class.getName(), online.getComponent().getClassName());
		assertEquals(1, ((ShopDetail) online.getSerializableExtra("OrdersInfo")).getReviewCount());

		a = pay(27003, 1, "10");
		Intent mixed = shadowOf(a).getNextStartedActivity();
		assertEquals(SHB_OnlinePay2.class.getName(), mixed.getComponent().getClassName());
		assertEquals(2, ((ShopDetail) mixed.getSerializableExtra("OrdersInfo")).getReviewCount());
		assertEquals(20.0, mixed.getDoubleExtra("otherpay", 0), 0);
		assertEquals(before, card("6222000070010002").getDoubleValue("card_over_money"), 0.001);

		a = choose(27006, "30", 1, "."); // a lone point, as typing starts, is no amount yet
		assertEquals("30.0", ((android.widget.TextView) a.findViewById(R.id.tv_otherpay)).getText().toString());
	}

	@Test
	public void cardSpentElsewhereMeanwhileIsRefusedByTheServerAndPaymentFails() {
		String amount = String.valueOf((long) (card("6222000070010001").getDoubleValue("card_over_money") * 0.6));
		CardPayActivity first = choose(27004, amount, 0, amount), second = choose(27005, amount, 0, amount);
		second.findViewById(R.id.butt_payjiesuan).performClick();
		waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
		assertEquals(SHB_OnlinePaySuccess.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		first.findViewById(R.id.butt_payjiesuan).performClick();
		waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
		assertEquals(SHB_OnlinePayFail.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}
}
