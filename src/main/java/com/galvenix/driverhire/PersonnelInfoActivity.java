/*
 * Shows one driver's profile, taken from the launching Intent, above a paged list of reviews that
 * can switch between two kinds. onCreate builds the views, fills the header from the ProductInfo
 * stored under "driverlist", then requests the first page of service reviews. Each request sends
 * sorted, encrypted parameters through ServerApi. The callbacks parse the reply and post message
 * codes 1–4 to handler, which appends rows to serviceItems or evaluateItems and refreshes the
 * adapter. ScrollLoader asks for the next page when the list stops near its end, with canLoadMore
 * gating requests and showingService choosing which list, page counter and adapter are active.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.api.ProductInfo;
import com.galvenix.api.model.NoticeListParser;
import com.galvenix.api.model.ServiceRemarkListParser;
import com.galvenix.calllog.CallLogManager;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.ServerApi;
import com.galvenix.jzb.JZ_NewImageViewActivity;
import com.galvenix.jzb.JZ_XianActivity;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.widget.HeadImageView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;

public class PersonnelInfoActivity extends BaseActivity implements
		OnClickListener {

	// 设置页码
	int pageNumber = 1;
	private int pageSize = 5;// 页码显示个数

	/**
	 * Next shown-order review page, kept apart from pageNumber so each tab pages on its own. It
	 * also rises only on a non-empty reply.
	 */
	private int evaluatePageNumber = 1;// 晒单评论页码
	private int evaluatePageSize = 5;// 页码显示个数

	private View headerView;// ListView头
	ArrayList serviceItems = new ArrayList();// ListView中的数据
	ArrayList evaluateItems = new ArrayList();// ListView中的数据

	private LayoutInflater inflater;
	View footerView;
	TextView noDataView;
	CommentAdapter serviceAdapter;
	OrderAdapter evaluateAdapter;
	private View loadingView;
	private ListView listView;
	int listState;
	final String className = getClass().getName();
	/**
	 * Paging gate. ScrollLoader clears it before sending a request, and the callbacks and onResume
	 * set it again, so one scroll stop cannot fire a second request while one is pending.
	 */
	private boolean canLoadMore = true;
	/**
	 * Picks the active tab: the list to append to, the page counter, the load method and how an
	 * empty reply is shown.
	 */
	private Boolean showingService = true;// 默认显示服务评论
	private int pageIndex = 0;
	private final int typeService = 1;
	private final int typeEvaluate = 2;
	private int typeOther = 2;

	private ProductInfo driverInfo;// 布局需要的数据
	private String driverId;
	private String avatarUrl;
	private String photoVersion;
	/**
	 * Sent to CallLogManager when the call button is pressed.
	 */
	private String driverNo;

	@Override
	protected void getIntentData() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}

	private TextView titleView;
	private Button backButton;
	private HeadImageView avatarView;
	private TextView nameView;
	private TextView statusView;
	private TextView originView;
	private TextView driverYearView;
	private TextView distanceView;
	private TextView timeView;
	private Button callButton;

	private TextView goodRateView;// 好评率
	private TextView callCountView;// 好评次数
	private TextView serviceCountView;// 服务次数
	private TextView idCardView;
	private TextView driverCardView;
	private Button evaluateButton;
	private Button showButton;

	private String driverName;// 标题头

	@Override
	public void onCreate(Bundle savInstanceState) {
		super.onCreate(savInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.shb_personnel_info_head);
		// initViews must run before fillDriverInfo, which writes into the found views.
		// fillDriverInfo must run before loadServiceList, because it sets driverId. Header and
		// footer are added in initViews, before the first setAdapter, which older ListView
		// versions require.
		initViews();
		this.fillDriverInfo();
		serviceAdapter = new CommentAdapter(this, serviceItems);// 服务评论
		evaluateAdapter = new OrderAdapter(this, evaluateItems);// 晒单评论
		listView.setAdapter(serviceAdapter);// 进入界面默认显示服务评论

		loadServiceList(driverId, pageNumber, pageSize, 0);

	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("详情");
		backButton = (Button) findViewById(R.id.butt_left);
		avatarView = (HeadImageView) findViewById(R.id.imageView1);
		nameView = (TextView) findViewById(R.id.name);
		statusView = (TextView) findViewById(R.id.button_status);
		originView = (TextView) findViewById(R.id.edj_origin);
		driverYearView = (TextView) findViewById(R.id.edj_driver_year);
		distanceView = (TextView) findViewById(R.id.tv_distance);
		timeView = (TextView) findViewById(R.id.tv_time);
		callButton = (Button) findViewById(R.id.button_call);
		inflater = LayoutInflater.from(this);
		// The footer holds the loading spinner. It stays GONE until ScrollLoader first starts a
		// load.
		footerView = inflater.inflate(R.layout.shb_order_list_footer, null);
		loadingView = footerView.findViewById(R.id.Progress_view);
		footerView.setVisibility(View.GONE);

		// Rating counters and the two tab buttons live in a list header, so they scroll with the
		// reviews.
		headerView = inflater.inflate(R.layout.edj_personinfo_head, null);
		goodRateView = (TextView) headerView.findViewById(R.id.tv_hpl);
		callCountView = (TextView) headerView.findViewById(R.id.my_call_num);
		serviceCountView = (TextView) headerView
				.findViewById(R.id.my_service_num);
		idCardView = (TextView) headerView.findViewById(R.id.edj_idcard);
		driverCardView = (TextView) headerView.findViewById(R.id.edj_driver_card);
		evaluateButton = (Button) headerView.findViewById(R.id.butt_evaluate);
		showButton = (Button) headerView.findViewById(R.id.butt_show);

		listView = (ListView) findViewById(R.id.lv_listview);
		listView.addFooterView(footerView); // 添加底部视图
		listView.addHeaderView(headerView);
		listView.setOnScrollListener(new ScrollLoader());
		noDataView = (TextView) findViewById(R.id.tv_nodata);

		backButton.setOnClickListener(this);
		evaluateButton.setOnClickListener(this);
		showButton.setOnClickListener(this);
		statusView.setOnClickListener(this);
		callButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		findViewById(R.id.button_xian).setOnClickListener(this);

	}

	/**
	 * 将从上页面传来的数据填充到布局中
	 */
	public void fillDriverInfo() {
		// Maps ProductInfo getters onto the screen by what the code writes: getBrand is the title
		// and name, getGrade the avatar URL, getModel the status code, getVersion the driving
		// years, getMainPic the distance and getVideoUrl the arrival minutes.
		if (this.getIntent() != null) {
			Bundle bundle = this.getIntent().getExtras();
			driverInfo = (ProductInfo) bundle.getSerializable("driverlist");
			pageIndex = bundle.getInt("pageindex");
			driverName = driverInfo.getBrand();
			titleView.setText(driverName);
			nameView.setText(driverName);
			avatarUrl = driverInfo.getGrade();
			avatarView.showDefaultImage(R.drawable.jz_defult_icon);
			if (!TextUtils.isEmpty(avatarUrl)) {
				avatarView.loadImage(avatarUrl, 0, null, photoVersion, 0);
			}
			// Only a status that parses to 0 gets the idle look with an enabled call button. Empty
			// or any other number gets the busy look and disables calling.
			String score = driverInfo.getModel();
			if (!TextUtils.isEmpty(score)
					&& Integer.parseInt(score) == 0) {
				// 判断司机是否空闲
				statusView.setBackgroundResource(R.drawable.jz_serice_spareing);
				callButton.setBackgroundResource(R.drawable.shb_personinfo_call_bg);
			} else {
				// 服务中状态
				statusView.setBackgroundResource(R.drawable.serviceing);
				callButton.setBackgroundResource(R.drawable.shb_long_call_grey);
				callButton.setEnabled(false);
			}
			String workYear = CommonUtil.stripRegionSuffix(driverInfo.getWarranty());
			originView.setText(workYear+"人");
			this.driverYearView.setText("驾龄" + driverInfo.getVersion() + "年");

			String distance = driverInfo.getMainPic();
			String time = driverInfo.getVideoUrl();
			if (!CommonUtil.isEmpty(distance)) {
				// The distance text is rounded half-up to one decimal, so "2.35" shows 2.4 and
				// "2.25" shows 2.3 kilometres.
				BigDecimal b = new BigDecimal(distance);
				b = b.setScale(1, BigDecimal.ROUND_HALF_UP);
				distanceView.setText("距离我" + b + "公里  ");
			}
			if (!CommonUtil.isEmpty(time)) {
				timeView.setText("预计" + time + "分钟后到 ");
			}
			// A zero good-review count still sets its text but hides the label.
			if (driverInfo.getSales() > 0) {
				callCountView.setText("好评" + driverInfo.getSales() + "次");
			} else {
				callCountView.setText("好评0次");
				callCountView.setVisibility(View.GONE);
			}
			if (driverInfo.getStock() > 0) {
				serviceCountView.setText("服务" + driverInfo.getStock() + "次");
			} else {
				serviceCountView.setText("服务0次");
			}
			// The total counts sales, rating and views together. The rate is sales divided by that
			// total, times 100, cut down to an integer. For example, 7 of 7+2+1 gives 70%, and 2
			// of 3 gives 66%, not 67%. With no reviews the rate shows 100%.
			int showCount = driverInfo.getSales() + driverInfo.getRating()
					+ driverInfo.getViews();
			if (showCount > 0) {
				int celv = (int) ((double) driverInfo.getSales() / showCount * 100);
				goodRateView.setText("好评率   " + celv + "%");
			} else {
				goodRateView.setText("好评率   100%");
			}
			String idcard = driverInfo.getMaterial();
			String driverCard = driverInfo.getUnit();
			idCardView.setText("身份证号   " + idcard);
			driverCardView.setText("驾驶证号   " + driverCard);
			// The service tab shows this same total, while the shown-order tab shows getFavorites.
			if (showCount > 0) {
				evaluateButton.setText("(" + showCount + ")");
			} else {
				evaluateButton.setText("(" + 0 + ")");
			}
			if (driverInfo.getFavorites() > 0) {
				showButton
						.setText("(" + driverInfo.getFavorites() + ")");
			} else {
				showButton.setText("(" + 0 + ")");
			}
			// The product id becomes the id sent in both review requests and in the call.
			driverId = driverInfo.getProductId() + "";
			driverNo = driverInfo.getSize();
			
		}
	}

	@Override
	protected void onRestart() {
		if (CommonUtil.isDebug) {
			System.out.println("DriverInfoActivity onrestart");
		}
		super.onRestart();
	}

	@Override
	protected void onResume() {
		if (CommonUtil.isDebug) {
			System.out.println("DriverInfoActivity onResume");
		}
		// Re-opens paging on every return to the screen, so a request that never reached a
		// callback cannot leave scrolling stuck.
		canLoadMore = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (CommonUtil.isDebug) {
			System.out.println("DriverInfoActivity onPause");
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		if (CommonUtil.isDebug) {
			System.out.println("DriverInfoActivity onStop");
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (CommonUtil.isDebug) {
			System.out.println("DriverInfoActivity onDestroy");
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (CommonUtil.isDebug) {
			System.out.println("DriverInfoActivity onSaveInstanceState");
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:// 司机头像
			// Opens the large image only for a URL longer than 32 characters and when the network
			// check passes. The URL is rewritten by replaceHeadWithBody and has its underscores
			// removed before it is passed on.
			if (avatarUrl != null && avatarUrl.length() > 32) {
				if (!CommonUtil.isNetworkUnavailable(PersonnelInfoActivity.this)) {
					Intent intent = new Intent(PersonnelInfoActivity.this,
							JZ_NewImageViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("img", CommonUtil.replaceHeadWithBody(
							avatarUrl).replace("_", ""));
					bundle.putString("photoVersion", photoVersion);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
			break;
		case R.id.butt_evaluate://加载服务评论信息
			evaluateButton
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.edj_check_evaluate));
			evaluateButton.setTextColor(Color.WHITE);
			showButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.edj_nocheck_show));
			showButton.setTextColor(Color.parseColor("#F39C0A"));

			// Both tabs clear both lists and reset their own page to 1 before loading. Setting the
			// adapter again also restores the list after a no-data reply has detached it.
			serviceItems.clear();
			evaluateItems.clear();
			showingService = true;
			pageNumber = 1;
			loadServiceList(driverId, pageNumber, pageSize,0);
			listView.setAdapter(serviceAdapter);
			break;
		case R.id.butt_show://加载晒单评论信息
			evaluateButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.edj_nocheck_evaluate));
			evaluateButton.setTextColor(Color.parseColor("#F39C0A"));
			showButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.edj_check_show));
			showButton.setTextColor(Color.WHITE);
			// Same switch for the shown-order tab. Clearing serviceItems here means a later
			// service reply starts from an empty list.
			serviceItems.clear();
			evaluateItems.clear();
			evaluatePageNumber = 1;
			showingService = false;
			loadEvaluateList(driverId,0,evaluatePageNumber,evaluatePageSize);
			listView.setAdapter(evaluateAdapter);// 显示晒单评论
			break;
		case R.id.butt_left:// 返回键
			finish();
			break;
		case R.id.button_xian:
			// Passes the avatar, name and photoVersion to JZ_XianActivity.
			Intent intent = new Intent();
			Bundle b = new Bundle();
			b.putString("pic", avatarUrl);
			b.putString("name", driverName);
			b.putString("photoVersion", photoVersion);
			intent.putExtras(b);
			intent.setClass(PersonnelInfoActivity.this, JZ_XianActivity.class);
			startActivity(intent);
			break;
		case R.id.button_call:// 电话呼叫
			// Starts the call with the driver's getColor value, id and number, then shows the
			// order dialog for this driver.
			CallLogManager.startCall(this, driverInfo.getColor(), driverId,
					driverNo, false, app.pageIndex, 9);
			CommonUtil.showOrderDialogAfterCall(PersonnelInfoActivity.this, driverInfo, null, null, "1");
			
			break;
		default:
			break;
		}

	}

	/**
	 * 加载服务评论信息 pn页码 ps页码显示个数
	 */
	private void loadServiceList(String id, int pn, int ps, int ty) {
		// A TreeMap keeps the keys in sorted order before encryptParams builds the request. Each
		// reply goes to a new ServiceListCallback.
		TreeMap treeMap = new TreeMap();
		treeMap.put("id", id);
		treeMap.put("pn", pn + "");
		treeMap.put("ps", ps + "");
		treeMap.put("ty", ty + "");
		ServerApi.getServiceEvaluate(null, CommonUtil.encryptParams(treeMap),new ServiceListCallback());
	}

	/**
	 * 加载司机晒单评论信息
	 */
	public void loadEvaluateList(String id, int pn, int ps, int ty) {
		TreeMap treeMap = new TreeMap();
		// "pn" takes the third argument and "ps" the fourth, while the second is not read. Callers
		// pass 0 second, the page number third and the page size fourth. "type" is always 1.
		treeMap.put("uid", id);// 司机id
		treeMap.put("pn", ps+"");// 页码
		treeMap.put("ps", ty+"");// 页码显示个数
		treeMap.put("type", 1 + "");
		ServerApi.queryOrderShow(null, CommonUtil.encryptParams(treeMap), new EvaluateListCallback());
	}
	/**
	 * 服务评论信息回调
	 */
	private class ServiceListCallback extends HttpCallback{

		@Override
		public void onStart() {
			DebugLog.log("开始");
			super.onStart();
		}

		/**
		 * Re-opens paging when the request ends; onSuccess sets the same flag.
		 */
		@Override
		public void onFinish() {
			canLoadMore = true;
			DebugLog.log("完成");
			super.onFinish();
		}

		@Override
		public void onSuccess(String data) {
			// The parsed rows go to handler as code 1, with the page counter advanced first. An
			// empty page becomes code 2. A JSONException logs the error and sends no message.
			ArrayList items = new ArrayList();
			try {
				items.clear();
				items.addAll(ServiceRemarkListParser.parseList(data));
				canLoadMore = true;
				if (items != null && items.size() > 0) {
					pageNumber++;
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.obj = items;
					msg.arg1 = listState;
					handler.sendMessage(msg);
				} else {
					Message msg = handler.obtainMessage();
					msg.what = 2;
					handler.sendMessage(msg);// 传递消息
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			DebugLog.log("成功："+data);
			super.onSuccess(data);
		}

		@Override
		public void onFailure(Throwable error, String strMsg) {
			DebugLog.log("失败："+strMsg);
			// A failed request is handled like an empty page (code 2), so the service tab can show
			// its no-data text.
			Message msg = handler.obtainMessage();
			msg.what = 2;
			handler.sendMessage(msg);// 传递消息
			super.onFailure(error, strMsg);
		}
		
	}
	/**
	 * 晒单评论信息回调
	 */
	private class EvaluateListCallback extends HttpCallback{

		@Override
		public void onStart() {
			DebugLog.log("开始");
			super.onStart();
		}

		@Override
		public void onFinish() {
			canLoadMore = true;
			DebugLog.log("完成");
			super.onFinish();
		}

		@Override
		public void onSuccess(String data) {
			try {
				canLoadMore = true;
				// A null parse result counts as an empty page. Non-empty results advance
				// evaluatePageNumber and go out as code 3, while empty ones go out as code 4.
				ArrayList showOrderItems = new ArrayList();
				ArrayList items = NoticeListParser
						.parseNoticeList(data);
				if (items != null) {
					showOrderItems.addAll(items);
				}
				System.out.println("++++++++" + showOrderItems.toString());
				if (showOrderItems != null && showOrderItems.size() > 0) {
					evaluatePageNumber++;
					Message msg = handler.obtainMessage();
					msg.what = 3;
					msg.obj = showOrderItems;
					handler.sendMessage(msg);// 传递消息
				} else {
					Message msg = handler.obtainMessage();
					msg.what = 4;
					handler.sendMessage(msg);// 传递消息
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			DebugLog.log("成功："+data);
			super.onSuccess(data);
		}

		@Override
		public void onFailure(Throwable error, String strMsg) {
			// Failure only logs. No message goes to handler, so the list is left as it was.
			DebugLog.log("失败："+strMsg);
			super.onFailure(error, strMsg);
		}
		
	}
	
	/**
	 * 注册一个handler用于处理ajax回应即更新UI
	 */
	private Handler handler = new Handler() {
		// Codes: 1 means a service page with rows, 2 an empty or failed service page, 3 a
		// shown-order page with rows, and 4 an empty shown-order page. Running here keeps all list
		// and adapter changes inside handleMessage.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // 刷新底部数据
				ArrayList items = (ArrayList) msg.obj;
				if (items.size() == 0) {
					loadingView.setVisibility(View.GONE); // 隐藏滚动条
				} else {// 刷新底部
					// Service pages are appended only while the service list is showing; otherwise
					// they are dropped.
					if (showingService) {
						// A service page that arrives after a switch to the other tab is dropped,
						// not mixed into that tab's rows.
						serviceItems.addAll(items);
						serviceAdapter.notifyDataSetChanged();
					}
					loadingView.setVisibility(View.GONE); // 隐藏滚动条
				}
				break;
			case 2:// 服务评论 显示暂无数据
				// Rows already shown mean the pages have run out, so only the spinner is hidden.
				// An empty service tab shows "暂无评论！" and detaches the adapter. With the other tab
				// active, the adapter is detached as well.
				if (showingService && !serviceItems.isEmpty()) {
					loadingView.setVisibility(View.GONE); // 隐藏滚动条
				} else if (showingService) {
					noDataView.setVisibility(View.VISIBLE);
					noDataView.setText("暂无评论！");
					loadingView.setVisibility(View.GONE); // 隐藏滚动条
					listView.setAdapter(null);
				} else {
					loadingView.setVisibility(View.GONE);
					listView.setAdapter(null);
				}
				break;
			case 3:// 晒单评论
				// 刷新底部数据
				ArrayList notices = (ArrayList) msg.obj;
				// Copies only non-null rows into evaluateItems before refreshing.
				for (int i = 0; i < notices.size(); i++) {
					Serializable notice = (Serializable) notices.get(i);
					if (notice != null) {
						evaluateItems.add(notice);
					}
				}
				loadingView.setVisibility(View.GONE); // 隐藏滚动条
				evaluateAdapter.notifyDataSetChanged();
				break;
			case 4:
				// With rows already loaded, an empty reply only marks the end of the pages.
				// Otherwise the list is detached and given the no-data string.
				if (!evaluateItems.isEmpty()) {
					loadingView.setVisibility(View.GONE); // 隐藏滚动条
					break;
				}
				unregisterForContextMenu(listView);
				listView.setAdapter(null);
				noDataView.setText(R.string.shb_nodata);
				break;
			}
		};
	};



	/**
	 * 监听listView滚动状态判断到底部的方法
	 * 
	 */
	private class ScrollLoader implements OnScrollListener {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// getCount includes the header and the footer, so count-2 is the last data row. With 5
			// rows, the positions are header 0, rows 1–5 and footer 6, and loading starts once the
			// last visible position is at least 5 and scrolling is idle.
			if (view.getLastVisiblePosition() >= view.getCount() - 2
					&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {// 滚到底部
				if (canLoadMore) {
					footerView.setVisibility(View.VISIBLE);
					// Cleared before the request so more idle events cannot start the same page
					// again until a callback sets it back.
					canLoadMore = false;
					loadingView.setVisibility(View.VISIBLE);
					if (showingService) {
						loadServiceList(driverId, pageNumber, pageSize,0);
					} else {
						loadEvaluateList(driverId, 0, evaluatePageNumber, evaluatePageSize);
					}
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// 监听返回键操作
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
