/*
 * Shows a monthly sign-in calendar for the logged-in user. initViews formats today as a year-month
 * string, builds a Sunday-first row of weekday labels, adds a KCalendar view and asks the server
 * for that month's sign-in history. loadSignInMonth sends the member id and month through
 * ServerApi.signHistory, and monthCallback receives the result. Month navigation, date changes and
 * the query button are handled by listener objects given this activity.
 */
package com.galvenix.shb;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.voice.KCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

public class SHB_SignInActivity extends BaseActivity{
	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void getIntentData() {
	}

	private RelativeLayout calendarLayout;
	private ImageView lastMonthButton;
	private ImageView nextMonthButton;
	private Button signInButton;
	private Button backButton;
	private TextView titleView;
	TextView goldView;
	TextView calendarText;
	ArrayList signedDays;
	KCalendar calendar;
	String signInNote;
	/**
	 * Index 0 is Sunday, so the header row reads Sunday through Saturday, left to right.
	 */
	private String[] weekdayNames = new String[] { "周日", "周一", "周二", "周三",
			"周四", "周五", "周六" };
	private SimpleDateFormat monthFormat;
	private Date today;
	String currentMonth;
	String selectedMonth;
	HttpCallback signInCallback = new SignInRequestCallback(this); 
	HttpCallback monthCallback = new SignInHistoryCallback(this); 
	Handler handler = new SignInCalendarHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_sign_in);

		initViews();
	}

	private void initViews() {
		calendar =  new KCalendar(this);
		//~~~日期对象，按“年-月”显示~~~
		monthFormat = new SimpleDateFormat("yyyy-MM");
		today = new Date();
		//// ~~~当前y月~~~
		currentMonth = monthFormat.format(today);

		///// ~~~获取自定义按钮~~~
		calendarText = (TextView) findViewById(R.id.tv_calendar);
		titleView = (TextView) findViewById(R.id.title);
		goldView = (TextView) findViewById(R.id.tv_e_gold);
		lastMonthButton = (ImageView) findViewById(R.id.iv_last);
		nextMonthButton = (ImageView) findViewById(R.id.iv_next);
		signInButton = (Button) findViewById(R.id.bt_sign_in);
		backButton = (Button) findViewById(R.id.butt_left);
		calendarLayout = (RelativeLayout) findViewById(R.id.rl_calender);
		LinearLayout weekLayout = (LinearLayout) findViewById(R.id.ll_week);
		weekLayout.setBackgroundColor(Color.parseColor("#ffbcc9d1"));

		//// ~~~订单标题栏~~~
		titleView.setText("签到");
		calendarText.setText(currentMonth);
		backButton.setText("返回");
		
		// ~~~添加头~~~
		TextView week = new TextView(this);

		// Zero width with weight 1 gives each of the seven labels one seventh of the row.
		for (int i = 0; i < 7; i++) {
			// ~~~创建控件~~~
			week = new TextView(getApplicationContext());
			week.setGravity(Gravity.CENTER);
			week.setText(weekdayNames[i]);
			week.setTextColor(Color.parseColor("#ff1f303a"));
			week.setLayoutParams(new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.FILL_PARENT, 1));

			weekLayout.addView(week);
		}
		calendarLayout.addView(calendar);
		
		// Only the current month is requested at startup; other months are loaded through the
		// listeners.
		loadSignInMonth(currentMonth);
				
		calendar.setDateChangeListener(new CalendarDateChangeListener(this));
		// ~~~上月事件~~~
		lastMonthButton.setOnClickListener(new PreviousMonthClickListener(this));

		// ~~~下月事件~~~
		nextMonthButton.setOnClickListener(new NextMonthClickListener(this));
		
		//查的按钮
		signInButton.setOnClickListener(new QueryRecordClickListener(this));

		// ~~~关闭事件~~~
		backButton.setOnClickListener(new HomeClickListener(this));
	}
	
	final void loadSignInMonth(String month) {
		TreeMap signInMap = new TreeMap();
		// The member id comes from app.userInfo, the logged-in user.
		signInMap.put("member_id", app.userInfo.getUserId());
		signInMap.put("month", month);
		// The map is passed through CommonUtil.encryptParams before sending, and the reply goes to
		// monthCallback.
		ServerApi.signHistory(SHB_SignInActivity.this, CommonUtil.encryptParams(signInMap), monthCallback);
	}
}
