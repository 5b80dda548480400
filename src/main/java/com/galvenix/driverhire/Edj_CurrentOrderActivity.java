/*
 * Shows the user's current order on a Baidu map. onCreate sets the layout, finds the views, zooms
 * to level 14, places a marker at EdjApp's stored latitude and longitude, and requests the order
 * using the user's id and phone. OrderCallback shows the loading dialog while the request runs and
 * turns the reply into messages for OrderHandler. Message 1 carries the first parsed UserProfile,
 * and message 2 signals an empty list, a parse error or a failed request. The refresh icon repeats
 * the request, and the call button dials callNumber with callId.
 */
package com.galvenix.driverhire;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.galvenix.activity.BaseMapActivity;
import com.galvenix.api.UserProfile;
import com.galvenix.api.model.TripListParser;
import com.galvenix.app.EdjApp;
import com.galvenix.calllog.CallLogManager;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.ServerApi;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.TreeMap;

public class Edj_CurrentOrderActivity extends BaseMapActivity implements
		View.OnClickListener {
	private TextView titleText;
	private Button backButton;
	private Button rightButton;
	private MapView mapView;
	BaiduMap baiduMap;
	LatLng location;
	HeadImageView driverHead;
	TextView serviceNameText;
	Button callButton;
	TextView statusTimeText;
	RelativeLayout driverInfoLayout;
	RelativeLayout orderInfoLayout;
	/**
	 * callId and callNumber are what the call button passes to CallLogManager.startCall; until
	 * they are set, they are 0 and the empty string.
	 */
	long callId = 0;
	String callNumber = "";
	Marker marker;
	private ImageView refreshIcon;
	private long userId;
	private String userPhone;

	/**
	 * Created with the activity on the main thread, so messages sent from OrderCallback are
	 * handled there.
	 */
	private Handler orderHandler = new OrderHandler(Edj_CurrentOrderActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_dj_current_order);
		// Views must be found before the map is read from mapView below, and initMap needs
		// baiduMap, so it runs after getMap.
		initViews();

		baiduMap = mapView.getMap();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		baiduMap.setMapStatus(msu);

		userId = edjApp.userInfo.getUserId();
		userPhone = edjApp.userInfo.getPhone();
		initMap();
		requestOrder(userId, userPhone);
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title);
		backButton = (Button) findViewById(R.id.butt_left);
		rightButton = (Button) findViewById(R.id.butt_right);
		titleText.setText("代驾当前订单");
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		mapView = (MapView) findViewById(R.id.mapview);

		driverHead = (HeadImageView) findViewById(R.id.imageView1);
		serviceNameText = (TextView) findViewById(R.id.order_service_name);
		callButton = (Button) findViewById(R.id.order_call);
		statusTimeText = (TextView) findViewById(R.id.order_status_time);
		refreshIcon = (ImageView) findViewById(R.id.iv_refresh);
		refreshIcon.setOnClickListener(this);
		callButton.setOnClickListener(this);
		// setOnClickListener made the button clickable, so this line must come after it to leave
		// the button disabled.
		callButton.setClickable(false);

		driverInfoLayout = (RelativeLayout) findViewById(R.id.djdriver_info);
		orderInfoLayout = (RelativeLayout) findViewById(R.id.djorder_info);
		// Both info panels start hidden.
		driverInfoLayout.setVisibility(View.GONE);
		orderInfoLayout.setVisibility(View.GONE);

	}

	private void initMap() {

		// Uses EdjApp's static coordinates as they are when the screen opens; the marker is placed
		// once and not moved anywhere in this class.
		location = new LatLng(EdjApp.latitude, EdjApp.longitude);
		BitmapDescriptor myLocationMark = BitmapDescriptorFactory
				.fromResource(R.drawable.shb_my_current);
		MarkerOptions overlayOptions = new MarkerOptions().position(location)
				.icon(myLocationMark).zIndex(5);
		marker = (Marker) (baiduMap.addOverlay(overlayOptions));

		MapStatusUpdate statusUpdate = MapStatusUpdateFactory
				.newLatLng(location);
		baiduMap.animateMapStatus(statusUpdate);
		baiduMap
				.setOnMapLoadedCallback(new OrderMapLoadedListener(Edj_CurrentOrderActivity.this));
	}

	// 在标记上方显示信息窗口
	void showInfoWindow(Marker mMarker, String strInfo) {

		// The button is rendered into a bitmap by fromView and used as the info window's content.
		Button button = new Button(this);
		button.setDrawingCacheEnabled(true);
		button.setBackgroundResource(R.drawable.shb_dj_back);
		button.setText(strInfo);
		button.setTextColor(this.getResources().getColor(R.color.white));
		BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(button);
		LatLng latLng = mMarker.getPosition();
		Projection projection = baiduMap.getProjection();
		// If the map has no projection yet, nothing is shown.
		if (null == projection) {
			return;
		}
		Point point = projection.toScreenLocation(latLng);

		// Lifts the anchor 10 pixels on screen and converts it back to map coordinates; for
		// example, a marker drawn at y 500 gets its window at y 490.
		point.y -= 10;
		latLng = baiduMap.getProjection().fromScreenLocation(point);
		// 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
		InfoWindow mInfoWindow = new InfoWindow(descriptor, latLng, 0, null);

		// 显示InfoWindow
		baiduMap.showInfoWindow(mInfoWindow);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Exceptions during teardown are swallowed so that a map that is already gone does not
		// crash the close; the same pattern is used in onPause and onResume.
		try {
			// 退出时销毁定位
			baiduMap.setMyLocationEnabled(false);
			mapView.onDestroy();
			mapView = null;
		} catch (Exception ex) {

		}
	}

	@Override
	protected void onPause() {
		try {
			mapView.onPause();
		} catch (Exception ex) {

		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		try {
			mapView.onResume();
		} catch (Exception ex) {

		}
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void requestOrder(long userId, String userPhone) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		// cId is the user id as decimal text and cm is the phone; the TreeMap orders them cId then
		// cm before encryption.
		params.put("cId", new StringBuilder(String.valueOf(userId))
				.toString());
		params.put("cm", userPhone);
		// No context is passed here; the loading dialog comes from OrderCallback.onStart instead.
		ServerApi.getCurrentOrder(null, CommonUtil.encryptParams(params),
				new OrderCallback());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butt_left:
			finish();
			break;
		case R.id.order_call:
			CallLogManager.startCall(this, callNumber, new StringBuilder(
					String.valueOf(callId)).toString(), "", false, 1515, 9);
			break;
		case R.id.iv_refresh:
			requestOrder(userId, userPhone);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on Back and still passes the key on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private class OrderCallback extends HttpCallback {
		@Override
		public void onStart() {
			LoadingDialog.show(Edj_CurrentOrderActivity.this, "加载中.......");
			DebugLog.log("开始");
			super.onStart();
		}

		@Override
		public void onFinish() {
			// The dialog closes only when LoadingDialog's handler processes the message, not
			// during this call.
			LoadingDialog.dismiss(Edj_CurrentOrderActivity.this);
			DebugLog.log("完成");
			super.onFinish();
		}

		@Override
		public void onSuccess(String data) {
			try {
				// Null or empty data sends no message, so the screen keeps its current state; data
				// that fails to parse sends message 2 through the catch.
				if (!TextUtils.isEmpty(data)) {
					ArrayList<UserProfile> users = TripListParser.parseList(data);

					if (users != null && users.size() > 0) {
						// Only the first parsed order is used.
						UserProfile user = users.get(0);
						Message msg = orderHandler.obtainMessage();
						msg.what = 1;
						msg.obj = user;
						orderHandler.sendMessage(msg);
					} else {
						Message msg = orderHandler.obtainMessage();
						msg.what = 2;
						orderHandler.sendMessage(msg);
					}
				}
			} catch (Exception e) {
				Message msg = orderHandler.obtainMessage();
				msg.what = 2;
				orderHandler.sendMessage(msg);
			}
			DebugLog.log("成功：" + data);
			super.onSuccess(data);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			// A failed request is reported the same way as having no order.
			Message msg = orderHandler.obtainMessage();
			msg.what = 2;
			orderHandler.sendMessage(msg);
			DebugLog.log("失败：" + content);
			super.onFailure(error, content);
		}

	}
}
