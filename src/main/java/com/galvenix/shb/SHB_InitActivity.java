/*
 * Launch screen that fades its layout in from 30% to full opacity over two seconds while
 * requesting the app configuration. onCreate runs copyfile and starts the fade with an
 * InitAnimationListener, and every onResume sends a ServerApi.getAppConfig request answered by
 * InitConfigCallback. registerHotelReceiver starts SHBService, opens NewHomeActivity when the
 * com.galvenix.show.teachinfo_v1 preference is true and TeachGuideViewActivity otherwise, then
 * finishes this screen.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.galvenix.activity.LocationBaseActivity;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.ServerApi;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.service.SHBService;

/*
SHB_Init页面，用来做基本的初始化操作
 */
public class SHB_InitActivity extends LocationBaseActivity {
	HttpCallback callback = new InitConfigCallback(this);

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = View.inflate(this, R.layout.shb_activty_init_main, null);
		setContentView(view);
		// 渐变展示启动屏
		AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
		aa.setDuration(2000);

		copyfile();
		view.startAnimation(aa);
		aa.setAnimationListener(new InitAnimationListener(this));
		
		DebugLog.log("宽"+CommonUtil.dpToPx(500, this));

	}

	/**
	 * 启动服务，并跳转到首页或引导页
	 */
	final void registerHotelReceiver() {
		getApplicationContext().startService(new Intent(this, SHBService.class));

		// The preference defaults to false, so when it was never written the guide screen opens.
		if (app.getPrefs().getBoolean("com.galvenix.show.teachinfo_v1", false)) {
			startActivity(new Intent(SHB_InitActivity.this, NewHomeActivity.class));
		} else {
			startActivity(new Intent(SHB_InitActivity.this, TeachGuideViewActivity.class));
		}
		// Finishing removes the launch screen from the back stack, so Back from the next screen
		// does not return here.
		this.finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and ignored, so the launch screen cannot be left with it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Runs before the base onResume on every resume, so each return to this screen sends
		// another config request.
		unregisterHotelReceiver();
		super.onResume();
	}

	/**
	 * 请求应用配置
	 */
	private void unregisterHotelReceiver() {
		RequestParams params = new RequestParams();
		ServerApi.getAppConfig(getApplicationContext(), params, callback);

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
