package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvenix.AppTestBase;
import com.galvenix.api.CommentSummary;
import com.galvenix.api.ShopDetail;
import com.galvenix.api.model.OrderListParser;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.driverhire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RatingJobsTest extends AppTestBase {

	/** A paid home-services order of the member, served by the provider, as the server keeps it. */
	private static JSONObject putOrder(String member, long provider, String name) {
		JSONObject o = new JSONObject().fluentPut("memberid", member).fluentPut("sysmainid", server.store.nextId())
				.fluentPut("sysbusmain", "order_f").fluentPut("actualmoney", "70").fluentPut("reporttype", "小时工收入")
				.fluentPut("createdate", "2026-05-01 10:00:00").fluentPut("client_pay", "1").fluentPut("peoid", provider).fluentPut("peoname", name);
		server.store.table("orders").add(o);
		return o;
	}

	private static void putRating(long provider, Object order, int remark, String content) {
		server.store.table("evaluations").add(new JSONObject().fluentPut("id", server.store.nextId()).fluentPut("target_id", provider)
				.fluentPut("target_name", "师傅" + provider).fluentPut("order_id", order).fluentPut("customer_id", "1").fluentPut("remark", remark)
				.fluentPut("content", content).fluentPut("create_time", "2026-05-02 09:00:00"));
	}

	private static JSONObject rating(Object order) {
		return server.store.table("evaluations").stream().filter(e -> String.valueOf(order).equals(e.getString("order_id"))).findFirst().orElse(null);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static TextView text(View v, int id) {
		return (TextView) v.findViewById(id);
	}

	/** My orders with the member's orders loaded and laid out. */
	private static ActivityController<MyOrderActivity> myOrders(String member) {
		PrefsUtil.putString("shb_user_data", "shb_user_id", member);
		ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class).setup();
		waitFor(() -> c.get().orders.size() == 1);
		idleFor(10);
		return c;
	}

	@Test
	public void rateAPaidOrderFromMyOrders() {
		JSONObject order = putOrder("5101", 7101, "张阿姨");
		ActivityController<MyOrderActivity> c = myOrders("5101");
		ListView list = (ListView) c.get().findViewById(R.id.list_order);
		assertEquals("评价", text(list.getChildAt(0), R.id.to_see_comm).getText().toString());
		list.getChildAt(0).findViewById(R.id.to_see_comm).performClick();
		SHB_ToMakeCommActivity m = (SHB_ToMakeCommActivity) next(c.get());
		assertEquals("代驾司机：张阿姨", text(m.getWindow().getDecorView(), R.id.order_name).getText().toString());
		m.findViewById(R.id.submit).performClick();
		assertEquals("请填写不少于五个字的评价", ShadowToast.getTextOfLatestToast());
		m.findViewById(R.id.radio_middle).performClick();
		type(m, R.id.content, "准时到，打扫得还算干净");
		m.findViewById(R.id.submit).performClick();
		waitFor(m::isFinishing);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		JSONObject e = rating(order.get("sysmainid"));
		assertEquals("2", e.getString("remark"));
		assertEquals("准时到，打扫得还算干净", e.getString("content"));
		assertEquals("7101", e.getString("target_id"));

		c.pause().resume();
		idleFor(10);
		assertEquals("查看评价", text(list.getChildAt(0), R.id.to_see_comm).getText().toString());
		assertEquals(1, myOrders("5101").get().adapter.orders.stream().filter(o -> ((ShopDetail) o).getDetail().getFlag() == 1).count());
	}

	@Test
	public void readARatedOrdersRating() {
		JSONObject order = putOrder("5201", 7201, "陈师傅").fluentPut("hremarkflag", 1);
		putRating(7201, order.get("sysmainid"), 3, "做饭好吃，很满意");
		ActivityController<MyOrderActivity> c = myOrders("5201");
		View row = ((ListView) c.get().findViewById(R.id.list_order)).getChildAt(0);
		assertEquals("查看评价", text(row, R.id.to_see_comm).getText().toString());
		row.findViewById(R.id.to_see_comm).performClick();
		SHB_ToSeeCommActivity s = (SHB_ToSeeCommActivity) next(c.get());
		waitFor(() -> s.contentEdit.getText().length() > 0);
		assertEquals("做饭好吃，很满意", s.contentEdit.getText().toString());
		assertTrue(((RadioButton) s.findViewById(R.id.radio_good)).isChecked());
		assertEquals(View.GONE, s.findViewById(R.id.submit).getVisibility());
	}

	private static Intent rateIntent(JSONObject order, int isComment) throws Exception {
		ShopDetail detail = (ShopDetail) OrderListParser.parseOrderList(new JSONObject().fluentPut("ret", "success")
				.fluentPut("list", Collections.singletonList(order)).toJSONString()).get(0);
		return new Intent(app(), SHB_ToCommActivity.class).putExtra("ordersinfo", detail).putExtra("iscomment", isComment);
	}

	@Test
	public void rateAProviderInDetailAndListOnesRatings() throws Exception {
		JSONObject order = putOrder("5301", 7301, "刘师傅");
		SHB_ToCommActivity t = Robolectric.buildActivity(SHB_ToCommActivity.class, rateIntent(order, 0)).setup().get();
		assertEquals("刘师傅", text(t.getWindow().getDecorView(), R.id.username).getText().toString());
		((RatingBar) t.findViewById(R.id.ratingBar2)).setRating(3);
		t.findViewById(R.id.feed_back).performClick();
		t.popupView.findViewById(R.id.bad_feed_back).performClick();
		idleFor(10);
		assertEquals(t.getString(R.string.shb_feedback_bad_text), text(t.getWindow().getDecorView(), R.id.feedbacktext).getText().toString());
		t.findViewById(R.id.submit).performClick();
		assertEquals("请填写您的评价内容", ShadowToast.getTextOfLatestToast());
		type(t, R.id.content, "来晚了半小时");
		t.findViewById(R.id.submit).performClick();
		waitFor(t::isFinishing);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		JSONObject e = rating(order.get("sysmainid"));
		assertEquals("1", e.getString("remark"));
		assertEquals("5/3/5", e.getString("service_level") + "/" + e.getString("response") + "/" + e.getString("manner"));

		SHB_ToCommActivity seen = Robolectric.buildActivity(SHB_ToCommActivity.class, rateIntent(order, 1)).setup().get();
		waitFor(() -> text(seen.getWindow().getDecorView(), R.id.feed_back_content).length() > 0);
		assertEquals("来晚了半小时", text(seen.getWindow().getDecorView(), R.id.feed_back_content).getText().toString());
		assertEquals(3, ((RatingBar) seen.findViewById(R.id.ratingBar2)).getRating(), 0);

		app().userInfo.setUserId(5301);
		SHB_ToComm_ManagerActivity mine = Robolectric.buildActivity(SHB_ToComm_ManagerActivity.class).setup().get();
		waitFor(() -> mine.dataList.size() == 1);
		idleFor(10);
		View row = ((ListView) mine.findViewById(R.id.list1)).getChildAt(0);
		assertEquals("刘师傅", text(row, R.id.username).getText().toString());
		assertEquals("差评", text(row, R.id.feedbacktext).getText().toString());
		assertEquals("来晚了半小时", text(row, R.id.content).getText().toString());
		assertEquals("小时工", text(row, R.id.service_type).getText().toString());
		mine.findViewById(R.id.tv_service2me).performClick();
		waitFor(() -> "加载完毕".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, mine.dataList.size());
	}

	@Test
	public void zeroStarsAndASecondRatingOfAnOrderAreRefused() throws Exception {
		JSONObject order = putOrder("5501", 7501, "赵师傅");
		putRating(7501, order.get("sysmainid"), 3, "很好很满意的服务");
		int ratings = server.store.table("evaluations").size();
		SHB_ToCommActivity t = Robolectric.buildActivity(SHB_ToCommActivity.class, rateIntent(order, 0)).setup().get();
		((RatingBar) t.findViewById(R.id.ratingBar1)).setRating(0);
		type(t, R.id.content, "还可以吧");
		t.findViewById(R.id.submit).performClick();
		assertEquals("请评价服务水平", ShadowToast.getTextOfLatestToast());
		((RatingBar) t.findViewById(R.id.ratingBar1)).setRating(4);
		t.findViewById(R.id.submit).performClick();
		waitFor(() -> "已评论无法重复提交".equals(ShadowToast.getTextOfLatestToast()));

		SHB_ToMakeCommActivity m = Robolectric.buildActivity(SHB_ToMakeCommActivity.class,
				new Intent(app(), SHB_ToMakeCommActivity.class).putExtras(rateIntent(order, 0))).setup().get();
		type(m, R.id.content, "准时到，很满意的");
		ShadowToast.reset();
		m.findViewById(R.id.submit).performClick();
		waitFor(() -> "已评论无法重复提交".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(t.isFinishing() || m.isFinishing());
		assertEquals(ratings, server.store.table("evaluations").size());
	}

	@Test
	public void allRatingsOfAProviderByKindAndTheCommentList() {
		int[] remarks = {3, 3, 2, 1};
		for (int r : remarks) putRating(7401, server.store.nextId(), r, "评价" + r);
		Intent i = new Intent(app(), SHB_AllCommentActivity.class).putExtra("userid", "7401").putExtra("serComment", new CommentSummary(4, 2, 1, 1));
		SHB_AllCommentActivity a = Robolectric.buildActivity(SHB_AllCommentActivity.class, i).setup().get();
		waitFor(() -> a.allComments.size() == 4);
		assertEquals("4 2 1 1 50%", String.join(" ", count(a, R.id.shb_tv_allcommentcount), count(a, R.id.shb_tv_goodcount),
				count(a, R.id.shb_tv_normalcount), count(a, R.id.shb_tv_badcount), count(a, R.id.shb_tv_degree)));
		a.findViewById(R.id.shb_ll_bad).performClick();
		waitFor(() -> a.badComments.size() == 1);
		a.findViewById(R.id.shb_ll_normal).performClick();
		waitFor(() -> a.normalComments.size() == 1);
		a.findViewById(R.id.shb_ll_good).performClick();
		waitFor(() -> a.goodComments.size() == 2);
		assertEquals("评价3", ((com.galvenix.api.OrderItem) a.goodComments.get(1)).getOrderNo());
		a.findViewById(R.id.shb_ll_bad).performClick();
		a.findViewById(R.id.shb_ll_normal).performClick(); // the bad page comes back after this
		answered();
		assertEquals(1, a.normalComments.size());

		SHB_CommentListActivity l = Robolectric.buildActivity(SHB_CommentListActivity.class,
				new Intent(app(), SHB_CommentListActivity.class).putExtra("userid", "7401").putExtra("type", 2)).setup().get();
		waitFor(() -> l.comments.size() == 1);
		idleFor(10);
		assertEquals("评价2", text(((ListView) l.findViewById(R.id.listview)).getChildAt(0), R.id.shb_tv_content).getText().toString());
		SHB_CommentListActivity none = Robolectric.buildActivity(SHB_CommentListActivity.class,
				new Intent(app(), SHB_CommentListActivity.class).putExtra("userid", "7499")).setup().get();
		waitFor(() -> none.emptyView.getVisibility() == View.VISIBLE);
		assertEquals("暂无评价记录", none.emptyView.getText().toString());
	}

	private static String count(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
