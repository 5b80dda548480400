package com.galvenix.shb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.AppTestBase;
import com.alibaba.fastjson.JSONObject;
import com.galvenix.api.CodeEntry;
import com.galvenix.api.CodeTitle;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.driverhire.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest extends AppTestBase {

	@Before
	public void login() {
		logIn(7001, "13700000001");
	}

	@Test
	public void memberCentreShowsTheUserEditsNicknameAndAvatarLinksAndLogsOut() {
		JSONObject user = AccountJobsTest.addUser(3701, "13700003701", "pw3701").fluentPut("mname", "钱先生").fluentPut("pro2", 36).fluentPut("consume_card", "220.00");
		PrefsUtil.putString("shb_user_data", "shb_user_name", "13700003701");
		PrefsUtil.putString("shb_user_data", "shb_user_passwd", "pw3701");
		NewMemberCenterActivity m = open(NewMemberCenterActivity.class);
		EditText name = (EditText) m.findViewById(R.id.tv_user_name);
		waitFor(() -> app().userInfo.getUserId() == 3701);
		assertEquals("钱先生", name.getText().toString());
		assertEquals("36", textOf(m.getWindow().getDecorView(), R.id.tv_ecorn));
		assertEquals("220.00元", textOf(m.getWindow().getDecorView(), R.id.tv_card));

		m.findViewById(R.id.rl_edit).performClick();
		name.setText("钱老板");
		m.findViewById(R.id.rl_finish_edit).performClick();
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("钱老板", user.getString("mname"));
		NewMemberCenterActivity again = open(NewMemberCenterActivity.class);
		waitFor(() -> "钱老板".equals(((EditText) again.findViewById(R.id.tv_user_name)).getText().toString()));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "Android/data").mkdirs();
		m.findViewById(R.id.iv_user_photo).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Bitmap photo = Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888);
		shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", photo));
		waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(100, ((BitmapDrawable) m.headImage.getDrawable()).getBitmap().getWidth());
		JSONObject sent = server.store.table("photos").get(server.store.table("photos").size() - 1);
		assertEquals(3701L, sent.getLongValue("user"));
		assertTrue(sent.getBytes("data").length > 0);
		waitFor(() -> loaded(m.headImage));
		assertArrayEquals(sent.getBytes("data"), shadowOf(((BitmapDrawable) m.headImage.getDrawable()).getBitmap()).getCreatedFromBytes());

		int[] links = { R.id.rl_ecorn, R.id.rl_card, R.id.rl_ticket, R.id.rl_order, R.id.rl_browse, R.id.rl_modify_pwd, R.id.rl_address, R.id.rl_driver };
		Class<?>[] screens = { NewE_CoinActivity.class, NewCardActivity.class, NewTicketActivity.class, MyOrderActivity.class, SHB_RecordActivity.class,
				SHB_UpdatePwdActivity.class, SHB_AddressListActivity.class, com.galvenix.driverhire.Edj_CurrentOrderActivity.class };
		for (int i = 0; i < links.length; i++) {
			m.findViewById(links[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		}
		m.findViewById(R.id.bt_logout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertTrue(next(m) instanceof SHB_New_LoginActivity);
		assertTrue(m.isFinishing());
		assertEquals("", PrefsUtil.getString2("shb_user_data", "shb_user_passwd"));
	}

	@Test
	public void ecoinsFromTheServerPaged() {
		app().userInfo.setUserId(7038);
		for (int i = 1; i <= 12; i++)
			server.store.table("ecoins").add(new JSONObject().fluentPut("userId", "7038").fluentPut("id", 9380 + i).fluentPut("serviceName", "签到" + i)
					.fluentPut("value", "" + i).fluentPut("comments", "每日签到").fluentPut("serviceTime", "2026-05-01 10:00:00"));
		Intent in = new Intent(app(), NewE_CoinActivity.class).putExtra("ecoin", "78");
		NewE_CoinActivity coins = Robolectric.buildActivity(NewE_CoinActivity.class, in).setup().get();
		assertEquals("78个", textOf(coins.getWindow().getDecorView(), R.id.tv_ecoin));
		waitFor(() -> coins.ecoins.size() == 10);
		View row = coins.adapter.getView(0, null, coins.listView);
		assertEquals("签到1", textOf(row, R.id.tv_e_type));
		assertEquals("1", textOf(row, R.id.tv_e_count));
		coins.listView.setSelection(coins.listView.getCount() - 1);
		idleFor(10);
		scroll(coins.listView);
		waitFor(() -> coins.ecoins.size() == 12);
		assertEquals("签到12", ((CodeTitle) coins.ecoins.get(11)).getSubtitle());
		scroll(coins.listView);
		waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A short drag on the list, as a user's scroll that ends at rest. */
	static void scroll(ListView list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 100, 0));
		idleFor(500);
	}

	@Test
	public void cardsListTheBoundCardsWithBalancesAndRechargeScreenOpens() {
		NewCardActivity cards = open(NewCardActivity.class);
		waitFor(() -> cards.cards.size() == 2);
		View row = cards.adapter.getView(1, null, null);
		assertEquals("6222000070010002", textOf(row, R.id.tv_cardnum));
		assertEquals("20.00", textOf(row, R.id.tv_money));
		assertEquals("2027-06-30", textOf(row, R.id.tv_end_day));
		assertEquals(View.VISIBLE, cards.activateView.getVisibility());
		NewCardPayActivity pay = open(NewCardPayActivity.class);
		assertEquals("消费卡充值", textOf(pay.getWindow().getDecorView(), R.id.title));
		pay.findViewById(R.id.butt_left).performClick();
		assertTrue(pay.isFinishing());
	}

	@Test
	public void ticketsBalanceHistoryAndRouteScreensOpen() {
		NewTicketActivity tickets = open(NewTicketActivity.class);
		assertEquals("我的消费券", textOf(tickets.getWindow().getDecorView(), R.id.title));
		tickets.findViewById(R.id.butt_left).performClick();
		assertTrue(tickets.isFinishing());
		assertTrue(open(NewBalanceActivity.class) != null);
		SHB_RecordActivity record = open(SHB_RecordActivity.class);
		assertEquals("浏览记录", textOf(record.getWindow().getDecorView(), R.id.title));
		record.findViewById(R.id.iv_record_business_hall).performClick();
		record.findViewById(R.id.butt_left).performClick();
		assertEquals(NewMemberCenterActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
		Intent line = new Intent(app(), RouteDetailActivity.class).putStringArrayListExtra("line", new ArrayList<>(Arrays.asList("步行到A站", "乘1路到B站")));
		RouteDetailActivity route = Robolectric.buildActivity(RouteDetailActivity.class, line).setup().get();
		ListView steps = (ListView) route.findViewById(R.id.listview);
		assertEquals(2, steps.getAdapter().getCount());
		assertEquals("乘1路到B站", textOf(steps.getAdapter().getView(1, null, steps), R.id.tv_route));
	}

	@Test
	public void addressesAreAddedMadeDefaultDeletedAndKeptAcrossRestart() {
		SHB_AddressListActivity list = open(SHB_AddressListActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.lv_address_list);
		assertEquals(0, list.adapter.getCount());
		add(list, lv, "  ");
		assertEquals("请重新输入", ShadowToast.getTextOfLatestToast());
		AlertDialog.class.cast(ShadowAlertDialog.getLatestDialog()).dismiss();
		add(list, lv, "东大街1号");
		add(list, lv, "西大街2号");
		assertEquals(2, list.adapter.getCount());
		add(list, lv, "西大街2号");
		assertEquals("地址已存在", ShadowToast.getTextOfLatestToast());
		int west = position(list, "西大街2号");
		lv.performItemClick(null, west, west);
		assertEquals(0, ((CodeEntry) list.addresses.get(west)).getType());
		list.adapter.getView(west, null, lv);
		assertEquals("西大街2号", PrefsUtil.getString2("SHB_AddressListActivity", "defaultAddress"));
		int east = position(list, "东大街1号");
		list.onItemLongClick(lv, null, east, east);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertTrue(ShadowToast.showedToast("删除成功"));
		list.finish();

		SHB_AddressListActivity again = open(SHB_AddressListActivity.class);
		assertEquals(1, again.adapter.getCount());
		CodeEntry kept = (CodeEntry) again.addresses.get(0);
		assertEquals("西大街2号", kept.getName());
		assertEquals(0, kept.getType());
	}

	@Test
	public void memberCentreRefusesAnEmptyNicknameAndReportsRefusedSavesAndAMissingCard() {
		app().userInfo.setUserId(3799);
		app().userInfo.setPhone("13700003799");
		NewMemberCenterActivity m = open(NewMemberCenterActivity.class);
		EditText name = (EditText) m.findViewById(R.id.tv_user_name);
		m.findViewById(R.id.rl_edit).performClick();
		name.setText(" ");
		m.findViewById(R.id.rl_finish_edit).performClick();
		assertEquals("*昵称不能为空", textOf(m.getWindow().getDecorView(), R.id.tv_username_error));
		assertTrue(name.isEnabled());
		name.setText("孙先生");
		m.findViewById(R.id.rl_finish_edit).performClick();
		waitFor(() -> "修改失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "Android/data").mkdirs();
		m.findViewById(R.id.iv_user_photo).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
		shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888)));
		waitFor(() -> "头像修改失败".equals(ShadowToast.getTextOfLatestToast()));

		NewCardActivity cards = open(NewCardActivity.class);
		waitFor(() -> cards.activateView.getVisibility() == View.VISIBLE);
		assertEquals(0, cards.cards.size());
	}

	static void add(SHB_AddressListActivity list, ListView lv, String address) {
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) d.findViewById(R.id.et_edit_dialog_name)).setText(address);
		d.findViewById(R.id.bt_save).performClick();
	}

	static int position(SHB_AddressListActivity list, String name) {
		for (int i = 0; i < list.addresses.size(); i++)
			if (name.equals(((CodeEntry) list.addresses.get(i)).getName())) return i;
		throw new AssertionError(name);
	}
}
