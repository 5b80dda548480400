/*
 * Lists ratings in two tabs, one page at a time. Tab 0 holds the user's ratings of service staff
 * from listComments, and tab 1 holds the staff's ratings of the user from
 * listMemberServiceComments. loadData picks the request for the current tab using the shared
 * pageIndex and pageSize. Each request's callback remembers its tab, parses the reply with
 * HomeRemarkListParser and, if that tab is still current, posts the page or an empty marker to
 * handler. handler appends pages to dataList, which FeedbackAdapter shows, and updates the footer.
 * Scrolling to the end loads the next page, and switching tabs clears the list and restarts at
 * page 1.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.adapter.FeedbackAdapter;
import com.galvenix.api.model.HomeRemarkListParser;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.MemberApi;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 评价管理
 * 
 */
public class SHB_ToComm_ManagerActivity extends BaseUpdateActivity implements View.OnClickListener {

	private Button leftButton;// 左侧按钮
	private TextView titleText;// 标题文字
	private Button backButton;// 返回按钮
	private ListView listView;// 列表展示
	View footerView;
	TextView loadMoreText;
	LayoutInflater inflater;
	View loadMoreProgress;
	/**
	 * Next page to request. It starts at 1, grows only after a non-empty page arrives for the
	 * current tab, and returns to 1 on a tab switch.
	 */
	private int pageIndex = 1;// 默认当前页数
	private int pageSize = 10;// 默认展示条目 可分页操作
	/**
	 * Guards against overlapping scroll loads rather than marking the end of data: it is cleared
	 * when a scroll load starts and set true in every onFinish, including after an empty page.
	 */
	private boolean hasMore = true;// 是否有下页
	private Button meServiceButton;// 我对服务人员
	private Button serviceMeButton;// 服务人员对我。
	/**
	 * Callbacks compare their own tab with this value and drop replies for a tab that is no longer
	 * shown.
	 */
	private int currentTab = 0;// 默认开始是"我对服务人员"

	ArrayList dataList = new ArrayList();

	FeedbackAdapter orderAdapter;

	/**
	 * Message codes for handler: 1 and 3 carry a page in obj, while 2 and 4 carry none.
	 */
	private final int whatFirstPage = 1; // 成功到达列表页面
	private final int whatNoData = 2; // 返回内容为空
	private final int whatMorePage = 3; // 服务人员对我的评价有数据
	private final int whatEmpty = 4; // 服务人员对我的评价为空
	// 加载提示
	private LinearLayout loadingLayout;

	boolean isRefreshing = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_to_comm_manager_list);
		inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.shb_order_list_footer, null);
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("评价详情");
		leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setOnClickListener(new ToCommManagerCloseListener(this));
		loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
		loadingLayout.setVisibility(View.GONE);
		loadMoreText = (TextView) footerView.findViewById(R.id.updata_button);
		loadMoreText.setText(R.string.updata_bt_main);
		loadMoreProgress = footerView.findViewById(R.id.Progress_view);
		listView = (ListView) findViewById(R.id.list1);
		// leftButton and backButton are the same butt_left view, and a view holds one click
		// listener, so ToCommManagerBackListener replaces ToCommManagerCloseListener.
		backButton = (Button) findViewById(R.id.butt_left);
		backButton.setOnClickListener(new ToCommManagerBackListener(this));
		// The footer is added before setAdapter, and it stays invisible until a page arrives.
		listView.addFooterView(footerView);
		listView.setOnScrollListener(new ScrollLoadListener());
		orderAdapter = new FeedbackAdapter(this);
		orderAdapter.setItems(dataList);
		orderAdapter.setListView(listView);
		listView.setAdapter(orderAdapter);
		footerView.setVisibility(View.INVISIBLE);
		meServiceButton = (Button) findViewById(R.id.tv_me2service);
		serviceMeButton = (Button) findViewById(R.id.tv_service2me);
		// selectTab(true) below overrides these four calls and sets the final look of both
		// buttons.
		meServiceButton.setBackgroundResource(R.drawable.shb_order_left_press);
		meServiceButton.setTextColor(getResources().getColor(R.color.order_press));
		meServiceButton.setBackgroundResource(R.drawable.shb_order_right_normal);
		serviceMeButton.setTextColor(getResources().getColor(R.color.order_nopress));
		selectTab(true);

		meServiceButton.setOnClickListener(this);
		serviceMeButton.setOnClickListener(this);
		loadData(currentTab);
	}

	/**
	 * 设置左右的按钮状态
	 * 
	 */
	public void selectTab(boolean me2service) {
		serviceMeButton.setBackgroundResource(me2service ? R.drawable.shb_order_right_normal : R.drawable.shb_order_right_press);
		meServiceButton.setBackgroundResource(me2service ? R.drawable.shb_order_left_press : R.drawable.shb_order_left_normal);
		meServiceButton.setTextColor(me2service ? getResources().getColor(R.color.order_press) : getResources().getColor(R.color.order_nopress));
		serviceMeButton.setTextColor(me2service ? getResources().getColor(R.color.order_nopress) : getResources().getColor(R.color.order_press));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public class ListLoadCallback extends HttpCallback {
		private int tab;

		public ListLoadCallback(int currentTab) {
			this.tab = currentTab;
		}

		@Override
		public void onStart() {
			// Only the first page shows the blocking dialog; later pages show the footer spinner
			// instead.
			if (pageIndex == 1) {
				LoadingDialog.show(SHB_ToComm_ManagerActivity.this, "正在加载数据");
			}
			super.onStart();
		}

		@Override
		public void onFinish() {
			LoadingDialog.dismiss(SHB_ToComm_ManagerActivity.this);
			hasMore = true;
			super.onFinish();
		}

		@Override
		public void onSuccess(String arg0) {
			ArrayList entity = new ArrayList();
			try {
 				entity.addAll(HomeRemarkListParser.parseList(arg0));
				// A reply for a tab the user has left is parsed but dropped, so it cannot mix into
				// the other tab's list. On a JSONException no message is posted, so the footer
				// stays as it was.
				if (tab == currentTab) {
					if (entity != null && entity.size() > 0) {
						pageIndex++;
						Message msg = handler.obtainMessage();
						msg.what = whatFirstPage;
						msg.obj = entity;
						handler.sendMessage(msg);
					} else {
						Message msg = handler.obtainMessage();
						msg.what = whatNoData;
						handler.sendMessage(msg);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			DebugLog.log("成功：" + arg0);
			super.onSuccess(arg0);
		}

		@Override
		public void onFailure(Throwable arg0, String arg1) {
			DebugLog.log("失败：" + arg1);
			super.onFailure(arg0, arg1);
		}

	}

	/**
	 * 获取我对服务人员的评价
	 * 
	 * @param id
	 * @param pageNo
	 * @param pageSize
	 * @param tab
	 */
	private void requestOrders(long id, int pageNo, int pageSize, int tab) {
		// Sends the user id, type 0, the page number and the page size as strings; the reply goes
		// to a ListLoadCallback bound to the requesting tab.
		RequestParams params = new RequestParams();  
		params.put("id",id+""); 
		params.put("type","0");
		params.put("pn",pageNo+""); 
		params.put("ps",pageSize+""); 
		MemberApi.listComments(app.dataCache, params, new ListLoadCallback(tab));
	}

	/**
	 * 获取服务人员对我的评价
	 * 
	 * @param id
	 * @param pageNo
	 * @param pageSize
	 * @param tab
	 */
	private void requestMoreOrders(long id, int pageNo, int pageSize, int tab) {
		// Reads the fields pageIndex and this.pageSize instead of the pageNo and pageSize
		// parameters; loadData passes those same fields, so the values sent match.
		RequestParams params = new RequestParams();  
		params.put("id",id+""); 
		params.put("type","0");
		params.put("pn",pageIndex+""); 
		params.put("ps",this.pageSize+""); 
		MemberApi.listMemberServiceComments(app.dataCache, params, new MoreLoadCallback(tab));

	}

	private class ScrollLoadListener implements AbsListView.OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Fires when scrolling stops with the last row, footer included, in view. With 10 rows
			// plus the footer, getCount is 11, so a last visible position of 10 triggers a load.
			if (view.getLastVisiblePosition() >= (view.getCount() - 1) && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if (hasMore) {
					footerView.setVisibility(View.VISIBLE);
					// Cleared before the request, so later scroll stops do nothing until that
					// request's onFinish sets it back.
					hasMore = false;
					loadMoreText.setVisibility(View.INVISIBLE);
					loadMoreProgress.setVisibility(View.VISIBLE);
					loadData(currentTab);
					isRefreshing = false;
				}
			}
		}

	}

	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	};

	/**
	 * Tab 0 uses requestOrders and any other value uses requestMoreOrders, both for the user id in
	 * app.userInfo.
	 */
	public void loadData(int currentTab) {
		if (currentTab == 0) {
			requestOrders(app.userInfo.getUserId(), pageIndex, pageSize, currentTab);
		} else {
			requestMoreOrders(app.userInfo.getUserId(), pageIndex, pageSize, currentTab);

		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_me2service:// 切换到我对服务人员的评价 。
			selectTab(true);
			currentTab = 0;
			// Resetting the page and clearing the list before the request makes the new tab start
			// at page 1 with an empty list; isRefreshing is set true just before the check, so the
			// clear always runs.
			pageIndex = 1;
			isRefreshing = true;
			if (isRefreshing) {// 每次切换都清空数据
				dataList.clear();
			}
			orderAdapter.notifyDataSetChanged();
			loadData(currentTab);
			break;
		case R.id.tv_service2me:// 切换到服务人员对我的评价
			selectTab(false);
			currentTab = 1;
			pageIndex = 1;
			isRefreshing = true;
			if (isRefreshing) {
				dataList.clear();
			}
			orderAdapter.notifyDataSetChanged();
			loadData(currentTab);
			break;
		}
	}

	public class MoreLoadCallback extends HttpCallback {
		private int tab;

		public MoreLoadCallback(int currentTab) {
			this.tab = currentTab;
		}

		@Override
		public void onStart() {
			if (pageIndex == 1) {
				LoadingDialog.show(SHB_ToComm_ManagerActivity.this, "正在加载数据");
			}
			super.onStart();
		}

		@Override
		public void onFinish() {
			hasMore = true;
			LoadingDialog.dismiss(SHB_ToComm_ManagerActivity.this);
			super.onFinish();
		}

		@Override
		public void onSuccess(String arg0) {
			ArrayList entity = new ArrayList();
			try {
				entity.addAll(HomeRemarkListParser.parseList(arg0));
				if (tab == currentTab) {
					if (entity != null && entity.size() > 0) {
						pageIndex++;
						Message msg = handler.obtainMessage();
						msg.what = whatMorePage;
						msg.obj = entity;
						handler.sendMessage(msg);
					} else {
						Message msg = handler.obtainMessage();
						msg.what = whatEmpty;
						handler.sendMessage(msg);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			DebugLog.log("成功：" + arg0);
			super.onSuccess(arg0);
		}

		/**
		 * Unlike ListLoadCallback, a failure here posts whatNoData, which hides the footer.
		 */
		@Override
		public void onFailure(Throwable arg0, String arg1) {
			DebugLog.log("失败：" + arg1);
			Message msg = handler.obtainMessage();
			msg.what = whatNoData;
			handler.sendMessage(msg);
			super.onFailure(arg0, arg1);
		}

	}

	/**
	 * Created along with the activity on its thread, so messages from the callbacks are handled
	 * there and every change to dataList and the footer happens in this one method.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			ArrayList temp = null;
			switch (msg.what) {
			case whatFirstPage:
				temp = (ArrayList) msg.obj;
				// Pages are appended rather than replacing the list, so successive pages build up;
				// only a tab switch empties it.
				dataList.addAll(temp);
				orderAdapter.notifyDataSetChanged();
				temp = null;
				footerView.setVisibility(View.VISIBLE);
				loadMoreText.setVisibility(View.VISIBLE);
				loadMoreProgress.setVisibility(View.INVISIBLE);
				break;
			case whatNoData:
				footerView.setVisibility(View.INVISIBLE);
				break;
			case whatMorePage:
				temp = (ArrayList) msg.obj;
				dataList.addAll(temp);
				orderAdapter.notifyDataSetChanged();
				footerView.setVisibility(View.VISIBLE);
				// The spinner is swapped back to the "load more" text here, as on the first-page
				// path.
				loadMoreText.setVisibility(View.VISIBLE);
				loadMoreProgress.setVisibility(View.INVISIBLE);
				break;
			// Hides the footer and shows a "done loading" toast, then falls through to default.
			case whatEmpty:
				footerView.setVisibility(View.INVISIBLE);
				Toast.makeText(SHB_ToComm_ManagerActivity.this, "加载完毕", Toast.LENGTH_SHORT).show();
			default:
				break;
			}
		};
	};

	@Override
	protected void getIntentData() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}

}
