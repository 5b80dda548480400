package com.galvenix.driverhire;

import static com.galvenix.shb.AccountJobsTest.addUser;
import static com.galvenix.shb.AccountJobsTest.click;
import static com.galvenix.shb.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvenix.AppTestBase;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.shb.SHB_OnlinePay2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import stubserver.PayRoutes;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends AppTestBase {

	@Before
	public void login() {
		logIn(7001, "13700000001");
	}

	@Test
	public void walletShowsCardRecordsThenEcoinsOfTheUserPaged() {
		app().userInfo.setUserId(7024);
		app().userInfo.setPhone("13700000024");
		List<JSONObject> consume = server.store.table("consume");
		for (int i = 1; i <= 12; i++)
			consume.add(new JSONObject().fluentPut("phone", "13700000024").fluentPut("card_id", "6222000070240001")
					.fluentPut("order_id", "24" + i).fluentPut("cost_amonut", i + ".00").fluentPut("cost_time", "2026-04-01 10:00").fluentPut("order_type", "3"));
		server.store.table("ecoins").add(new JSONObject().fluentPut("userId", "7024").fluentPut("id", 9024).fluentPut("serviceName", "邀请好友").fluentPut("value", "8"));
		Edj_MoneyPacketActivity wallet = open(Edj_MoneyPacketActivity.class);
		waitFor(() -> wallet.cards.size() == 10);
		View row = wallet.cardAdapter.getView(0, null, wallet.cardList);
		assertEquals("卡尾号：0001", textOf(row, R.id.tv_num));
		assertEquals("-1.00", textOf(row, R.id.tv_money));
		wallet.cardTab.performClick();
		waitFor(() -> wallet.cards.size() == 12);
		wallet.ecoinTab.performClick();
		waitFor(() -> wallet.ecoins.size() == 1);
		assertEquals(View.VISIBLE, wallet.ecoinList.getVisibility());
		assertEquals("e币 +8", textOf(wallet.ecoinAdapter.getView(0, null, wallet.ecoinList), R.id.tv_ecoin_count));
	}

	@Test
	public void myCardsListsTheBoundCardsWithBalances() {
		EdjCardActivity cards = open(EdjCardActivity.class);
		waitFor(() -> cards.cards.size() == 2);
		View row = cards.adapter.getView(0, null, null);
		assertEquals("6222000070010001", textOf(row, R.id.tv_cardnum));
		assertTrue(textOf(row, R.id.tv_money).matches("\\d+\\.\\d+"));
		assertEquals(View.VISIBLE, cards.activateView.getVisibility());
	}

	@Test
	public void rechargePutsTheOrderAndOpensPaymentAndResultScreensLeadOn() {
		RechargeActivity recharge = open(RechargeActivity.class);
		waitFor(() -> recharge.paymentGroup.getChildCount() == 2);
		((RadioButton) recharge.paymentGroup.getChildAt(1)).performClick();
		recharge.amountInput.setText("50");
		int before = server.store.table("recharges").size();
		recharge.rechargeButton.performClick();
		waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
		Intent pay = shadowOf(recharge).getNextStartedActivity();
		assertEquals(SHB_OnlinePay2.class.getName(), pay.getComponent().getClassName());
		assertEquals(50.0, pay.getDoubleExtra("totalMoney", 0), 0);
		JSONObject order = server.store.table("recharges").get(before);
		assertEquals("6222000070010002", order.getString("card_num"));
		assertEquals("50", order.getString("recharge_money"));
		JSONObject card = server.store.table("cards").stream().filter(c -> "6222000070010002".equals(c.getString("card_num"))).findFirst().get();
		double balance = card.getDoubleValue("card_over_money");
		SHB_OnlinePay2 online = Robolectric.buildActivity(SHB_OnlinePay2.class, pay).setup().get();
		PayRoutes.accept = true;
		online.findViewById(R.id.bt_yishipay).performClick();
		waitFor(() -> shadowOf(online).peekNextStartedActivity() != null);
		PayRoutes.accept = false;
		assertEquals(RechargeSuccess.class.getName(), started(online));
		assertEquals(balance + 50, card.getDoubleValue("card_over_money"), 0.001);
		assertEquals("6/" + order.getString("id"), server.store.table("consume").get(0).getString("order_type") + "/" + server.store.table("consume").get(0).getString("order_id"));

		RechargeSuccess success = open(RechargeSuccess.class);
		success.findViewById(R.id.butt_success).performClick();
		assertEquals(Edj_MoneyPacketActivity.class.getName(), started(success));
		success = open(RechargeSuccess.class);
		success.findViewById(R.id.iv_resuccess).performClick();
		assertEquals(PersonnelListActivity.class.getName(), started(success));
		RechargeFail fail = open(RechargeFail.class);
		fail.findViewById(R.id.butt_fail).performClick();
		assertEquals(RechargeActivity.class.getName(), started(fail));
		assertTrue(fail.isFinishing());
	}

	@Test
	public void rechargeOfZeroOrNothingIsRefusedAndNoCardDisablesIt() {
		RechargeActivity recharge = open(RechargeActivity.class);
		waitFor(() -> recharge.paymentGroup.getChildCount() == 2);
		recharge.rechargeButton.performClick();
		assertEquals("请您填写充值金额！", ShadowToast.getTextOfLatestToast());
		recharge.amountInput.setText("0");
		recharge.rechargeButton.performClick();
		assertEquals("充值金额不能为0！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(recharge).getNextStartedActivity());

		app().userInfo.setUserId(7099);
		app().userInfo.setPhone("13700000099");
		RechargeActivity none = open(RechargeActivity.class);
		waitFor(() -> !none.rechargeButton.isEnabled());
		assertEquals(View.VISIBLE, none.emptyNumText.getVisibility());
	}

	@Test
	public void inviteShowsCodeAndSharesBySmsWechatAndWeibo() {
		addUser(123456789, "13700000028", "pw28");
		open(Edj_InitActivity.class); // the splash loads the server's config, its share text included
		waitFor(() -> !PrefsUtil.getString2("app_config", "shb_share_content").isEmpty());
		PersonnelListActivity list = open(PersonnelListActivity.class);
		list.findViewById(R.id.ll_invitefriend).performClick();
		Edj_LoginActivity login = (Edj_LoginActivity) next(list);
		type(login, R.id.et_username, "13700000028");
		type(login, R.id.et_pwd, "pw28");
		click(login, R.id.bt_login);
		waitFor(login::isFinishing);
		Edj_InviteFriendActivity invite = (Edj_InviteFriendActivity) next(login);
		assertEquals("3456789", textOf(invite.getWindow().getDecorView(), R.id.tv_inviteCode));
		invite.findViewById(R.id.iv_sms).performClick();
		Intent sms = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").contains("3456789"));

		invite.findViewById(R.id.iv_chat).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(0);
		idleFor(100);
		assertEquals(invite.getString(R.string.share_completed), ShadowToast.getTextOfLatestToast());

		invite.findViewById(R.id.iv_sina).performClick();
		Activity weibo = next(invite);
		assertTrue(((TextView) weibo.findViewById(R.id.share_editText)).getText().toString().contains("3456789"));
		weibo.findViewById(R.id.butt_right).performClick();
		idleFor(100);
		assertTrue(weibo.isFinishing());
	}

	@Test
	public void moreOpensItsScreensAndReportsTheServersNewerVersion() {
		Edj_MoreActivity more = open(Edj_MoreActivity.class);
		int[] rows = {R.id.rl_feedback, R.id.rl_use, R.id.rl_about, R.id.rl_usenotice};
		Class<?>[] screens = {Edj_FeedbackActivity.class, Edj_GuideActivity.class, Edj_AboutUsActivity.class, Edj_UseAgreementActivity.class};
		for (int i = 0; i < rows.length; i++) {
			more.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), started(more));
		}
		more.findViewById(R.id.rl_version).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("最新版本：V1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void feedbackWithPhotoReachesTheServerAndEmptyTextIsRefused() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "Android/data").mkdirs(); // as on a device
		Edj_FeedbackActivity feedback = open(Edj_FeedbackActivity.class);
		feedback.findViewById(R.id.bt_submit).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

		feedback.cameraImage.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // from the album
		shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
		shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK, cropped);
		assertEquals(View.VISIBLE, feedback.photoLayout.getVisibility());
		feedback.commentEdit.setText("司机很准时");
		feedback.findViewById(R.id.bt_submit).performClick();
		assertEquals("请输入您的手机/邮箱/QQ", ShadowToast.getTextOfLatestToast());
		feedback.emailEdit.setText("13700000001");
		int before = server.store.table("feedback").size();
		feedback.findViewById(R.id.bt_submit).performClick();
		waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject sent = server.store.table("feedback").get(before);
		assertEquals("司机很准时", sent.getString("description"));
		assertTrue(((byte[]) sent.get("photo")).length > 0);
		assertEquals(View.GONE, feedback.photoLayout.getVisibility());
	}

	@Test
	public void guideShowsItsTextAndAboutLinksStartTheirIntents() {
		Edj_GuideActivity guide = open(Edj_GuideActivity.class);
		ListView list = (ListView) guide.findViewById(R.id.listview);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(guide.getString(R.string.edj_manual_title1), textOf(list.getAdapter().getView(0, null, list), R.id.textView1));

		Edj_AboutUsActivity about = open(Edj_AboutUsActivity.class);
		about.findViewById(R.id.shcall).performClick();
		assertEquals(Intent.ACTION_DIAL, shadowOf(about).getNextStartedActivity().getAction());
		about.findViewById(R.id.shweb).performClick();
		Intent web = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		about.findViewById(R.id.shblog).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
	}

	@Test
	public void payScreenOpens() {
		Edj_PayActivity pay = open(Edj_PayActivity.class);
		assertEquals(0, ((ListView) pay.findViewById(R.id.lv_card)).getAdapter().getCount());
	}
}
