/*
 * Lists posted orders page by page, loading the next page when the user scrolls to the footer.
 * onCreate reads userid and type from the intent, adds a hidden footer holding a progress view,
 * and requests page 1. OrderListCallback parses each reply. It sends message 4 with a non-empty
 * page or message 5 otherwise, and advances pageIndex only for a non-empty page. The loading flag
 * lets only one request run at a time: the scroll listener clears it before requesting, and
 * onFinish sets it again.
 */
package com.galvenix.shb;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.api.ShowOrderEntry;
import com.galvenix.api.model.NoticeListParser;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.ServerApi;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;

/***
 * 晒单列表
 */
public class SHB_ShowOrderListActivity extends BaseUpdateActivity {

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void getIntentData() {
	}

	private ListView listView;
	LayoutInflater inflater;
	View footerView;
	TextView updateButton;
	View progressView;
	private int orderType;
	/*** 第几组数据 **/
	public int pageIndex = 1;
	/**
	 * Each request asks for 10 entries.
	 */
	private int pageSize = 10;
	private String userId;
	TextView emptyView;
	OrderAdapter adapter;
	/***订单列表**/
	 ArrayList orderList = new ArrayList();
	/**
	 * True when a new page may be requested.
	 */
	private boolean loading = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.shb_all_order);
		 inflater = LayoutInflater.from(SHB_ShowOrderListActivity.this);
		footerView = inflater.inflate(R.layout.shb_order_list_footer, null);
		updateButton = (TextView) footerView.findViewById(R.id.updata_button);
		updateButton.setText(R.string.updata_bt_main);
		progressView = footerView.findViewById(R.id.Progress_view);

		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			userId = bundle.getString("userid");
			orderType = bundle.getInt("type");
		} else {
			// Without an intent the request is sent for user id 0.
			userId = "0";
		}

		//~~~订单标题栏~~~
		TextView titleLabel = (TextView) findViewById(R.id.title);
		Button backButton = (Button) findViewById(R.id.butt_left);
		titleLabel.setText("所有晒单");
		backButton.setOnClickListener(new ListFinishClickListener(this));

		//~~~订单列表~~~
    	emptyView = (TextView) findViewById(R.id.tv_nodata);
    	listView = (ListView) findViewById(R.id.list1);
		// The footer stays invisible until a scroll to the bottom starts a load.
		footerView.setVisibility(View.INVISIBLE);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(new OrderScrollListener());
    	// 获得底层数据对象
        adapter = new OrderAdapter(SHB_ShowOrderListActivity.this);       
        listView.setAdapter(adapter);

		//~~~获取订单列表~~~
        loadOrders(userId, orderType,pageIndex, pageSize);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 获取订单列表
	 * @param userId
	 * @param type
	 * @param pn
	 * @param ps
	 */
	public void loadOrders(String userId, int type,int pn, int ps) {
		// The type key is filled from the orderType field, not from the type argument. The first
		// call sends pn=1 and ps=10; after a non-empty page, the next call sends pn=2.
		TreeMap treeMap = new TreeMap();
		treeMap.put("uid", userId);
		treeMap.put("pn", pn + "");
		treeMap.put("ps", ps + "");
		treeMap.put("type", orderType+"");
		
		ServerApi.queryOrderShow(null,CommonUtil.encryptParams(treeMap), new OrderListCallback());
	}
	
	private class OrderListCallback extends HttpCallback {
		@Override
		public void onStart() {
			DebugLog.log("开始");
			super.onStart();
		}

		@Override
		public void onFinish() {
			// Setting the flag again here lets the next scroll to the bottom fetch another page.
			loading = true;
			DebugLog.log("完成");
			super.onFinish();
		}
		@Override
		public void onSuccess(String stringJson) {
			try {
				// This local list hides the activity's orderList; the parsed page reaches the
				// handler only through message 4.
				ArrayList orderList = new ArrayList();
				//~~~解析数据~~~
				ArrayList testList = NoticeListParser.parseNoticeList(stringJson);
				if(testList!=null){
					orderList.addAll(testList);
				}
				System.out.println("++++++++" + orderList.toString());
				// An empty or unparseable page leaves pageIndex as it is, so the same page is
				// asked for again on the next scroll.
				if(orderList!=null && orderList.size()>0){
					pageIndex++;
					//~~~显示数据到列表~~~
					Message msg = handler.obtainMessage();
					msg.what = 4;
					msg.obj = orderList;
					handler.sendMessage(msg);
				}else{
					Message msg = handler.obtainMessage();
					msg.what = 5;
					handler.sendMessage(msg);
					
				}
			} catch (JSONException e) {
				// A parse error sends no message to the handler.
				e.printStackTrace();
			}
			DebugLog.log("成功：" + stringJson);
			super.onSuccess(stringJson);
		}
		
		@Override
		public void onFailure(Throwable error, String stringJson) {
			DebugLog.log("失败：" + stringJson);
			super.onFailure(error, stringJson);
		}

	}
	
	private Handler handler = new ShowOrderListHandler(this);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
			return true;
		} else
			return super.onKeyDown(keyCode, event);

	}
	
	/**
	 * 滚动事件
	 */
private class OrderScrollListener implements AbsListView.OnScrollListener {
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView v, int state) {
			switch (state) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// getCount includes the footer row. With 10 entries the count is 11, so a load
				// starts once position 10, the footer, is visible and no request is pending.
				if (v.getLastVisiblePosition() >= v.getCount() - 1 && loading) {
					footerView.setVisibility(View.VISIBLE);
					loading = false;
					updateButton.setVisibility(View.INVISIBLE);
					progressView.setVisibility(View.VISIBLE);
					loadOrders(userId, orderType,pageIndex, pageSize);
				}
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				break;
			}
		}
	}
	
/**
 * 订单列表适配器
 */
	public class OrderAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		final SHB_ShowOrderListActivity activity = SHB_ShowOrderListActivity.this;

		public OrderAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Rows come from the activity's orderList field, not from the list built in onSuccess.
			return orderList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
			
				convertView = inflater.inflate(R.layout.shb_allorder_list_item, null);
				
				holder.titleView = (TextView) convertView.findViewById(R.id.order_title);
				holder.timeView = (TextView) convertView.findViewById(R.id.order_time);
				holder.commentButton = (Button) convertView.findViewById(R.id.comm_num);
				
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.titleView.setText(((ShowOrderEntry)orderList.get(position)).getTitle());
			// The comment button shows how many pieces the entry's status string splits into.
			List urlList = CommonUtil.splitToList(((ShowOrderEntry)orderList.get(position)).getStatus());
			holder.timeView.setText(((ShowOrderEntry)orderList.get(position)).getCreateTime());
			holder.commentButton.setText(urlList.size()+"");

			// A new listener is attached on each bind, so a recycled row always reports its
			// current position.
			convertView.setOnClickListener(new ShowOrderItemClickListener(this, position));

			return convertView;
		}
	}
	
	public final class ViewHolder {
		public TextView titleView;
		public TextView timeView;
		public Button commentButton;
	}
	
}
