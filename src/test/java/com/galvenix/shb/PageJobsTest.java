package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.AppTestBase;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.HttpUtil;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.driverhire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PageJobsTest extends AppTestBase {

	@Test
	public void signInMarksTodayOnceAndMonthsReload() {
		app().userInfo.setUserId(59);
		SHB_SignInActivity sign = Robolectric.buildActivity(SHB_SignInActivity.class).setup().get();
		TextView note = (TextView) sign.findViewById(R.id.tv_e_gold);
		waitFor(() -> note.getText().length() > 0);
		assertEquals("本月已签到0天", note.getText().toString());
		sign.findViewById(R.id.bt_sign_in).performClick();
		waitFor(() -> "本月已签到1天".equals(note.getText().toString()));
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), sign.signedDays.get(0).toString().substring(0, 10));
		sign.findViewById(R.id.bt_sign_in).performClick();
		waitFor(() -> "当天已经签到".equals(ShadowToast.getTextOfLatestToast()));
		sign.findViewById(R.id.iv_last).performClick();
		waitFor(() -> "本月已签到0天".equals(note.getText().toString()));
		sign.findViewById(R.id.iv_next).performClick();
		waitFor(() -> "本月已签到1天".equals(note.getText().toString()));
	}

	@Test
	public void newsListFromServerAndItemOpensItsPage() {
		SHB_NewsTitleActivity list = Robolectric.buildActivity(SHB_NewsTitleActivity.class).setup().get();
		ListView view = (ListView) list.findViewById(R.id.list1);
		waitFor(() -> view.getChildCount() == 3);
		assertEquals("如何挑选合适的月嫂", ((TextView) view.getChildAt(1).findViewById(R.id.zixun_title)).getText().toString());
		assertEquals("2024-05-12 14:00:00", ((TextView) view.getChildAt(1).findViewById(R.id.zixun_con)).getText().toString());
		view.getChildAt(1).performClick();
		SHB_NewsActivity item = (SHB_NewsActivity) next(list);
		assertEquals("如何挑选合适的月嫂", ((TextView) item.findViewById(R.id.shb_news_title_text)).getText().toString());
		assertTrue(((TextView) item.findViewById(R.id.shb_news_content_text)).getText().toString().startsWith("挑选月嫂时"));
		waitFor(() -> loaded((ImageView) item.findViewById(R.id.shb_news_image)));
		item.findViewById(R.id.butt_right).performClick();
		assertEquals("如何挑选合适的月嫂：看证书，也看口碑。", shadowOf(item).getNextStartedActivity().getStringExtra("sms_body"));
	}

	@Test
	public void inviteShowsCodeAndSharesBySmsWechatAndWeibo() {
		PrefsUtil.putString("shb_user_data", "shb_user_id", "201412345678");
		NewInviteActivity invite = Robolectric.buildActivity(NewInviteActivity.class).setup().get();
		assertEquals("2345678", ((TextView) invite.findViewById(R.id.tv_inviteCode)).getText().toString());
		invite.findViewById(R.id.iv_sms).performClick();
		assertEquals("我在用生活帮找家政服务，注册时填写邀请码 2345678 有优惠，快来试试吧！", shadowOf(invite).getNextStartedActivity().getStringExtra("sms_body"));
		invite.findViewById(R.id.iv_chat).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		idleFor(10);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		invite.findViewById(R.id.iv_sina).performClick();
		Activity weibo = next(invite);
		assertEquals("分享到新浪微博", ((TextView) weibo.findViewById(R.id.title)).getText().toString());
		((TextView) weibo.findViewById(R.id.share_editText)).setText("");
		weibo.findViewById(R.id.butt_right).performClick();
		idleFor(10);
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		((TextView) weibo.findViewById(R.id.share_editText)).setText("邀请码 2345678");
		weibo.findViewById(R.id.butt_right).performClick();
		idleFor(10);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(weibo.isFinishing());
	}

	@Test
	public void feedbackWithPhotoPreviewReachesServerAndEmptyTextIsRefused() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "Android/data").mkdirs();
		app().userInfo.setUserId(62);
		NewFeedbackActivity feedback = Robolectric.buildActivity(NewFeedbackActivity.class).setup().get();
		feedback.findViewById(R.id.bt_submit).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		feedback.findViewById(R.id.iv_camera).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(feedback).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(feedback).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		assertEquals(View.VISIBLE, feedback.findViewById(R.id.rl_photo).getVisibility());
		feedback.findViewById(R.id.iv_shaidan).performClick();
		NewImageViewActivity preview = (NewImageViewActivity) next(feedback);
		assertEquals(400, preview.imageView.getBackground().getIntrinsicWidth());
		((TextView) feedback.findViewById(R.id.ed_comment)).setText("下单页面打不开");
		((TextView) feedback.findViewById(R.id.et_email)).setText("user@example.com");
		feedback.findViewById(R.id.bt_submit).performClick();
		waitFor(feedback::isFinishing);
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		JSONObject sent = server.store.table("feedback").get(server.store.table("feedback").size() - 1);
		assertEquals("62", sent.getString("userId"));
		assertEquals("下单页面打不开", sent.getString("text"));
		assertTrue(sent.getBytes("photo").length > 0);
	}

	@Test
	public void olderFeedbackReachesHelpCentreAndEmptyTextIsRefused() {
		app().userInfo.setUserId(63);
		SHB_FeedBack feedback = Robolectric.buildActivity(SHB_FeedBack.class).setup().get();
		feedback.findViewById(R.id.submit).performClick();
		assertEquals(feedback.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
		((TextView) feedback.findViewById(R.id.editText2)).setText("希望增加夜间保洁");
		((TextView) feedback.findViewById(R.id.editText3)).setText("13800000063");
		((TextView) feedback.findViewById(R.id.shfeedemail2)).setText("user@example.com");
		feedback.findViewById(R.id.submit).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("添加成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		JSONObject sent = server.store.table("feedback").get(server.store.table("feedback").size() - 1);
		assertEquals("希望增加夜间保洁", sent.getString("text"));
		assertEquals("13800000063", sent.getString("mobile"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(10);
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void aboutLinksStartTheirIntentsAndGuideListsItsEntries() {
		NewAboutUsActivity about = Robolectric.buildActivity(NewAboutUsActivity.class).setup().get();
		assertEquals(CommonUtil.shRevision, ((TextView) about.findViewById(R.id.shversion)).getText().toString());
		about.findViewById(R.id.shcall).performClick();
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:95081", call.getAction() + " " + call.getData());
		about.findViewById(R.id.shweb).performClick();
		assertEquals("http://www.service.example", shadowOf(about).getNextStartedActivity().getData().toString());
		about.findViewById(R.id.shblog).performClick();
		assertEquals("http://weibo.example/shb", shadowOf(about).getNextStartedActivity().getData().toString());
		about.findViewById(R.id.butt_left).performClick();
		assertTrue(about.isFinishing());

		NewUseGuideActivity guide = Robolectric.buildActivity(NewUseGuideActivity.class).setup().get();
		ListView entries = (ListView) guide.findViewById(R.id.listview);
		assertEquals(8, entries.getAdapter().getCount());
		assertEquals(guide.getString(R.string.shb_manual_title1), ((TextView) entries.getChildAt(0).findViewById(R.id.textView1)).getText().toString());
		assertEquals(guide.getString(R.string.shb_manual_content1), ((TextView) entries.getChildAt(0).findViewById(R.id.textView2)).getText().toString());
	}

	@Test
	public void pricePageLoadsTheServersUrlAndAgreementPagesShow() {
		app().pageIndex = 1299;
		locate(39.916, 116.406, "北京市");
		SHB_PriceWebActivity price = Robolectric.buildActivity(SHB_PriceWebActivity.class).setup().get();
		waitFor(() -> shadowOf(price.webView).getLastLoadedUrl() != null);
		String url = shadowOf(price.webView).getLastLoadedUrl();
		assertEquals("http://agreement.example/price/jz_1299.html", url);
		assertTrue(HttpUtil.httpGet(url, null, null).contains("每小时35元"));

		SHB_WebActivity web = Robolectric.buildActivity(SHB_WebActivity.class).setup().get();
		waitFor(() -> shadowOf(web.webView).getLastLoadedUrl() != null);
		assertTrue(HttpUtil.httpGet(shadowOf(web.webView).getLastLoadedUrl(), null, null).contains("用户使用协议"));

		SHB_ProtocolActivity protocol = Robolectric.buildActivity(SHB_ProtocolActivity.class).setup().get();
		assertEquals("用户使用协议", ((TextView) protocol.findViewById(R.id.title)).getText().toString());
		protocol.findViewById(R.id.butt_left).performClick();
		assertTrue(protocol.isFinishing());
	}

	@Test
	public void feedbackRefusesShortTextAndMissingOrBadEmailWithoutSending() {
		int sent = server.store.table("feedback").size();
		NewFeedbackActivity feedback = Robolectric.buildActivity(NewFeedbackActivity.class).setup().get();
		TextView comment = (TextView) feedback.findViewById(R.id.ed_comment), email = (TextView) feedback.findViewById(R.id.et_email);
		comment.setText("很好");
		feedback.findViewById(R.id.bt_submit).performClick();
		assertEquals("请输入您的邮箱", ShadowToast.getTextOfLatestToast());
		email.setText("user@");
		feedback.findViewById(R.id.bt_submit).performClick();
		assertEquals("邮箱格式不正确，请重新填写", ShadowToast.getTextOfLatestToast());
		email.setText("user@example.com");
		feedback.findViewById(R.id.bt_submit).performClick();
		assertEquals("反馈内容不能小于5个字符", ShadowToast.getTextOfLatestToast());

		SHB_FeedBack older = Robolectric.buildActivity(SHB_FeedBack.class).setup().get();
		((TextView) older.findViewById(R.id.editText2)).setText("希望增加夜间保洁");
		((TextView) older.findViewById(R.id.shfeedemail2)).setText("user@");
		older.findViewById(R.id.submit).performClick();
		assertEquals("", ((TextView) older.findViewById(R.id.shfeedemail2)).getText().toString());
		assertEquals(older.getString(R.string.checkemail), ((TextView) older.findViewById(R.id.shfeedemail2)).getHint().toString());
		idleFor(500);
		assertEquals(sent, server.store.table("feedback").size());
	}
}
