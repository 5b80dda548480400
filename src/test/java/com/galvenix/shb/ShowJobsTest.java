package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvenix.AppTestBase;
import com.galvenix.api.MessageEnvelope;
import com.galvenix.api.ShopDetail;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.jzb.JZ_PhotoActivity;
import com.galvenix.net.http.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ShowJobsTest extends AppTestBase {

	/** A paid order of the member with driver 101, as My orders lists it. */
	private static long putOrder(String member) {
		long id = server.store.nextId();
		JSONObject o = new JSONObject();
		o.put("memberid", member);
		o.put("clientid", Long.parseLong(member));
		o.put("sysmainid", id);
		o.put("sysbusmain", "order_d");
		o.put("actualmoney", "88");
		o.put("reporttype", "代驾收入");
		o.put("createdate", "2026-05-01 10:00:00");
		o.put("client_pay", "1");
		o.put("peoid", 101);
		o.put("peoname", "张师傅");
		server.store.table("orders").add(o);
		return id;
	}

	/** The order as the order lists hand it on. */
	private static ShopDetail order(long id, long member) {
		ShopDetail order = new ShopDetail();
		order.setCreateTime(id);
		order.setStartTime(member);
		order.setSummary("order_d");
		order.setLogo("代驾");
		MessageEnvelope driver = new MessageEnvelope();
		driver.setOwnerId(101);
		driver.setLabel("张师傅");
		order.getItems().add(driver);
		return order;
	}

	/** Opens the camera from the screen, lets its surface come up and takes n photos. */
	private static void takePhotos(Activity from, int button, int n) {
		assertTrue(from.findViewById(button).performClick());
		SHB_Camera camera = (SHB_Camera) next(from);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) ((ViewGroup) camera.findViewById(R.id.preciew)).getChildAt(0)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
		holder.emitSurfaceChanged(0, 480, 640);
		for (int i = 0; i < n; i++) {
			camera.findViewById(R.id.camera_photo).performClick();
		}
		assertEquals(n, camera.imageContainer.getChildCount());
		camera.imageContainer.getChildAt(0).findViewById(R.id.photoshare_item_delete).performClick();
		assertEquals(n - 1, camera.imagePaths.size());
		camera.findViewById(R.id.camera_ok).performClick();
		shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
		idleFor(10);
	}

	@Test
	public void postPhotosOfAnOrderFromMyOrders() {
		PrefsUtil.putString("shb_user_data", "shb_user_id", "6001");
		long id = putOrder("6001");
		ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class).setup();
		MyOrderActivity orders = c.get();
		waitFor(() -> orders.orders.size() == 1);
		ListView list = (ListView) orders.findViewById(R.id.list_order);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "YMImage").mkdirs();
		idleFor(10);
		list.getChildAt(0).findViewById(R.id.to_show_order).performClick();
		SHB_ToMakeShowActivity make = (SHB_ToMakeShowActivity) next(orders);
		takePhotos(make, R.id.iv_1, 3);
		assertEquals(2, make.imageContainer.getChildCount());
		make.imageContainer.getChildAt(0).findViewById(R.id.photoshare_item_delete).performClick();
		idleFor(10);
		assertEquals(1, make.imagePaths.size());
		((EditText) make.findViewById(R.id.content)).setText("师傅开车很稳，准时到达");
		make.findViewById(R.id.submit).performClick();
		waitFor(make::isFinishing);
		assertEquals("晒单成功", ShadowToast.getTextOfLatestToast());

		List<JSONObject> shows = server.store.table("ordershows");
		JSONObject show = shows.get(shows.size() - 1);
		assertEquals(String.valueOf(id), show.getString("oid"));
		assertEquals("师傅开车很稳，准时到达", show.getString("content"));
		assertEquals(1, show.getString("url").split(",").length);
		assertTrue(server.files.containsKey("files.example/" + show.getString("url")));
		assertTrue(server.store.table("orders").stream().anyMatch(o -> o.getLongValue("sysmainid") == id && o.getIntValue("showflag") == 1));
		c.pause().resume();
		idleFor(10);
		assertEquals("查看晒单", ((TextView) list.getChildAt(0).findViewById(R.id.to_show_order)).getText().toString());
	}

	private static byte[] jpeg() {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		return jpeg.toByteArray();
	}

	/** Another member's app posts n photos and a text for the order, through the app's own calls. */
	private static String post(long id, int n, String text) {
		String[] answer = new String[1];
		RequestParams photos = new RequestParams();
		for (int i = 0; i < n; i++) {
			photos.put("filePic[" + i + "]", new ByteArrayInputStream(jpeg()), "1.jpg");
		}
		photos.put("id", id + "");
		ServerApi.saveOrderShowPhoto(null, photos, new HttpCallback() {
			public void onSuccess(String t) {
				answer[0] = t;
			}
		});
		waitFor(() -> answer[0] != null);
		TreeMap<String, String> show = new TreeMap<String, String>();
		show.put("oid", id + "");
		show.put("content", text);
		show.put("serviceIds", "101");
		show.put("uid", "6001");
		show.put("title", "夜里叫的代驾");
		answer[0] = null;
		ServerApi.saveOrderShow(null, CommonUtil.encryptParams(show), new HttpCallback() {
			public void onSuccess(String t) {
				answer[0] = t;
			}
		});
		waitFor(() -> answer[0] != null);
		return answer[0];
	}

	@Test
	public void seeAnOrdersPostAndPageItsPhotos() {
		PrefsUtil.putString("shb_user_data", "shb_user_id", "6003");
		long id = putOrder("6003");
		assertTrue(post(id, 2, "车开得稳，服务周到").contains("success"));
		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		waitFor(() -> orders.orders.size() > 0);
		ListView list = (ListView) orders.findViewById(R.id.list_order);
		idleFor(10);
		TextView button = (TextView) list.getChildAt(0).findViewById(R.id.to_show_order);
		assertEquals("查看晒单", button.getText().toString());
		button.performClick();
		SHB_ToSeeShowActivity see = (SHB_ToSeeShowActivity) next(orders);
		EditText content = (EditText) see.findViewById(R.id.content);
		waitFor(() -> content.getText().length() > 0);
		assertEquals("车开得稳，服务周到", content.getText().toString());
		Gallery gallery = (Gallery) see.findViewById(R.id.galleryima);
		assertEquals(2, gallery.getCount());
		waitFor(() -> see.imageCache.get(see.imageUrls.get(0)) != null && see.imageCache.get(see.imageUrls.get(1)) != null);

		gallery.performItemClick(gallery.getSelectedView(), gallery.getSelectedItemPosition(), 0);
		SHB_PhotoActivity photos = (SHB_PhotoActivity) next(see);
		Gallery pager = (Gallery) photos.findViewById(R.id.galleryima);
		assertEquals(see.imageUrls, photos.photos);
		waitFor(() -> photos.pictureCache.get(photos.photos.get(1)) != null);
		pager.setSelection(1);
		idleFor(10);
		assertEquals(1, photos.selectedPosition);
		assertTrue(((BitmapDrawable) ((ImageView) pager.getSelectedView()).getDrawable()).getBitmap() == photos.pictureCache.get(photos.photos.get(1)));
	}

	@Test
	public void postFromTheShowScreenThenListAndOpenIt() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "YMImage").mkdirs();
		ShopDetail order = order(putOrder("6002"), 6002);
		server.store.table("users").add(new JSONObject().fluentPut("id", 6002).fluentPut("mobile", "13900006002").fluentPut("mname", "王女士"));
		Intent intent = new Intent().putExtra("ordersinfo", order).putExtra("show_order_tag", 1).putExtra("show_item_index", 0);
		SHB_ShowOrderActivity show = Robolectric.buildActivity(SHB_ShowOrderActivity.class, intent).setup().get();
		takePhotos(show, R.id.share_img, 3);
		assertEquals(2, show.imagePaths.size());
		((EditText) show.findViewById(R.id.edittitle)).setText("深夜代驾很放心");
		((EditText) show.findViewById(R.id.editcontent)).setText("司机准时到达，一路平稳");
		show.findViewById(R.id.butt_right).performClick();
		waitFor(show::isFinishing);
		assertEquals("晒单成功", ShadowToast.getTextOfLatestToast());

		SHB_ToSeeShowActivity see = Robolectric.buildActivity(SHB_ToSeeShowActivity.class, new Intent().putExtra("ordersinfo", order)).setup().get();
		waitFor(() -> see.imageUrls.size() == 2 && see.imageCache.get(see.imageUrls.get(1)) != null);
		Intent mine = new Intent().putExtra("userid", "6002").putExtra("type", 0);
		SHB_AllOrderActivity all = Robolectric.buildActivity(SHB_AllOrderActivity.class, mine).setup().get();
		waitFor(() -> all.orders.size() == 1);
		SHB_ShowOrderListActivity listed = Robolectric.buildActivity(SHB_ShowOrderListActivity.class, mine).setup().get();
		waitFor(() -> listed.orderList.size() == 1);
		ListView list = (ListView) listed.findViewById(R.id.list1);
		idleFor(10);
		assertEquals("深夜代驾很放心", ((TextView) list.getChildAt(0).findViewById(R.id.order_title)).getText().toString());
		assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.comm_num)).getText().toString());
		list.getChildAt(0).performClick();
		SHB_ShowOrderInfoActivity info = (SHB_ShowOrderInfoActivity) next(listed);
		assertEquals("司机准时到达，一路平稳", ((TextView) info.findViewById(R.id.order_content)).getText().toString());
		assertEquals("王女士", ((TextView) info.findViewById(R.id.order_name)).getText().toString());
		waitFor(() -> info.imageCache.get(info.imageUrls.get(0)) != null && info.imageCache.get(info.imageUrls.get(1)) != null);
	}

	@Test
	public void pageThroughAProvidersAlbum() {
		Intent album = new Intent().putExtra("photo_per_id", 2001L);
		JZ_PhotoActivity jz = Robolectric.buildActivity(JZ_PhotoActivity.class, album).setup().get();
		ViewPager pager = (ViewPager) jz.findViewById(R.id.photo_pager);
		waitFor(() -> pager.getAdapter().getCount() == 2);
		waitFor(() -> pager.getChildCount() > 0 && pager.getChildAt(0).findViewById(R.id.photo_loading).getVisibility() == View.GONE);
		pager.setCurrentItem(1);
		idleFor(300);
		assertEquals(1, pager.getCurrentItem());

		SHB_HallPhotoActivity hall = Robolectric.buildActivity(SHB_HallPhotoActivity.class, album).setup().get();
		ViewPager hallPager = (ViewPager) hall.findViewById(R.id.photo_pager);
		waitFor(() -> hallPager.getAdapter().getCount() == 2);
		waitFor(() -> hall.bitmapCache.size() == 2);
		assertEquals("http://photos.example/album/2.jpg", hall.photoItems.get(1).imageUrl);
		hallPager.setCurrentItem(1);
		idleFor(300);
		assertEquals(1, hallPager.getCurrentItem());

		// opened again, each album loads its pictures again
		ViewPager again = (ViewPager) Robolectric.buildActivity(JZ_PhotoActivity.class, album).setup().get().findViewById(R.id.photo_pager);
		waitFor(() -> again.getChildCount() > 0 && again.getChildAt(0).findViewById(R.id.photo_loading).getVisibility() == View.GONE);
		SHB_HallPhotoActivity hallAgain = Robolectric.buildActivity(SHB_HallPhotoActivity.class, album).setup().get();
		waitFor(() -> hallAgain.bitmapCache.size() == 2);
	}

	@Test
	public void postsNeedTextAndPhotosAndAnOrderIsPostedOnce() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "YMImage").mkdirs();
		long id = putOrder("6004");
		Intent intent = new Intent().putExtra("ordersinfo", order(id, 6004));
		SHB_ToMakeShowActivity make = Robolectric.buildActivity(SHB_ToMakeShowActivity.class, intent).setup().get();
		make.findViewById(R.id.submit).performClick();
		assertEquals("请填写不少于五个字的评价", ShadowToast.getTextOfLatestToast());
		((EditText) make.findViewById(R.id.content)).setText("服务很好很满意");
		make.findViewById(R.id.submit).performClick();
		assertEquals("您还没有上传图片", ShadowToast.getTextOfLatestToast());

		SHB_ShowOrderActivity show = Robolectric.buildActivity(SHB_ShowOrderActivity.class, intent).setup().get();
		((EditText) show.findViewById(R.id.edittitle)).setText("好");
		((EditText) show.findViewById(R.id.editcontent)).setText("很好");
		show.findViewById(R.id.butt_right).performClick();
		assertTrue(ShadowToast.showedToast("标题长度4-20个字之间") && ShadowToast.showedToast("内容长度5-100个字之间"));
		assertEquals("您还没有上传图片", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.store.table("showphotos").stream().filter(p -> String.valueOf(id).equals(p.getString("oid"))).count());

		assertTrue(post(id, 1, "第一次晒单的内容").contains("success"));
		takePhotos(make, R.id.iv_1, 2);
		make.findViewById(R.id.submit).performClick();
		waitFor(() -> "已晒单无法重复提交".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.store.table("ordershows").stream().filter(p -> String.valueOf(id).equals(p.getString("oid"))).count());
	}

	@Test
	public void anOrderOrMemberWithoutPostsShowsNone() {
		Robolectric.buildActivity(SHB_ToSeeShowActivity.class, new Intent().putExtra("ordersinfo", order(putOrder("6005"), 6005))).setup();
		waitFor(() -> "暂无晒单内容".equals(ShadowToast.getTextOfLatestToast()));
		Intent mine = new Intent().putExtra("userid", "6005").putExtra("type", 0);
		SHB_ShowOrderListActivity listed = Robolectric.buildActivity(SHB_ShowOrderListActivity.class, mine).setup().get();
		waitFor(() -> listed.emptyView.getVisibility() == View.VISIBLE);
		assertEquals("暂无晒单记录", listed.emptyView.getText().toString());
		Robolectric.buildActivity(SHB_AllOrderActivity.class, mine).setup();
		waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
	}
}
