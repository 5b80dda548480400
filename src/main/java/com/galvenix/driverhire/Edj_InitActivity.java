/*
 * Splash screen that fades in its layout and requests the app configuration. The config request is
 * sent from onResume on every resume, with the response handled by InitConfigCallback.
 * registerHotelReceiver starts SHBService, picks the next screen and finishes this one, while
 * onKeyDown swallows Back so the splash cannot be left by the user.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.galvenix.activity.LocationBaseActivity;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.service.SHBService;
import com.galvenix.shb.InitConfigCallback;
import com.galvenix.shb.TeachGuideViewActivity;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.calllog.ServerApi;

public class Edj_InitActivity extends LocationBaseActivity {

	HttpCallback configCallback = new InitConfigCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	
		super.onCreate(savedInstanceState);
		View  view = View.inflate(this, R.layout.shb_activty_init_main, null);
		setContentView(view);
		copyfile();
		
		// Fades from 30% to full opacity over 2000 ms; InitAnimationListener receives the
		// animation events.
		AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);  
	    animation.setDuration(2000);  
	    view.startAnimation(animation);  
		animation.setAnimationListener(new InitAnimationListener(this));
		DebugLog.log("宽" + CommonUtil.dpToPx(500f, this));
	}

	final void registerHotelReceiver() {
		getApplicationContext().startService(new Intent(this, SHBService.class));
	
		// Goes to PersonnelListActivity only when the teach-info flag is set and the stored
		// "first" value passes the check; otherwise the guide screens show.
		if (app.getPrefs().getBoolean("com.galvenix.show.teachinfo_v1", false)==true&&PrefsUtil.getString2("Edj_InitActivity", "first")!=""){
				this.startActivity(new Intent(this,PersonnelListActivity.class));
		}else{
				this.startActivity(new Intent(this,TeachGuideViewActivity.class));
		}
		// Finishing removes the splash from the back stack, so Back from the next screen does not
		// return here.
		finish();
	}

	

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
	protected void onResume() {
		// Sends the config request before super.onResume, on each resume.
		unregisterHotelReceiver();
		super.onResume();

	}

	private void unregisterHotelReceiver() {
		RequestParams params = new RequestParams();
		// The params are empty, so the request carries no extra fields.
		ServerApi.getAppConfig(getApplicationContext(), params, configCallback);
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
