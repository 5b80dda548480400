/*
 * Lists the user's order history one page at a time. onCreate builds the list with a hidden
 * loading footer, reads the user id from preferences and requests page 1 of type all.
 * OrderCallback advances page on each non-empty result and posts the parsed list to the handler.
 * On each resume, values stored in the shb_order_tag or shb_show_order_tag preference group are
 * parsed into index and state fields, and a message is posted to the handler. A broadcast
 * receiver, registered on resume and removed on destroy, clears the list and reloads from page 1.
 * The hardware back key erases the stored values before closing.
 */
package com.galvenix.driverhire;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.adapter.OrderAdapter;
import com.galvenix.api.ShopDetail;
import com.galvenix.api.model.OrderListParser;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;

public class Edj_MyOrderActivity extends BaseActivity implements OnClickListener {
	private TextView titleText;
	private Button backButton;
	private int orderTag = 0;
	/**
	 * Next page to request. It starts at 1, is advanced by OrderCallback only after a non-empty
	 * page, and is reset to 1 by the refresh broadcast.
	 */
	int page = 1;
	private int pageSize = 10;
	TextView footerText;
	/**
	 * Set false when a scroll starts a load and true again in OrderCallback.onFinish, so repeated
	 * scroll events do not stack requests while one is pending.
	 */
	private boolean canLoadMore = true;
	View footerView;
	private ListView orderList;
	ArrayList orders = new ArrayList();
	private Handler handler = new MyOrderHandler(this);
	/**
	 * Row state and row index parsed from preferences on resume; orderIndex and showOrderIndex
	 * pick which entry of orders applyOrderDetail and applyShowOrder change.
	 */
	private int orderIs;
	private int showOrderIs;
	private int orderIndex;
	private int showOrderIndex;
	private RefreshReceiver refreshReceiver;
	OrderAdapter orderAdapter;
	LayoutInflater inflater;
	View progressView;
	TextView noDataText;
	private String userId = "0";
	
	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void getIntentData() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_myorder2);
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("历史订单");
		noDataText=(TextView)findViewById(R.id.tv_nodata);
		backButton = (Button) findViewById(R.id.butt_left);
		backButton.setOnClickListener(this);
		inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.shb_order_list_footer, null);
		footerView.setBackgroundColor(getResources().getColor(R.color.list_item_bg_normal));
		footerText = (TextView)footerView.findViewById(R.id.updata_button);
		footerText.setText(R.string.updata_bt_main);
		progressView = footerView.findViewById(R.id.Progress_view);
		orderList = (ListView)findViewById(R.id.list_order);
		orderAdapter = new OrderAdapter(this, orders, orderTag); 
		// The footer is added before setAdapter, which older ListView versions require, and it
		// stays invisible until a scroll starts loading more.
		footerView.setVisibility(View.INVISIBLE);
		orderList.addFooterView(footerView);
		orderList.setAdapter(orderAdapter);
		orderList.setOnScrollListener(new OrderScrollListener());
		//读取登录用户ID
        userId = PrefsUtil.getString2("shb_user_data", "shb_user_id");
		loadOrders(userId, "all", page, pageSize);
	}

	public void loadOrders(String userId, String t, int pn, int ps){
		TreeMap m = new TreeMap();
		m.put("id", userId);
		m.put("t", t+"");
		m.put("pn", pn+"");
		m.put("ps", ps+"");
		ServerApi.findOrderList(this, CommonUtil.encryptParams(m), new OrderCallback(1));
	}
	/**
	 * 订单详情更新订单列表
	 */
	public void applyShowOrder(int ifResult) {
		// Touches only a row that exists: with showOrderIndex 3 there must be at least 4 orders.
		// The entry's total is then set to showOrderIs and the adapter redraws.
		if(orders != null && orders.size() > showOrderIndex){
			((ShopDetail)orders.get(showOrderIndex)).setTotal(showOrderIs);
			orderAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * 订单详情更新订单列表
	 */
	public void applyOrderDetail(int ifResult) {
		// Same bounds check as applyShowOrder, but it sets the flag on the entry's detail to
		// orderIs.
		if(orders != null && orders.size() > orderIndex){
			((ShopDetail)orders.get(orderIndex)).getDetail().setFlag(orderIs);
			orderAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onResume() {
		System.out.println("onResume");
		// The value stored under comm in the shb_order_tag group picks which set of stored values
		// to re-read: comm reads the order values, order reads the show-order values, and anything
		// else reads neither.
		String orderTag=PrefsUtil.getString2("shb_order_tag","comm");
		if("comm".equals(orderTag)){
			//订单
			readOrderState();
		}else if("order".equals(orderTag)){
			
			//订单详情
			readShowOrderState();
		}
		// Registration is guarded by a null check, so resuming again does not register a second
		// receiver.
		registerRefreshReceiver();
		
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		unregisterRefreshReceiver();
		super.onDestroy();
	}
	/**
	 * 订单
	 */
	public void readOrderState() {
		String shb_order_is = PrefsUtil.getString2("shb_order_tag", "shb_order_is");
		String shb_order_tag_state = PrefsUtil.getString2("shb_order_tag", "shb_order_tag");
		String shb_order_index_state = PrefsUtil.getString2("shb_order_tag", "shb_order_index");
		// Each stored string becomes an int, or 0 when it is empty or null; a non-numeric value
		// makes Integer.parseInt throw NumberFormatException.
		if(!"".equals(shb_order_is) && shb_order_is != null){
			orderIs = Integer.parseInt(shb_order_is);
		}else{
			orderIs = 0;
		}
		if(!"".equals(shb_order_tag_state) && shb_order_tag_state != null){
			orderTagValue = Integer.parseInt(shb_order_tag_state);
		}else{
			orderTagValue = 0;
		}
		if(!"".equals(shb_order_index_state) && shb_order_index_state != null){
			orderIndex = Integer.parseInt(shb_order_index_state);
		}else{
			orderIndex = 0;
		}
		// Code 31 is posted unless the stored state string is exactly empty.
		if(!"".equals(shb_order_is)){
			Message msg = handler.obtainMessage();
			msg.what = 31;
			handler.sendMessage(msg);
		}
		
	}
	int orderTagValue;
	int showOrderTagValue;
	/**
	 * 订单详情
	 */
	public void readShowOrderState() {
		String shb_show_order_is = PrefsUtil.getString2("shb_show_order_tag", "shb_show_order_is");
		String shb_show_order_tag_state = PrefsUtil.getString2("shb_show_order_tag", "shb_show_order_tag");
		String shb_show_order_index_state = PrefsUtil.getString2("shb_show_order_tag", "shb_show_order_index");
		if(!"".equals(shb_show_order_is) && shb_show_order_is != null){
			showOrderIs = Integer.parseInt(shb_show_order_is);
		}else{
			showOrderIs = 0;
		}
		if(!"".equals(shb_show_order_tag_state) && shb_show_order_tag_state != null){
			showOrderTagValue = Integer.parseInt(shb_show_order_tag_state);
		}else{
			showOrderTagValue = 0;
		}
		if(!"".equals(shb_show_order_index_state) && shb_show_order_index_state != null){
			showOrderIndex = Integer.parseInt(shb_show_order_index_state);
		}else{
			showOrderIndex = 0;
		}
		// Code 32 plays the same role for the show-order values.
		if(!"".equals(shb_show_order_is)){
			Message msg = handler.obtainMessage();
			msg.what = 32;
			handler.sendMessage(msg);
		}
		
	}
	
	private void registerRefreshReceiver() {
		if (refreshReceiver == null) {
			IntentFilter filter = new IntentFilter(); 
			filter.addAction("com.galvenix.refurbish.order.data"); 
			refreshReceiver = new RefreshReceiver();
			registerReceiver(refreshReceiver, filter); 
		}
	}

	private void unregisterRefreshReceiver() {
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
	}
	/**
	 * 支付成功后刷新订单列表的广播
	 * 
	 */
	private class RefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("com.galvenix.refurbish.order.data".equals(action)){
				DebugLog.log("支付成功刷新数据");
				orderTag = 0;
				// Empties the rows before reloading, so the list restarts from page 1 instead of
				// appending to old results.
				page = 1;
				if (orders.size() > 0) {
					orders.clear();
				}
				orderAdapter.notifyDataSetChanged();
				loadOrders(userId, "all", page, pageSize);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butt_left:
			finish();
			break;

		default:
			break;
		}
	}
	private class OrderScrollListener implements OnScrollListener{
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// The footer counts as a row: with 10 orders getCount is 11, so loading starts once
			// position 10, the footer, is visible and scrolling has stopped.
			if (view.getLastVisiblePosition() >= view.getCount() - 1
					&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				if (canLoadMore) {
					footerView.setVisibility(View.VISIBLE);
					canLoadMore = false;
					footerText.setVisibility(View.INVISIBLE);
					progressView.setVisibility(View.VISIBLE);
					loadOrders(userId, "all", page, pageSize);
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the hardware back key clears the stored values; the title-bar button at
			// butt_left just finishes. Returning true consumes the event.
			clearPrefs();
			finish();
			b = true;
			break;
		default:
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	private void clearPrefs() {
		PrefsUtil.remove("shb_order_tag", "shb_order_is");
		PrefsUtil.remove("shb_order_tag", "shb_order_tag");
		PrefsUtil.remove("shb_order_tag", "shb_order_index");
		PrefsUtil.remove("shb_order_tag", "comm");
		
		PrefsUtil.remove("shb_show_order_tag", "shb_show_order_is");
		PrefsUtil.remove("shb_show_order_tag", "shb_show_order_tag");
		PrefsUtil.remove("shb_show_order_tag", "shb_show_order_index");
	}
	public class OrderCallback extends HttpCallback {
		int state;
		public OrderCallback(int state) {
			this.state = state;
		}
		@Override
		public void onStart() {
			// Shows a blocking dialog only for the first page; onFinish dismisses it and reopens
			// loading whether the call succeeded or failed.
			if(page == 1){
				LoadingDialog.show(Edj_MyOrderActivity.this, "正在加载数据");
			}
			state = orderTag;
			DebugLog.log("开始");
			super.onStart();
		}

		@Override
		public void onFinish() {
			LoadingDialog.dismiss(Edj_MyOrderActivity.this);
			canLoadMore = true;
			DebugLog.log("完成");
			super.onFinish();
		}
		
		@Override
		public void onFailure(Throwable t, String strMsg) {
			DebugLog.log("失败："+strMsg);
			super.onFailure(t, strMsg);
		}
		
		@Override
		public void onSuccess(String response) {
			try {
				ArrayList list = OrderListParser.parseOrderList(response);
				// A non-empty page goes to the handler as code 21 with the list and advances page.
				// A null or empty result sends code 22 without data and keeps page, so the same
				// page is asked for again.
				if(list != null && list.size() > 0){
					canLoadMore = true;
					page ++;
					Message msg = handler.obtainMessage();
					msg.what = 21;
					msg.obj = list;
					handler.sendMessage(msg);
				}else{
					canLoadMore = true;
					Message msg = handler.obtainMessage();
					msg.what = 22;
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			DebugLog.log("成功："+response);
			super.onSuccess(response);
			
		}
	};
}
