package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvenix.AppTestBase;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.driverhire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ShowJobsTest extends AppTestBase {

	/** A paid order of member 6001 with driver 101, as My orders lists it. */
	private static long putOrder() {
		long id = server.store.nextId();
		JSONObject o = new JSONObject();
		o.put("memberid", "6001");
		o.put("clientid", 6001);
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

	/** waitFor with more time: the machine's load can slow the first answers. */
	static void await(BooleanSupplier done) {
		for (int i = 0;; i++) {
			try {
				waitFor(done);
				return;
			} catch (AssertionError e) {
				if (i == 5) throw e;
			}
		}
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
	public void j55PostPhotosOfAnOrderFromMyOrders() {
		PrefsUtil.putString("shb_user_data", "shb_user_id", "6001");
		long id = putOrder();
		ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class).setup();
		MyOrderActivity orders = c.get();
		await(() -> orders.orders.size() == 1);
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
		await(make::isFinishing);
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
}
