/*
 * Shows the price-standard screen. initView binds the title, the back button and the time, price,
 * label and explanation text views; initData sets the title, attaches a CloseClickListener and
 * calls loadPrices. loadPrices asks ServerApi.getDjPrice for the prices of app.defaultCity, and
 * the reply goes to priceCallback. The view fields are package-private, so PriceCallback and
 * PriceHandler, which both receive this activity, can reach them.
 */
package com.galvenix.driverhire;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;

import java.util.TreeMap;

/**
 * 查询价格标准
 * 
 */
public class Edj_PriceActivity extends BaseActivity {
	
	private Button backButton;
	/**.标题*/
	private TextView titleView;

	TextView time1View;
	TextView time2View;
	TextView time3View;
	TextView time4View;
	
	TextView price1View;
	TextView price2View;
	TextView price3View;
	TextView price4View;
	TextView price5View;
	TextView price6View;
	
	TextView explainView;
	
	TextView tv1View;
	TextView tv2View;
	TextView tv3View;
		
	/**
	 * Both helpers are built at construction, while the view fields are still null; the fields are
	 * set only in initView.
	 */
	HttpCallback priceCallback = new PriceCallback(this);
	Handler handler = new PriceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		setContentView(R.layout.dj_price_standard);
		backButton = (Button)findViewById(R.id.butt_left);
		titleView = (TextView)findViewById(R.id.title);
		
		time1View = (TextView)findViewById(R.id.time1);
		time2View = (TextView)findViewById(R.id.time2);
		time3View = (TextView)findViewById(R.id.time3);
		time4View = (TextView)findViewById(R.id.time4);
		price1View = (TextView)findViewById(R.id.price1);
		price2View = (TextView)findViewById(R.id.price2);
		price3View = (TextView)findViewById(R.id.price3);
		price4View = (TextView)findViewById(R.id.price4);
		price5View = (TextView)findViewById(R.id.price5);
		price6View = (TextView)findViewById(R.id.price6);
		tv1View = (TextView)findViewById(R.id.tv1);
		tv2View = (TextView)findViewById(R.id.tv2);
		tv3View = (TextView)findViewById(R.id.tv3);
		explainView = (TextView)findViewById(R.id.tv_explain);
	}
	
	/**
	 * Public entry that always queries the app's default city; requestPrices itself accepts any
	 * city.
	 */
	public void loadPrices(){//加载数据
		requestPrices(app.defaultCity);
	}
	
	private void requestPrices(String city){
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("city", city);
		// Every price query sends this fixed service type.
		params.put("servicetype", "1515");
		ServerApi.getDjPrice(this, CommonUtil.encryptParams(params), priceCallback);
	}
	
	@Override
	protected void initData() {
		titleView.setText("价格标准");
		backButton.setOnClickListener(new CloseClickListener(this));
		loadPrices();
	}

	@Override
	protected void getIntentData() {
		
	}
}
