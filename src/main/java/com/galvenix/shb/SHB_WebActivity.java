/*
 * Shows the user agreement page in a WebView. onCreate sets the title and back button, builds the
 * handler and the WebView with its client classes and a progress dialog, then loadUrl starts
 * loading the fixed page through a WebLoadThread. The back key walks back through the page history
 * before it closes the screen.
 */
package com.galvenix.shb;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.driverhire.R;

/**
 * 网页显示
 */
public class SHB_WebActivity extends  BaseActivity{
	
	WebView webView;
	ProgressDialog progressDialog;
	Handler handler;
    
    private Button backButton;      //后退按钮
	private TextView titleView;     //抬头

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.shb_protocol);
        backButton = (Button)findViewById(R.id.butt_left);
    	titleView = (TextView)findViewById(R.id.title);
    	titleView.setText("12345家庭服务中心用户使用协议");
    	titleView.setTextSize(13);
    	backButton.setOnClickListener(new WebActivityCloseListener(this));
    	
    	handler = new WebActivityHandler(this);
    	initWebView();
    	loadUrl(webView, "http://agreement.example/sh/xieye.html");
    }

	/**
	 * 初始化webview控件
	 */
	public void initWebView()
    {
        webView = (WebView)findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // 0 is SCROLLBARS_INSIDE_OVERLAY.
        webView.setScrollBarStyle(0);
        webView.setWebViewClient(new WebActivityViewClient(this));
        webView.setWebChromeClient(new WebActivityChromeClient(this));
        progressDialog = new ProgressDialog(this);
        // 0 is the spinner style; the dialog is only prepared here and is not shown by this class.
        progressDialog.setProgressStyle(0);
        progressDialog.setMessage("数据载入中，请稍候！");
    }
	
	/**
	 * 重写返回键点击事件：网页可后退时后退，否则销毁当前activity
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
   	 boolean flag=true;
   	 // The back key (code 4) goes back a page while history allows; otherwise it cancels a showing
   	 // progress dialog and finishes, and both cases return true.
   	 if(keyCode == 4 && webView.canGoBack()){
   		 webView.goBack();
   	 }else if(keyCode == 4){
   		 if(progressDialog != null && progressDialog.isShowing()){
   			progressDialog.cancel();
   		 }
   		 finish();
   	 }
   	 else{
   		 flag = super.onKeyDown(keyCode, event);
   	 }
   	 return flag;
   }


    /**
     * 加载URL
     */
    public void loadUrl(WebView webView, String url)
    {
        // Loading is started from a separate thread object given this activity, the view and the
        // address.
        WebLoadThread webLoadThread = new WebLoadThread(this, webView, url);
        webLoadThread.start();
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
