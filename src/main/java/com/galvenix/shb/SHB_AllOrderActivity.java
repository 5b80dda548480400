/*
 * Shows a user's order shows (晒单) page by page. The user id and a type come from the intent
 * extras, and loadOrders sends uid, pn, ps and type to MemberApi.listOrderShows, with one
 * AllOrderCallback reused for every request. OrderAdapter binds rows from the orders field, shows
 * a comment count derived from each entry's status string, and gives each row a click listener for
 * its position. The footer stays hidden until the list comes to rest at its end while hasMore is
 * true; then it shows a progress view and the same request is sent again with the current pageNo.
 */
package com.galvenix.shb;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.MemberApi;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有晒单页面
 * 
 *
 */
public class SHB_AllOrderActivity extends BaseUpdateActivity {

	/**
	 * One-based page number sent as "pn"; it is public, so code outside this class can read or
	 * change it.
	 */
	public int pageNo = 1; // 当前页
	private int pageSize = 10; // 每页请求的条数
	ArrayList orders = new ArrayList(); // 晒单列表
	private ListView listView;
	OrderAdapter adapter;
	View footerView;
	LayoutInflater inflater;
	private int type;
	boolean hasMore =true;
	View progressView;
	TextView loadMoreText;
	private String userId;
	/**
	 * A single callback instance serves the first load and every load-more request.
	 */
	HttpCallback requestCallback = new AllOrderCallback(this);
	Handler handler = new AllOrderHandler(this);

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shb_all_order);
		inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.shb_order_list_footer, null);
		loadMoreText = (TextView) footerView.findViewById(R.id.updata_button);
		loadMoreText.setText(R.string.updata_bt_main);
		progressView = footerView.findViewById(R.id.Progress_view);
		
		//获取传递的参数(用户id，类型)
		if(getIntent() != null){
			Bundle extra = getIntent().getExtras();
			userId = extra.getString("userid");
			type = extra.getInt("type");
		}else{
			// Without an intent the user id falls back to "0", and type keeps its default of 0.
			userId = "0";
		}
		loadOrders(userId, type, pageNo ,pageSize);
		((TextView)findViewById(R.id.title)).setText("所有晒单");
		((Button)findViewById(R.id.butt_left)).setOnClickListener(new AllOrderCloseListener(this));
		listView = (ListView) findViewById(R.id.list1);
		// 添加底部布局
		footerView.setVisibility(View.INVISIBLE);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(new OrderScrollListener());
		
		// 创建适配器
		adapter = new OrderAdapter(this);
		listView.setAdapter(adapter);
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the activity but still falls through to the superclass, whose result
			// is returned.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void loadOrders(String shb_userid,int type,int pageNo, int pageSize) {
		RequestParams params = new RequestParams();
		params.put("uid", shb_userid);
		params.put("pn", "" + pageNo);
		params.put("ps", "" + pageSize);
		params.put("type", String.valueOf(this.type));
		MemberApi.listOrderShows(app.dataCache, params, requestCallback);
	}

	public class OrderAdapter extends BaseAdapter {
		
		private LayoutInflater inflater;  
		final SHB_AllOrderActivity activity = SHB_AllOrderActivity.this;
		
		public OrderAdapter(Context context) {  
            this.inflater = LayoutInflater.from(context);  
        }  
		
		@Override
		public int getCount() {
			return orders.size();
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
			OrderViewHolder holder;
			// New rows get a holder stored as the view's tag; recycled rows reuse it, so
			// findViewById runs once per row view.
			if (convertView == null) {	
				holder = new OrderViewHolder();     
                convertView = inflater.inflate(R.layout.shb_allorder_list_item, null); 
                holder.titleView = (TextView) convertView.findViewById(R.id.order_title);
                holder.timeView = (TextView) convertView.findViewById(R.id.order_time);
                holder.commentCountButton = (Button) convertView.findViewById(R.id.comm_num);
                convertView.setTag(holder);
			}else {
				holder = (OrderViewHolder)convertView.getTag();
            }
			holder.titleView.setText(((ShowOrderEntry)orders.get(position)).getTitle());
			// The button shows how many elements CommonUtil.splitToList returns for the entry's
			// status string. For example, three elements display as "3".
			List commentList = CommonUtil.splitToList(((ShowOrderEntry)orders.get(position)).getStatus());
			holder.timeView.setText(((ShowOrderEntry)orders.get(position)).getCreateTime());
			holder.commentCountButton.setText(commentList.size()+"");
			//点击晒单列表项的监听
			convertView.setOnClickListener(new AllOrderItemClickListener(this,position));
			return convertView;
		}
	}
	
	private class OrderScrollListener implements AbsListView.OnScrollListener{
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// The count includes the footer. With 10 orders the count is 11, and loading fires
			// once position 10 is visible and scrolling is idle. hasMore is cleared first, so
			// repeated idle events don't send duplicate requests.
			if (view.getLastVisiblePosition()>=view.getCount()-1&&scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&hasMore) {
				footerView.setVisibility(View.VISIBLE);
				hasMore = false;
				loadMoreText.setVisibility(View.INVISIBLE);
				progressView.setVisibility(View.VISIBLE);
			
				loadOrders(userId, type, pageNo, pageSize);
			}
		}

	}
	
	public final class OrderViewHolder {  

        public TextView titleView;  
        public TextView timeView;  
        public Button commentCountButton;
        
    }

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void getIntentData() {
		
	}

}
