/*
 * Paged list of the user's orders. onCreate reads the user id from preferences and requests page
 * 1. Each time the list comes to rest with its footer visible, another page of 10 is requested.
 * Parsed results go to MyOrderHandler as message 21 (obj holds the orders) or 22 (empty page). On
 * resume it reapplies an order change stored in preferences, and a refresh broadcast restarts
 * paging at page 1.
 */
package com.galvenix.shb;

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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.adapter.OrderListAdapter;
import com.galvenix.api.ShopDetail;
import com.galvenix.api.model.OrderListParser;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;

/**
 * 我的订单
 *
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	private Button leftButton;
	private RefreshOrderReceiver refreshReceiver;

	private ListView orderList;
	OrderListAdapter adapter;
	LayoutInflater inflater;
	TextView loadMoreText;
	TextView noDataView;
	View progressView;

	/**
	 * pageStart is only handed to the adapter and reset on refresh. pageNumber is the next page to
	 * request and advances only after a non-empty page.
	 */
	private int pageStart = 0;
	int pageNumber = 1;
	private int pageSize = 10;

	/**
	 * Guards against duplicate page requests: the scroll listener clears it before requesting, and
	 * onFinish sets it again.
	 */
	private boolean hasMore = true;

	private String userId = "0";
	ArrayList orders = new ArrayList();

	View footerView;

	private Handler handler = new MyOrderHandler(this);

	/**
	 * The plain fields come from the "shb_order_tag" preferences and the show-prefixed ones from
	 * "shb_show_order_tag". Each is-value is written into the order at the matching index.
	 */
	private int orderIs, showOrderIs;
	int orderTag, showOrderTag;
	private int orderIndex, showOrderIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_myorder2);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("我的订单");
		noDataView = (TextView) findViewById(R.id.tv_nodata);
		leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setOnClickListener(this);

		inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.shb_order_list_footer, null);
		footerView.setBackgroundColor(getResources().getColor(R.color.list_item_bg_normal));
		loadMoreText = (TextView) footerView.findViewById(R.id.updata_button);
		loadMoreText.setText(R.string.updata_bt_main);
		progressView = footerView.findViewById(R.id.Progress_view);
		orderList = (ListView) findViewById(R.id.list_order);
		adapter = new OrderListAdapter(this, orders, pageStart);
		// The footer is added while invisible and is shown only once a load-more request starts.
		footerView.setVisibility(View.INVISIBLE);
		orderList.addFooterView(footerView);
		orderList.setAdapter(adapter);

		orderList.setOnScrollListener(new LoadMoreScrollListener());

		// Every later page request and refresh reuses the user id loaded here.
		userId = PrefsUtil.getString2("shb_user_data", "shb_user_id");
		requestOrders(userId, "all", pageNumber, pageSize);
	}

	public void requestOrders(String id, String t, int pageNumber, int pageSize) {
		// TreeMap keeps the keys sorted, so encryptParams receives them in the order id, pn, ps,
		// t.
		TreeMap params = new TreeMap();
		params.put("id", id);
		params.put("t", t + "");
		params.put("pn", pageNumber + "");
		params.put("ps", pageSize + "");
		ServerApi.findOrderList(this, CommonUtil.encryptParams(params), new OrderListCallback(1));
	}

	public class OrderListCallback extends HttpCallback {

		int requestType;

		public OrderListCallback(int requestType) {
			this.requestType = requestType;
		}

		@Override
		public void onStart() {
			// The dialog appears only for the first page; later pages show the footer's progress
			// view instead.
			if(pageNumber == 1) {
				LoadingDialog.show(MyOrderActivity.this, "正在加载数据");
			}
			requestType = pageStart;
			DebugLog.log("开始");
			super.onStart();
		}

		@Override
		public void onFinish() {
			LoadingDialog.dismiss(MyOrderActivity.this);
			// Reset once the request finishes, so the next time the list rests at the bottom it
			// can request again.
			hasMore = true;

			DebugLog.log("完成");
			super.onFinish();
		}

		@Override
		public void onSuccess(String t) {

			try {
				ArrayList newOrders = OrderListParser.parseOrderList(t);

				hasMore = true;
				// A page of 10 orders moves pageNumber from 1 to 2. A null or empty result leaves
				// it unchanged, so the same page is asked for next time.
				if(newOrders != null && newOrders.size() > 0) {
					pageNumber++;

					Message msg = handler.obtainMessage();
					msg.what = 21;
					msg.obj = newOrders;
					handler.sendMessage(msg);
				} else {
					Message msg = handler.obtainMessage();
					msg.what = 22;
					handler.sendMessage(msg);
				}

			} catch(JSONException e) {
				e.printStackTrace();
			}

			DebugLog.log("成功：" + t);
			super.onSuccess(t);
		}

		@Override
		public void onFailure(Throwable t, String strMsg) {
			DebugLog.log("失败：" + strMsg);
			super.onFailure(t, strMsg);
		}

	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void getIntentData() {
	}

	public void updateOrderStatus(int tag) {
		// The index must fall within the loaded list: with 4 orders, indexes 0 to 3 are applied
		// and 4 or more is ignored.
		if(orders != null && orders.size() > showOrderIndex) {
			ShopDetail order = (ShopDetail) orders.get(showOrderIndex);
			order.setTotal(showOrderIs);
			adapter.notifyDataSetChanged();
		}

	}

	public void updateOrderRecord(int tag) {
		// Same bounds rule, keyed by orderIndex; orderIs becomes the flag on that order's detail.
		if(orders != null && orders.size() > orderIndex) {
			ShopDetail order = (ShopDetail) orders.get(orderIndex);
			order.getDetail().setFlag(orderIs);
			adapter.notifyDataSetChanged();
		}
	}

	private class LoadMoreScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			// getCount includes the footer. With 10 orders the count is 11, so the condition holds
			// once position 10, the footer, is visible while the list is idle.
			if(view.getLastVisiblePosition() >= (view.getCount() - 1) && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if(hasMore) {
					footerView.setVisibility(View.VISIBLE);
					hasMore = false;
					loadMoreText.setVisibility(View.INVISIBLE);
					progressView.setVisibility(View.VISIBLE);
					requestOrders(userId, "all", pageNumber, pageSize);
				}
			}
		}

	}

	@Override
	protected void onResume() {
		System.out.println("onResume");
		// This preference picks which saved change to reapply: "comm" loads the plain order state,
		// "order" loads the show-order state, and any other value loads neither.
		String tag = PrefsUtil.getString2("shb_order_tag", "comm");
		if("comm".equals(tag)) {
			loadOrderState();
		} else if("order".equals(tag)) {
			loadShowOrderState();
		}
		// The null check inside stops repeated resumes from registering twice; the receiver stays
		// registered until onDestroy.
		registerRefreshReceiver();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		unregisterRefreshReceiver();
		super.onDestroy();
	}

	public void loadOrderState() {

		String is = PrefsUtil.getString2("shb_order_tag", "shb_order_is");
		String tag = PrefsUtil.getString2("shb_order_tag", "shb_order_tag");
		String index = PrefsUtil.getString2("shb_order_tag", "shb_order_index");

		// An empty or missing value falls back to 0, while a non-numeric one makes
		// Integer.parseInt throw NumberFormatException.
		if(!"".equals(is) && is != null) {
			orderIs = Integer.parseInt(is);
		} else {
			orderIs = 0;
		}

		if(!"".equals(tag) && tag != null) {
			orderTag = Integer.parseInt(tag);
		} else {
			orderTag = 0;
		}

		if(!"".equals(index) && index != null) {
			orderIndex = Integer.parseInt(index);
		} else {
			orderIndex = 0;
		}
		// Message 31 is posted whenever the stored value is not the empty string, which includes
		// when it is missing.
		if(!"".equals(is)) {
			Message msg = handler.obtainMessage();
			msg.what = 31;
			handler.sendMessage(msg);
		}
	}

	public void loadShowOrderState() {

		String showIs = PrefsUtil.getString2("shb_show_order_tag", "shb_show_order_is");
		String showTag = PrefsUtil.getString2("shb_show_order_tag", "shb_show_order_tag");
		String showIndex = PrefsUtil.getString2("shb_show_order_tag", "shb_show_order_index");

		if(!"".equals(showIs) && showIs != null) {
			showOrderIs = Integer.parseInt(showIs);
		} else {
			showOrderIs = 0;
		}

		if(!"".equals(showTag) && showTag != null) {
			showOrderTag = Integer.parseInt(showTag);
		} else {
			showOrderTag = 0;
		}

		if(!"".equals(showIndex) && showIndex != null) {
			showOrderIndex = Integer.parseInt(showIndex);
		} else {
			showOrderIndex = 0;
		}
		// Message 32 follows the same rule for the show-order value.
		if(!"".equals(showIs)) {
			Message msg = handler.obtainMessage();
			msg.what = 32;
			handler.sendMessage(msg);
		}
	}

	private void registerRefreshReceiver() {
		if(refreshReceiver == null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.galvenix.refurbish.order.data");
			refreshReceiver = new RefreshOrderReceiver();
			registerReceiver(refreshReceiver, filter);
		}
	}

	private void unregisterRefreshReceiver() {
		if(refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
	}

	private class RefreshOrderReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if("com.galvenix.refurbish.order.data".equals(intent.getAction())) {
				DebugLog.log("支付成功刷新数据");
				// Paging restarts at page 1. The old orders are cleared and the adapter notified
				// before the new request, so old rows are not shown during the reload.
				pageStart = 0;
				pageNumber = 1;
				if(orders.size() > 0) {
					orders.clear();
				}
				adapter.notifyDataSetChanged();
				requestOrders(userId, "all", pageNumber, pageSize);
			}
		}
	}

	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.butt_left:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 退出时清除订单信息
	 */
	private void clearOrderPrefs() {

		// Only the back-key path calls this; the title button finishes without clearing these
		// entries.
		PrefsUtil.remove("shb_order_tag", "shb_order_is");
		PrefsUtil.remove("shb_order_tag", "shb_order_tag");
		PrefsUtil.remove("shb_order_tag", "shb_order_index");
		PrefsUtil.remove("shb_order_tag", "comm");

		PrefsUtil.remove("shb_show_order_tag", "shb_show_order_is");
		PrefsUtil.remove("shb_show_order_tag", "shb_show_order_tag");
		PrefsUtil.remove("shb_show_order_tag", "shb_show_order_index");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			clearOrderPrefs();
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
}
