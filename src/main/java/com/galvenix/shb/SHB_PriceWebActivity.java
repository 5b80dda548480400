/*
 * Shows the price-standard page in a WebView. onCreate builds the handler, then requests price
 * data with app.pageIndex as the service type and app.defaultCity as the city; the reply goes to
 * PriceWebCallback. initView sets up the layout, a JavaScript-enabled WebView with its own client
 * classes, and a spinner dialog shown at once. loadPageInThread runs a PriceLoadThread for a given
 * view and URL, and the back key walks the WebView history before the screen closes.
 */
package com.galvenix.shb;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.driverhire.R;

import java.util.TreeMap;

/**
 * 价格标准页面
 */
public class SHB_PriceWebActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	private Button leftButton;
	private Button rightButton;
	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assigned before the request, so the callbacks that get this activity can reach the
		// handler.
		handler = new PriceWebHandler(this);

		// pageIndex is numeric and is sent as its decimal string, for example 3 becomes "3".
		loadPriceData(String.valueOf(app.pageIndex), app.defaultCity);
	}

	@Override
	public void initView() {
		setContentView(R.layout.shb_price_webview);
		titleView = (TextView) findViewById(R.id.title);
		leftButton = (Button) findViewById(R.id.butt_left);
		rightButton = (Button) findViewById(R.id.butt_right);

		titleView.setText("收费标准");

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		webView = (WebView) this.findViewById(R.id.webView);
		// JavaScript is switched on so scripts in the loaded price page can run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new PriceWebViewClient(this));
		webView.setWebChromeClient(new PriceWebChromeClient(this));

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("数据载入中，请稍候！");
		// Within this class the dialog is cancelled only when back closes the activity.
		progressDialog.show();

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void getIntentData() {

	}

	/**
	 * 获取收费标准
	 *
	 * @param serviceType
	 *            服务类型
	 * @param city
	 *            城市
	 */
	private void loadPriceData(String serviceType, String city) {
		// A TreeMap keeps the keys in sorted order, city before servicetype, when they are passed
		// to encryptParams.
		TreeMap map = new TreeMap();
		map.put("servicetype", serviceType);
		map.put("city", city);
		RequestParams para = CommonUtil.encryptParams(map);
		ServerApi.getJzPrice(null, para, requestCallback);
	}

	/**
	 * Field initializers run when the object is constructed, so this callback already exists when
	 * onCreate calls loadPriceData.
	 */
	HttpCallback requestCallback = new PriceWebCallback(this);
	WebView webView;
	Handler handler;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first steps through the WebView history and closes the screen only when there
			// is none; either way the key is consumed by returning true.
			if (webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
			} else {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.cancel();
				}
				finish();

			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	public void loadPageInThread(WebView view, String url) {
		// Each call starts a new thread.
		Thread thread = new PriceLoadThread(this, view, url);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		// Only the left button does anything; clicks on the right button reach the default case
		// and are ignored.
		switch (v.getId()) {
		case R.id.butt_left:
			finish();
			break;

		default:
			break;
		}

	}

}
