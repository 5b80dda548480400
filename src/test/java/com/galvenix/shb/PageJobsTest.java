package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.AppTestBase;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.driverhire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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
}
