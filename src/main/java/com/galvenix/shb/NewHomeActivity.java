/*
 * Builds the home screen and routes the user from it to the booking, order, invite, guide, about,
 * update and feedback screens. onCreate sets the layout and applies a first-launch look from a
 * stored flag. It then looks up views in initView, attaches click handlers in bindClickListeners,
 * starts the banner carousel and attaches a sliding left menu. When a user id is stored, it
 * requests user data; userDataCallback writes the unpaid count into the badge and caches balances
 * in the app object and in preferences. initView must run before bindClickListeners and before any
 * use of titleText, logoImage or payNumText, since those fields stay null until it does.
 */
package com.galvenix.shb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.update.UpdateManager;
import com.galvenix.widget.MyGridView;
import com.galvenix.widget.viewflow.CircleFlowIndicator;
import com.galvenix.widget.viewflow.ViewFlow;
import com.slidingmenu.lib.SlidingMenu;

import java.util.TreeMap;

public class NewHomeActivity extends BaseUpdateActivity {

	private ViewFlow viewFlow;
	TextView payNumText;
	String extraInfo;
	private LinearLayout signInLayout;
	private Button commButton;
	private Button receiveButton;
	private MyGridView gridView;
	private GridAdapter gridAdapter;
	private ImageView menuButton;

	private TextView	titleText;
	private ImageView	logoImage;

	/**
	 * Created in onCreate; the menu-item listeners copy it into a local at click time, so it is
	 * set before any of them can run.
	 */
	SlidingMenu			slidingMenu	= null;
	private Button		leftButton;

	/**
	 * Editor over the "com.galvenix.jzb.preferences" file; unregistHotelReceiver and
	 * openBusinessHall write Init_Code = 1 through it and commit synchronously.
	 */
	private SharedPreferences.Editor preferencesEditor;

	/**
	 * Index-aligned with gridIcons: position i shows gridLabels[i] over gridIcons[i].
	 * GridAdapter.getCount uses this array's length, so gridIcons needs at least as many entries.
	 */
	String[] gridLabels = new String[] { "小时工", "月嫂", "育儿嫂", "钟点工", "陪护", "保姆" };
	int[] gridIcons = new int[] { R.drawable.new_homg_xsg, R.drawable.new_homg_ys, R.drawable.new_homg_yrs, R.drawable.new_homg_zdg,
			R.drawable.new_homg_ph, R.drawable.new_homg_bm };

	/**
	 * On first launch onCreate gives this layout an image background and hides homeShowLayout2;
	 * onTouchEvent reverses both.
	 */
	private LinearLayout	homeShowLayout;
	private RelativeLayout homeShowLayout2;
	private TextView cleanText;
	private TextView pipeText;
	private TextView smokeText;
	private TextView nurseText;
	private TextView waterText;
	private TextView conditionText;
	private LinearLayout memberCenterLayout;
	private RelativeLayout payLayout;
	private LinearLayout onlineBookingLayout;
	private SharedPreferences preferences = null;

	/**
	 * Handles the ServerApi.unRemark reply sent by loadUserData. It returns without changes on an
	 * empty body, a null parse result, a missing success field, any success value other than
	 * "true", or an empty result field.
	 */
	HttpCallback	userDataCallback = new HttpCallback() {

											@Override
											public void onSuccess(String t) {
												super.onSuccess(t);
												String json = (String) t;
												DebugLog.log("======用户数据======>>" + json);
												if (CommonUtil.isEmpty(json))
													return;
												JSONObject obj = JSON.parseObject(json);
												if (obj == null)
													return;
												String result = obj.getString("success");
												if (CommonUtil.isEmpty(result))
													return;
												if ("true".equals(result)) {
													String ret = obj.getString("result");
													if (!CommonUtil.isEmpty(ret)) {
														// The rebate and price_ye fields are read only
														// inside this branch, so a reply without paynum
														// leaves the cached balances untouched.
														String paynum = obj.getString("paynum");
														if (!CommonUtil.isEmpty(paynum)) {
															// parseInt throws NumberFormatException when paynum
															// is not a plain integer, for example "2.5".
															app.unreadCount = Integer.parseInt(paynum);
															if (app.unreadCount == 0) {
																// Visibility 4 is View.INVISIBLE and 0 is
																// View.VISIBLE, so a zero count hides the badge but
																// keeps its space.
																payNumText.setVisibility(4);
															} else {
																payNumText.setVisibility(0);
																payNumText.setText("" + app.unreadCount);
															}
															String rebate = obj.getString("rebate");
															if (!CommonUtil.isEmpty(rebate)) {
																// Every ".00" is removed, so "12.00" becomes "12"
																// and is stored as "12次", while "12.50" is kept as
																// "12.50次".
																rebate = rebate.replace(".00", "");
																String times_ye = rebate + "次";
																// The same text is cached under both times_ye and
																// times_month, and is also held on app.timesBalance.
																PrefsUtil.putString("shb_user_data", "times_ye", times_ye);
																app.timesBalance = times_ye;
																PrefsUtil.putString("shb_user_data", "times_month", times_ye);
															}
															String price_ye = obj.getString("price_ye");
															if (!CommonUtil.isEmpty(price_ye)) {
																app.priceBalance = price_ye;
																PrefsUtil.putString("shb_user_data", "priceBalance", price_ye);
															}
														}
													}
												}
											};

										};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newhome_activity);
		this.preferences = getSharedPreferences("com.galvenix.jzb.preferences", Context.MODE_PRIVATE);
		preferencesEditor = this.preferences.edit();

		homeShowLayout = (LinearLayout) findViewById(R.id.shb_home_show);
		homeShowLayout2 = (RelativeLayout) findViewById(R.id.shb_home_show2);
		// An empty value marks a first launch. The "0" written just below makes every later launch
		// skip this branch, so the first-run background and the hidden second layout appear only
		// once.
		String isShow = PrefsUtil.getString2("app_config", "shb_home_show");
		if (CommonUtil.isEmpty(isShow)) {
			homeShowLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shb_home_show1));
			homeShowLayout2.setVisibility(View.GONE);
		}
		PrefsUtil.putString("app_config", "shb_home_show", "0");

		// Must precede bindClickListeners and the title, logo and badge calls below, which
		// dereference the fields it fills.
		initView();

		bindClickListeners();

		// Despite its name, this sets up and starts the banner carousel.
		registHotelReceiver();

		// 显示头布局
		titleText.setVisibility(View.GONE);
		logoImage.setVisibility(View.VISIBLE);

		// With no stored user id, the badge is hidden and no request is sent; otherwise
		// loadUserData fills it asynchronously.
		String userID = PrefsUtil.getString2("shb_user_data", "shb_user_id");
		if (CommonUtil.isEmpty(userID)) {
			payNumText.setVisibility(View.INVISIBLE);
		} else {
			loadUserData(userID);
		}

		gridAdapter = new GridAdapter();
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = null;
				// Grid position maps to the classifyType extra: 0→1, 1→5, 2→6, 3→1, 4→7, 5→8.
				// Positions outside 0–5 start nothing.
				switch (position) {
					case 0:
						intent = new Intent(NewHomeActivity.this, SHB_BusinessHall.class);
						intent.putExtra("classifyType", 1);
						startActivity(intent);
						break;
					case 1:
						intent = new Intent(NewHomeActivity.this, SHB_BusinessHall.class);
						intent.putExtra("classifyType", 5);
						startActivity(intent);
						break;
					case 2:
						intent = new Intent(NewHomeActivity.this, SHB_BusinessHall.class);
						intent.putExtra("classifyType", 6);
						startActivity(intent);
						break;
					case 3:
						intent = new Intent(NewHomeActivity.this, SHB_BusinessHall.class);
						intent.putExtra("classifyType", 1);
						startActivity(intent);
						break;
					case 4:
						intent = new Intent(NewHomeActivity.this, SHB_BusinessHall.class);
						intent.putExtra("classifyType", 7);
						startActivity(intent);
						break;
					case 5:
						intent = new Intent(NewHomeActivity.this, SHB_BusinessHall.class);
						intent.putExtra("classifyType", 8);
						startActivity(intent);
						break;
				}
			}
		});

		// The ll_* lookups below come after attachToActivity, which places the slidingmenu_left
		// layout into this activity's view tree so findViewById can reach those rows.
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(0);
		slidingMenu.setTouchModeAbove(0);
		slidingMenu.setMenu(R.layout.slidingmenu_left);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.attachToActivity(this, 1);

		RelativeLayout ll_friend = (RelativeLayout) findViewById(R.id.ll_friend);
		RelativeLayout ll_guide = (RelativeLayout) findViewById(R.id.ll_guide);
		RelativeLayout ll_about = (RelativeLayout) findViewById(R.id.ll_about);
		RelativeLayout ll_favour = (RelativeLayout) findViewById(R.id.ll_favour);
		RelativeLayout ll_update = (RelativeLayout) findViewById(R.id.ll_update);
		RelativeLayout ll_feedback = (RelativeLayout) findViewById(R.id.ll_feedback);

		ll_friend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a stored user id, only a toast is shown and the menu stays open.
				if (CommonUtil.isEmpty(PrefsUtil.getString2("shb_user_data", "shb_user_id"))) {
					Toast.makeText(getApplicationContext(), "请登陆后使用", Toast.LENGTH_SHORT).show();
				} else {
					SlidingMenu sm = slidingMenu;
					// 邀请好友
					startActivity(new Intent(NewHomeActivity.this, NewInviteActivity.class));
					overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
					// toggle() is the same call the menu button uses. It runs after the new activity
					// has started.
					sm.toggle();
				}
			}
		});

		ll_guide.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SlidingMenu sm = slidingMenu;
				// 预订流程
				startActivity(new Intent(NewHomeActivity.this, NewUseGuideActivity.class));
				overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);

				sm.toggle();
			}
		});

		ll_about.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SlidingMenu sm = slidingMenu;
				// 关于
				startActivity(new Intent(NewHomeActivity.this, NewAboutUsActivity.class));
				overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);

				sm.toggle();
			}
		});

		ll_favour.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// When a user is logged in this only closes the menu; when none is, it shows the
				// login toast.
				if (CommonUtil.isEmpty(PrefsUtil.getString2("shb_user_data", "shb_user_id"))) {
					Toast.makeText(getApplicationContext(), "请登陆后使用", Toast.LENGTH_SHORT).show();
				} else {
					SlidingMenu sm = slidingMenu;
					// 收藏

					sm.toggle();
				}
			}
		});

		ll_update.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The menu closes before the version check starts; true is passed as the second
				// argument to UpdateManager.checkVersion.
				SlidingMenu sm = slidingMenu;
				// 检查升级
				sm.toggle();
				UpdateManager.checkVersion(NewHomeActivity.this, true);
			}
		});

		ll_feedback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SlidingMenu sm = slidingMenu;
				// The feedback screen receives type "2", a name, an id "xsg" and the title shown
				// on that screen.
				Intent it = new Intent(NewHomeActivity.this, NewFeedbackActivity.class);
				it.putExtra("type", "2");
				it.putExtra("name", "小时工");
				it.putExtra("id", "xsg");
				it.putExtra("title", "意见反馈");
				startActivity(it);
				// 意见反馈
				overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);

				sm.toggle();
			}
		});

		// The menu icon replaces the left button in the title bar, and tapping it opens or closes
		// the sliding menu.
		menuButton.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.GONE);
		menuButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				slidingMenu.toggle();
			}
		});
	}

	/**
	 * Puts the id into a sorted map, encrypts it through CommonUtil.encryptParams, and posts it
	 * with ServerApi.unRemark. The reply arrives in userDataCallback, which updates the badge and
	 * the cached balances.
	 */
	private void loadUserData(String userId) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("id", userId);
		RequestParams params2 = CommonUtil.encryptParams(params);
		ServerApi.unRemark(getApplicationContext(), params2, userDataCallback);
	}

	/**
	 * Sets up the banner ViewFlow. The side buffer is the number of city names when there are any,
	 * otherwise 2. Pages advance every 3000 ms, the circle indicator is attached, and the view
	 * starts at selection 3000.
	 */
	void registHotelReceiver() {
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		viewFlow.setAdapter(new BannerAdapter(this, null));
		if (EdjApp.getInstance().cityNames != null && EdjApp.getInstance().cityNames.length > 0) {
			int length = EdjApp.getInstance().cityNames.length;
			viewFlow.setSideBuffer(length);
		} else {
			viewFlow.setSideBuffer(2);
		}

		viewFlow.setTimeSpan(3000L);

		CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		viewFlow.setFlowIndicator(indic);
		viewFlow.setSelection(3000); // 设置初始位置
		viewFlow.startAutoFlowTimer(); // 开始自动翻页
	}

	/**
	 * Sends phone and pass as an encrypted sorted map to ServerApi.login. loginCallback posts what
	 * = 0 to handler only when the reply body is non-empty.
	 */
	final void login(String name, final String password) {
		TreeMap<String, String> paramsMap = new TreeMap<String, String>();
		paramsMap.put("phone", name);
		paramsMap.put("pass", password);
		RequestParams params = CommonUtil.encryptParams(paramsMap);
		ServerApi.login(this, params, loginCallback);
	}

	HttpCallback loginCallback = new HttpCallback() {
		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onProgress(int count, int current) {
			super.onProgress(count, current);
		}

		@Override
		public void onSuccess(String t) {
			super.onSuccess(t);

			String json = (String) t;
			if (CommonUtil.isEmpty(json))
				return;

			handler.sendEmptyMessage(0);
		};

	};
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 0 :
					break;
			}
		};
	};

	/**
	 * Relies on initView having run; every view referenced here is a field that initView fills.
	 */
	private void bindClickListeners() {
		// The sign-in and member-center listeners receive this activity and handle their clicks in
		// their own classes.
		signInLayout.setOnClickListener(new SignInClickListener(this));

		payLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the order screen on tabIndex 2.
				Intent intent = new Intent(NewHomeActivity.this, MyOrderActivity.class);
				intent.putExtra("tabIndex", 2);
				startActivity(intent);
			}
		});

		onlineBookingLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewHomeActivity.this, SHB_BusinessHall.class);
				intent.putExtra("classifyType", 1);
				startActivity(intent);
			}
		});

		memberCenterLayout.setOnClickListener(new MemberCenterClickListener(this));

		commButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(NewHomeActivity.this, SHB_BusinessHall.class);
				it.putExtra("classifyType", 1);
				startActivity(it);
			}
		});
		receiveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(NewHomeActivity.this, NewReceivOrderActivity.class);
				startActivity(it);
			}
		});

		// The service shortcuts open the business hall with classifyType 1 for clean, pipe, smoke
		// and condition, and 5 for nurse and water.
		cleanText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewHomeActivity.this, SHB_BusinessHall.class);
				intent.putExtra("classifyType", 1);
				startActivity(intent);
			}
		});
		pipeText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewHomeActivity.this, SHB_BusinessHall.class);
				intent.putExtra("classifyType", 1);
				startActivity(intent);
			}
		});
		smokeText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewHomeActivity.this, SHB_BusinessHall.class);
				intent.putExtra("classifyType", 1);
				startActivity(intent);
			}
		});
		nurseText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewHomeActivity.this, SHB_BusinessHall.class);
				intent.putExtra("classifyType", 5);
				startActivity(intent);
			}
		});
		waterText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewHomeActivity.this, SHB_BusinessHall.class);
				intent.putExtra("classifyType", 5);
				startActivity(intent);
			}
		});
		conditionText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewHomeActivity.this, SHB_BusinessHall.class);
				intent.putExtra("classifyType", 1);
				startActivity(intent);
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initView() {
		gridView = (MyGridView) findViewById(R.id.ym_home_gridview);
		menuButton = (ImageView) findViewById(R.id.butt_menu);
		leftButton = (Button) findViewById(R.id.butt_left);
		titleText = (TextView) findViewById(R.id.title);
		logoImage = (ImageView) findViewById(R.id.iv_logo);

		cleanText = (TextView) findViewById(R.id.clean_tv);
		pipeText = (TextView) findViewById(R.id.pipe_tv);
		smokeText = (TextView) findViewById(R.id.smoke_tv);
		nurseText = (TextView) findViewById(R.id.nurse_tv);
		waterText = (TextView) findViewById(R.id.water_tv);
		conditionText = (TextView) findViewById(R.id.condition_tv);
		memberCenterLayout = (LinearLayout) findViewById(R.id.home_membercenter);
		payLayout = (RelativeLayout) findViewById(R.id.home_pay);
		onlineBookingLayout = (LinearLayout) findViewById(R.id.home_onlinebooking);
		signInLayout = (LinearLayout) findViewById(R.id.home_signin);
		payNumText = (TextView) findViewById(R.id.textpaynum);

		commButton = (Button) findViewById(R.id.comm_butt);
		receiveButton = (Button) findViewById(R.id.rece_butt);

	}

	@Override
	protected void initData() {
		DebugLog.log("NewHomeActivity-initData");
	}

	@Override
	protected void getIntentData() {
		DebugLog.log("NewHomeActivity -getIntentData");
	}

	/**
	 * Runs only for touches that no child view consumes. It switches the first-run look to a white
	 * background and shows the second layout, and does so again on each such touch.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		homeShowLayout.setBackgroundColor(getResources().getColor(R.color.white));
		homeShowLayout2.setVisibility(View.VISIBLE);
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key with true keeps the activity from finishing; leaving is done
		// through the exit dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CommonUtil.showExitDialog(this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void unregistHotelReceiver() {
		preferencesEditor.putInt("Init_Code", 1);
		preferencesEditor.commit();
	}

	public void openBusinessHall() {
		// Uses the same Init_Code write as unregistHotelReceiver, then opens the business hall
		// with an empty bundle, so no classifyType extra is passed.
		preferencesEditor.putInt("Init_Code", 1);
		preferencesEditor.commit();
		Intent intent = new Intent(NewHomeActivity.this, SHB_BusinessHall.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * getItem returns null and getItemId returns 0, so the grid click listener in onCreate works
	 * from position alone.
	 */
	class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return gridLabels.length;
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
			GridItemHolder holder;
			// A recycled row keeps its GridItemHolder in the view tag, so child lookups happen
			// once per inflated row.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(), R.layout.homegrid_item, null);
				holder = new GridItemHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.yyb_grid_item_imagview);
				holder.label = (TextView) convertView.findViewById(R.id.yyb_grid_item_textview);
				convertView.setTag(holder);
			} else {
				holder = (GridItemHolder) convertView.getTag();
			}
			// The icon is set as the image view's background rather than its source.
			holder.icon.setBackgroundResource(gridIcons[position]);
			holder.label.setText(gridLabels[position]);
			return convertView;
		}

		class GridItemHolder {
			ImageView	icon;
			TextView	label;
		}
	}
}
