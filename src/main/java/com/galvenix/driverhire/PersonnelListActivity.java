/*
 * Shows a list of drivers and, on a second tab, the same drivers as markers on a Baidu map, with a
 * sliding member menu attached to the screen. onCreate binds views, then either starts a location
 * request or calls loadPersonnel, which sends location, city and paging parameters to the server.
 * PersonnelListCallback parses the reply and either redraws everything itself (refresh) or hands
 * the page to the handler. The items list feeds the adapter and is copied into
 * application.messageList before showMarkers draws it. onPause registers a balance receiver that
 * onDestroy removes, and onResume refreshes the menu's login state, avatar, name, coins and
 * balance.
 */
package com.galvenix.driverhire;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.adapter.PersonnelAdapter;
import com.galvenix.api.ProductInfo;
import com.galvenix.api.model.WorkerListParser;
import com.galvenix.app.EdjApp;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.location.CoordConverter;
import com.galvenix.location.LocationHelper;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.shb.NewOnlineBookingActivity;
import com.galvenix.calllog.CallLogManager;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.MemberApi;
import com.galvenix.calllog.ServerApi;
import com.slidingmenu.lib.SlidingMenu;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONException;

/*
 * 司机信息列表
 */
public class PersonnelListActivity extends BaseUpdateActivity implements View.OnClickListener {
	/**
	 * Current driver rows; the adapter is given this list in onCreate, a refresh clears and
	 * refills it, and the map tab copies it into application.messageList before drawing markers.
	 */
	ArrayList<ProductInfo> items = new ArrayList<ProductInfo>();
	ListView listView;
	PersonnelAdapter adapter;
	private Animation slideAnimation;
	/* 滑动菜单 start */
	private SlidingMenu slidingMenu = null;
	//个人登陆菜单部分开始
	private LinearLayout loginLayout;
	private LinearLayout loggedInLayout;
	private ImageView avatarView;
	private TextView nameText;
	private TextView balanceText;
	private TextView coinText;
	//个人登陆菜单部分结束
	/* 滑动菜单 end */
	private TextView titleText; // 头部标题
	private Button leftButton; // 左边返回键
	private Button rightButton; // 右边按钮
	private Button loginButton; // 右边登陆菜单键

	private Button callButton, networkButton,listTabButton,mapTabButton, refreshButton;
	Button quickOrderButton;
	// 百度地图
	MapView mapView;
	BaiduMap baiduMap;
	private RelativeLayout mapLayout;
	LinearLayout locationFailLayout;

	MyLocationData locationData = null;
	boolean loadPending = false;
	
	/**
	 * Next page number to request, starting at 1; PersonnelListCallback increments it only after a
	 * non-empty page, and the map refresh button resets it to 1. While it is 1 or less, loading
	 * shows a blocking dialog.
	 */
	int pageIndex = 1;
	/**
	 * Rows requested per page, sent as parameter pn.
	 */
	int pageSize = 10;
	
	boolean autoRefresh = true;
	public int state = 0;
	/**
	 * Set true only by the map refresh button and false by the list tab; loadPersonnel passes it
	 * to the callback to choose between replacing all data and handing a page to the handler.
	 */
	Boolean refreshFlag = false; 

	private ArrayList cachedList = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DebugLog.log("9dj");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_personnel_list);
		this.listView = (ListView) findViewById(R.id.list1);
		// bindViews must run before titleText, mapView and the tab buttons are used, since they
		// are only assigned there.
		bindViews();
		titleText.setText("司机列表");
		//初始化adapter
		adapter = new PersonnelAdapter(this);
		adapter.setItems(items);
		adapter.setListView(listView);
		listView.setAdapter(adapter);
		// Sets the application-wide value that loadPersonnel sends as parameter t and passes to
		// PersonnelListCallback as its page type.
		application.pageIndex=1515;
		
		// Without a network the load is skipped and what=25 is posted; otherwise a zero
		// locationMode or locationType means no usable position yet, so a location request runs
		// first instead of the server call.
		if(!CommonUtil.isNetworkAvailable(this)){
			Message message=handler.obtainMessage();
			message.what=25;
			handler.sendMessage(message);
		} else{
			if(EdjApp.locationMode==0||EdjApp.locationType==0){
				startLocation();
			} else{
				loadPersonnel(refreshFlag);
			}
		}
		setupSlidingMenu();
		// 创建createBaiduMap
		baiduMap = mapView.getMap();
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14);
		baiduMap.setMapStatus(mapStatusUpdate);
		setMarkerClickListener();
		setMapClickListener();
		// Turns on the my-location layer that moveToLocation later feeds with position data.
		baiduMap.setMyLocationEnabled(true);
	}
	

	@Override
	public void onClick(View v) {
		// Routes clicks from the views that bindViews registers; both call ids dial the same
		// number.
		switch (v.getId()) {
		case R.id.shb_list_call:
		case R.id.iv_call:
			CallLogManager.dialNumber(this, "95081");
			break;
		case R.id.shb_list_book:
			Intent bookIntent = new Intent();
			bookIntent.setClass(PersonnelListActivity.this, NewOnlineBookingActivity.class);
			startActivity(bookIntent);
			break;
		case R.id.butt_login:
			slidingMenu.toggle(); // 切换滑动菜单
			break;
		case R.id.showlist:
			// Touch mode 0 lets the sliding menu open by an edge swipe again on the list tab; the
			// map tab sets 2, which turns swipe-open off so drags reach the map.
			slidingMenu.setTouchModeAbove(0);
			refreshFlag = false;
			listTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.edj_check_list));
			mapTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.edj_nocheck_map));
			listView.setVisibility(LinearLayout.VISIBLE);
			mapLayout.setVisibility(LinearLayout.GONE);
			// With no rows the list is replaced by the location_fail layout and the quick-order
			// button is hidden; any rows show the list and the button.
			if (items==null||items.size()==0){
				listView.setVisibility(LinearLayout.GONE);
				locationFailLayout.setVisibility(LinearLayout.VISIBLE);
				quickOrderButton.setVisibility(View.GONE);
			}else{
				locationFailLayout.setVisibility(LinearLayout.GONE);
				quickOrderButton.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.showmap:
			slidingMenu.setTouchModeAbove(2); 
			listTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.edj_nocheck_list));
			mapTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.edj_check_map));
			locationFailLayout.setVisibility(LinearLayout.GONE);
			// messageList is rebuilt from items so the map shows exactly the rows in the list,
			// then the view centres on the stored position before markers are drawn.
			if (application.messageList.size()>0) {
				application.messageList.clear();
			}
			if(items!=null){
				application.messageList.addAll(items);
			}
			listView.setVisibility(LinearLayout.GONE);
			mapLayout.setVisibility(LinearLayout.VISIBLE);
			moveToLocation();
			showMarkers(application.messageList);
			break;
		case R.id.shb_list_network:
			CommonUtil.showNetworkSettingsDialog((Context) this);
			break;
		case R.id.shb_quick_order:
			CommonUtil.jumpToActivity(this, "OneKeyOrder", application);
			break;
		case R.id.iv_map_refresh:
			// A refresh restarts at page 1 and empties items, so the callback's refresh path
			// replaces the list and markers with the first page only.
			pageIndex= 1;
			if(items!=null&&items.size()>0){
				items.clear();
			}
			refreshFlag = true;
			moveToLocation();
			loadPersonnel(refreshFlag);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds the member menu in code, attaches it to this activity and wires each menu row; the
	 * rows are looked up through the activity after attachToActivity, so that call has to come
	 * first.
	 */
	private void setupSlidingMenu(){
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(1);
		slidingMenu.setTouchModeAbove(0);//手指滑动模式，TOUCHMODE_FULLSCREEN-全屏滑动，TOUCHMODE_MARGIN-边沿滑动，TOUCHMODE_NONE-关闭滑动
		// 为侧滑菜单设置布局  
		slidingMenu.setMenu(R.layout.edj_membercenter); 
		//设置左右滑菜单偏移屏幕的宽度
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		
		//将滑动菜单附加到当前界面
		this.slidingMenu.attachToActivity(this, 1);
		loginLayout = (LinearLayout) findViewById(R.id.ll_immelogin);
		LinearLayout curOrderLayout = (LinearLayout) findViewById(R.id.ll_curorder); // 当前订单
		LinearLayout historyOrderLayout = (LinearLayout) findViewById(R.id.ll_hisorder); // 历史订单
		LinearLayout rechargeLayout = (LinearLayout) findViewById(R.id.ll_currrecharge); // 站内充值
		LinearLayout walletLayout = (LinearLayout) findViewById(R.id.ll_mywallet); // 我的钱包
		LinearLayout inviteLayout = (LinearLayout) findViewById(R.id.ll_invitefriend); // 帮叫有奖
		LinearLayout priceLayout = (LinearLayout) findViewById(R.id.ll_price); // 查看价格
		LinearLayout moreLayout = (LinearLayout) findViewById(R.id.ll_moremore); // 更多
		
		//个人登陆菜单部分开始
		loggedInLayout = (LinearLayout) findViewById(R.id.ll_login_success);
		avatarView = (ImageView) findViewById(R.id.iv_menphoto);
		nameText = (TextView) findViewById(R.id.tv_name);
		balanceText = (TextView) findViewById(R.id.tv_cardbalance);
		coinText = (TextView) findViewById(R.id.tv_coin);
		// 图片点击事件
		avatarView.setOnClickListener(new PersonInfoClickListener(this));
		//个人登陆菜单部分结束
		
		loginLayout.setOnClickListener(new LoginClickListener(this));
		curOrderLayout.setOnClickListener(new CurrentOrderClickListener(this));
		historyOrderLayout.setOnClickListener(new MyOrderClickListener(this));
		rechargeLayout.setOnClickListener(new RechargeClickListener2(this));
		walletLayout.setOnClickListener(new MoneyPacketClickListener(this));
		inviteLayout.setOnClickListener(new InviteFriendClickListener(this));
		priceLayout.setOnClickListener(new PriceClickListener(this));
		moreLayout.setOnClickListener(new MoreClickListener(this));
		
	}
	

	/**
	 * Looks up the list, map and title views and registers this activity as their click listener;
	 * the left title button is hidden and the right one shown.
	 */
	private void bindViews() {
		
		locationFailLayout = (LinearLayout) findViewById(R.id.location_fail);
		
		callButton = (Button) findViewById(R.id.shb_list_call);
		networkButton = (Button) findViewById(R.id.shb_list_network);
		quickOrderButton = (Button) findViewById(R.id.shb_quick_order);
		
		callButton.setOnClickListener(this);
		networkButton.setOnClickListener(this);
		quickOrderButton.setOnClickListener(this);
		
		listTabButton = (Button) findViewById(R.id.showlist);
		mapTabButton = (Button) findViewById(R.id.showmap);
		mapLayout = (RelativeLayout)findViewById(R.id.mapviewshow);
		refreshButton = (Button) findViewById(R.id.iv_map_refresh);
		
		listTabButton.setOnClickListener(this);
		mapTabButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		
		mapView=(MapView) findViewById(R.id.mapview);
		// 初始化自定义标题
		titleText = (TextView) findViewById(R.id.title);
		leftButton = (Button) findViewById(R.id.butt_left);
		rightButton = (Button) findViewById(R.id.butt_right);
		loginButton = (Button) findViewById(R.id.butt_login);
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}
	
	
	// 在 onPause 中注册，为空时才新建
	UserInfoReceiver userInfoReceiver = null;
	@Override
	protected void initView() {

	}

	@Override
	protected void onPause() {
		// The balance receiver is registered here and kept through later pauses, since
		// registration happens only while the field is null; it is unregistered only in onDestroy.
		registerUserReceiver();
		try {
			// Map lifecycle calls are wrapped so an exception from the map view does not stop the
			// activity's own pause.
			mapView.onPause();
		} catch (Exception e) {
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		try {
			mapView.onResume();
		} catch(Exception e){}
		// Shows either the logged-in block or the login entry in the sliding menu, based on
		// application.loggedIn at each resume.
		if (application.loggedIn) {
			loggedInLayout.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
		} else {
			loggedInLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
		}
		// 显示头像
		String key = application.userInfo.getPhotoPath();
		String url = "http://img.example/" + key;
		// RoundedBitmapDisplayer with radius 360 px turns any avatar up to 720 px across into a
		// circle; the same placeholder covers loading, empty URL and failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.edj_menphoto).showImageForEmptyUri(R.drawable.edj_menphoto).showImageOnFail(R.drawable.edj_menphoto).cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(360)).build();
		// The image is only requested when the photo key is non-empty; otherwise no load is
		// started.
		if (!CommonUtil.isEmpty(key)) {
			EdjApp.getInstance().getImageLoader().displayImage(url,avatarView, options);
		}
		// 显示昵称
		nameText.setText(application.userInfo.getName());
		// 显示金币
		if (application.userInfo.getECoin() > 0) {
			coinText.setText("e币：" + application.userInfo.getECoin());
		} else {
			coinText.setText("e币：0");
		}
		// 显示余额
		if (!CommonUtil.isEmpty(application.userInfo.getBalance())) {
			// The balance string is parsed and rounded half-up to two places, e.g. "12.345" shows
			// as 12.35 and "5" as 5.00; a non-numeric string makes the BigDecimal constructor
			// throw NumberFormatException.
			BigDecimal cutOutBalance = new BigDecimal(application.userInfo.getBalance()).setScale(2, BigDecimal.ROUND_HALF_UP);
			balanceText.setText("卡余额：" + cutOutBalance + "元");
		} else {
			balanceText.setText("卡余额：0元");
		}
		super.onResume();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void getIntentData() {

	}

	private void startLocation(){
		// Shows a loading dialog and asks LocationHelper for a position; the result arrives in
		// LocationCallback.
		LoadingDialog.show(PersonnelListActivity.this, "定位中...");
		LocationHelper.requestLocation(new LocationCallback(PersonnelListActivity.this));
	}
	

	@Override
	protected void onRestart() {
		if (CommonUtil.isDebug) {
			System.out.println("main onrestart");
		}
		super.onRestart();
	}

	@Override
	protected void onStop() {
		if (CommonUtil.isDebug) {
			System.out.println("mif (EdjTools.isDebug)SystemStop");
		}
		super.onStop();
	}

	
	/**
	 * Receives one page of the driver list; pageType holds the value given by loadPersonnel and
	 * refresh chooses how results are applied.
	 */
	private class PersonnelListCallback extends HttpCallback {
		private int pageType;
		private Boolean refresh;
		public PersonnelListCallback(int pageType,Boolean refresh) {
			this.pageType = pageType;
			this.refresh=refresh;
		}

		@Override
		public void onStart() {
			// Only the first page (pageIndex 1) blocks the screen with a non-cancelable dialog;
			// later pages load without it.
			if (pageIndex<=1){
				LoadingDialog.show(PersonnelListActivity.this, "正在加载...");
				LoadingDialog.getDialog().setCancelable(false);
			}
			DebugLog.log("开始");
			super.onStart();
		}

		@Override
		public void onFinish() {
			DebugLog.log("完成");
			LoadingDialog.dismiss(PersonnelListActivity.this);
			super.onFinish();
		}

		@Override
		public void onSuccess(String paramString) {
			try {
				WorkerListParser parser= new WorkerListParser();
				List<ProductInfo> list =parser.parseWorkerList(paramString);
				// A non-empty page moves pageIndex on, e.g. from 1 to 2, so the next loadPersonnel
				// call asks for the following page.
				if (list!=null&&list.size()>0){
					pageIndex++;
					// On refresh the rows are applied here directly: items is replaced by this
					// page, the adapter is notified and markers are redrawn from a rebuilt
					// messageList; the return then skips the log and super.onSuccess below.
					if(refresh){
						if (application.messageList.size()>0) {
							application.messageList.clear();
						}
						items.clear();
						items.addAll(list);
						adapter.notifyDataSetChanged();
						application.messageList.addAll(items);
						showMarkers(application.messageList);
						return;
					} else{
						// Otherwise the parsed page goes to the handler as what=21 with the list
						// in obj.
						Message message = handler.obtainMessage();
						message.what = 21;
						message.obj = list;
						handler.sendMessage(message);
					}
				}else{
					// An empty page posts what=25 during a refresh and what=22 otherwise; a JSON
					// parse error posts what=25.
					if(refresh){
						Message message = handler.obtainMessage();
						message.what = 25;
						handler.sendMessage(message);
					}else{
						Message message = handler.obtainMessage();
						message.what = 22;
						handler.sendMessage(message);
					}	
				}
			} catch (JSONException e) {
				Message message = handler.obtainMessage();
				message.what = 25;
				handler.sendMessage(message);
			}
			DebugLog.log("成功：" + paramString);
			super.onSuccess(paramString);
		}

		@Override
		public void onFailure(Throwable paramThrowable, String paramString) {
			// A failed request dismisses the dialog and posts what=22, the same code used for an
			// empty non-refresh page.
			LoadingDialog.dismiss(PersonnelListActivity.this);
			Message message = handler.obtainMessage();
			message.what = 22;
			handler.sendMessage(message);
			DebugLog.log("失败：" + paramString);
			super.onFailure(paramThrowable, paramString);
		}
	}
	
	
	/**
	 * Sends a list request only when both location values are positive and a default city is
	 * known; the TreeMap keeps parameter keys sorted before CommonUtil.encryptParams, and lt
	 * carries locationMode while ln carries locationType. Missing location or city posts what=25
	 * instead.
	 */
	void loadPersonnel(Boolean refresh){
		if(EdjApp.locationType > 0 && EdjApp.locationMode > 0 && !CommonUtil.isEmpty(application.defaultCity)){
			TreeMap<String, String> params = new TreeMap<String, String>();
			params.put("lt", EdjApp.locationMode + "");
			params.put("ln", EdjApp.locationType + "");
			params.put("lbstype", "bd09ll");
			params.put("c", application.defaultCity);
			params.put("cp", pageIndex+"");
			params.put("pn", pageSize+"");
			params.put("t", application.pageIndex+"");
			ServerApi.getPersonList(null, CommonUtil.encryptParams(params), new PersonnelListCallback(application.pageIndex,refresh));
		}else{
			Message message = handler.obtainMessage();
			message.what = 25;
			handler.sendMessage(message);
		}
	}
	private void moveToLocation() {
		// A latitude of exactly 0 is treated as no stored position, and the map is then left where
		// it is.
		if(EdjApp.latitude!=0){
			LatLng ll = new LatLng(EdjApp.latitude, EdjApp.longitude);
			// 设置定位数据
			locationData = new MyLocationData.Builder().accuracy(EdjApp.accuracy).latitude(ll.latitude).longitude(ll.longitude).build();
			baiduMap.setMyLocationData(locationData);
			// 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
			MyLocationConfiguration config = new MyLocationConfiguration( MyLocationConfiguration.LocationMode.NORMAL, false,null);
			baiduMap.setMyLocationConfigeration(config);
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
			baiduMap.animateMapStatus(msu);
		}
	}
	
	
	/**
	 * Shows the map and replaces its markers with one marker per driver.
	 */
	public void showMarkers(List<ProductInfo> mData){
		// Each call clears all overlays first, so markers from an earlier call do not remain; the
		// animation is loaded and given a listener but not started here.
		mapView.setVisibility(View.VISIBLE);
		baiduMap.clear();
		slideAnimation = AnimationUtils.loadAnimation(context, R.anim.translate_y);
		slideAnimation.setAnimationListener(new MapAnimationListener(this));
		HashSet<String> markerSet = new HashSet<String>();
		if (mData != null) {
			// 型号为空时沿用上一个图标类型
			int lastIndex = 0;
			for (int i = 0;i<mData.size();i++) {
				// The position comes from getUpdateTime as latitude and getCreateTime as
				// longitude, both cast to int in units of 1/100000 degree, e.g. 3990000 becomes
				// 39.9 degrees at the conversion below.
				int lat = (int) mData.get(i).getUpdateTime();
				int lng = (int) mData.get(i).getCreateTime();
				String str = (lng + "," + lat);
				// The set holds each position already used; a repeat is shifted by a random offset
				// on each axis.
				if (!markerSet.contains(str)) {
					markerSet.add(str);
				} else {
					// 坐标重复时随机偏移，避免标记重叠
					Random random = new Random();
					// Seeding from the coordinates and product id makes the offset repeat on each
					// redraw for the same driver, and nextInt(600) - 300 gives -300 to 299 units,
					// about ±0.003 degrees.
					random.setSeed(lng + lat + mData.get(i).getProductId());
					lng = lng + random.nextInt(600) - 300;
					lat = lat + random.nextInt(600) - 300;
					markerSet.add(lng + "," + lat);
				}
				
				// Scaled back to degrees and passed through CoordConverter.convertFromGps before
				// use as the marker position.
				LatLng latLng = CoordConverter.convertFromGps(new LatLng(lat/100000.0, lng/100000.0));  // baidu
				if (!TextUtils.isEmpty(mData.get(i).getModel())) {
					// A non-empty model must be numeric, since Integer.parseInt throws
					// NumberFormatException on anything else and stops the loop.
					lastIndex = Integer.parseInt(mData.get(i).getModel());
				}
				BitmapDescriptor bitmap =  getMarkerIcon(lastIndex);
				MarkerOptions oo = new MarkerOptions().position(latLng).icon(bitmap).zIndex(5);  // 图标
				Marker marker = (Marker) baiduMap.addOverlay(oo);
				Bundle bundle = new Bundle();
				// The driver row is stored in the marker's extra Bundle under key info, attached
				// to the marker itself.
				bundle.putSerializable("info", mData.get(i));
				marker.setExtraInfo(bundle);
			}
		}
	}
	//设置点击地图其它区域事件监听
		private void setMapClickListener(){
			baiduMap.setOnMapClickListener(new MapClickListener(this));
		}
	//设置覆盖物点击事件监听，这里覆盖物点击事件主要实现弹层效果
	private  void setMarkerClickListener(){
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
	}
 
	
	
	
	/**
	 * Inflates a pop-up layout, fills it with the row's brand, getMainPic value plus 公里 and
	 * getVideoUrl value plus 分钟, and renders the view into a BitmapDescriptor for the map.
	 */
	BitmapDescriptor buildPopView(ProductInfo info) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View convertView = (View) inflater.inflate( R.layout.dj_foot_map_view,null);
		TextView pop_name = (TextView) convertView.findViewById(R.id.pop_name);
		pop_name.setText(info.getBrand());
 
		TextView pop_dis = (TextView) convertView .findViewById(R.id.pop_dis);
		pop_dis.setText(info.getMainPic() + "公里");
		TextView pop_time = (TextView) convertView.findViewById(R.id.pop_time);
		pop_time.setText(info.getVideoUrl() + "分钟");
 
		BitmapDescriptor popImageDescriptor = null;
		if (convertView != null) {
			popImageDescriptor = BitmapDescriptorFactory.fromView(convertView);
		}
		return popImageDescriptor;
	}

	@Override
	protected void onDestroy() {
		// Teardown unregisters the balance receiver, cancels this activity's requests on the
		// MemberApi client, then disables the location layer and destroys the map; map exceptions
		// are swallowed so they cannot end teardown.
		super.onDestroy();
		unregisterUserReceiver();
		MemberApi.getClient().cancelRequests(this, true);
		try {
			baiduMap.setMyLocationEnabled(false);
			mapView.onDestroy();
			mapView = null;
		} catch (Exception e) {
		}
	}

	
	/**
	 * 获取图标
	 */
	public BitmapDescriptor getMarkerIcon(Integer type) {
		// Type 0 gives the green marker and any other value the red one; both descriptors are
		// built on each call.
		BitmapDescriptor greenMarker = BitmapDescriptorFactory.fromResource(R.drawable.edj_map_green); // 图标
		BitmapDescriptor redMarker = BitmapDescriptorFactory.fromResource(R.drawable.edj_map_red);
		BitmapDescriptor bitmap = greenMarker; 
		switch (type) {
		case 0:
			bitmap = greenMarker;
			break;
		default:
			bitmap = redMarker;
			break;
		}
		return bitmap;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit dialog instead of closing the screen, and returning true consumes
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CommonUtil.showExitDialog(PersonnelListActivity.this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 用户信息变化的广播接收器
	private class UserInfoReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the user-info action is handled, and only the balance text is refreshed, with
			// the same rounding as onResume.
			if ("com.edj.updata.user.info".equals(intent.getAction())) {
				if (!CommonUtil.isEmpty(application.userInfo.getBalance())) {
					BigDecimal cutOutBalance = new BigDecimal(application.userInfo.getBalance()).setScale(2, BigDecimal.ROUND_HALF_UP);
					balanceText.setText("卡余额：" + cutOutBalance + "元");
				} else {
					balanceText.setText("卡余额：0元");
				}
			}
		}
	}

	// 注册接收器
	private void registerUserReceiver() {
		// The null check keeps repeated onPause calls from registering a second receiver.
		if (userInfoReceiver == null) {
			IntentFilter myIntentFilter = new IntentFilter();
			myIntentFilter.addAction("com.edj.updata.user.info");
			userInfoReceiver = new UserInfoReceiver();
			// 注册receiver
			registerReceiver(userInfoReceiver, myIntentFilter);
		}
	}

	// 注销接收器
	private void unregisterUserReceiver() {
		// Clearing the field after unregistering lets a later register call create a new receiver.
		if (userInfoReceiver != null) {
			unregisterReceiver(userInfoReceiver);
			userInfoReceiver = null;
		}
	}

	/**
	 * Field initializers run before onCreate, so this handler exists when onCreate or a callback
	 * posts messages to it.
	 */
	Handler handler = new PersonnelListHandler(PersonnelListActivity.this);
}
