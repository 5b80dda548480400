/*
 * Shows the payment amounts for an order passed in the intent and offers three payment buttons.
 * When the "recharge" extra is "0", only the recharge row is shown and the pay row is hidden;
 * otherwise the amount due and the amount actually paid are filled in. submitOrder sends the order
 * fields to putOrder, and on success PayDispatchCallback picks the payment path from the order's
 * rank: rank 1 goes through PayClient with payCallback, and rank 3 opens PayWayActivity.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pay.PayWayActivity;
import com.galvenix.activity.BaseActivity;
import com.galvenix.api.ShopDetail;
import com.galvenix.pay.PayClient;
import com.galvenix.pay.PayHelper;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.net.http.RequestParams;
import com.galvenix.driverhire.R;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SHB_OnlinePay2 extends BaseActivity {

	private TextView title;
	
	private Button butt_left;
	
	private Button bt_alipay;
	
	private Button bt_yibaopay;
	
	private Button bt_yishipay;
	
	private TextView tv_yingpay;
	
	private TextView tv_otherpay;
	
	private LinearLayout ll_recharge;
	private LinearLayout ll_pay;
	
	private TextView tv_recharge;
	
	private Double totalMoney;
	private Double otherpay;
	
	ShopDetail OrdersInfo;
	PayHelper payHelper;
	
	String recharge;
	
	
	/**
	 * Built once at field initialisation and attached to each PayClient that PayDispatchCallback
	 * creates for rank 1.
	 */
	PayClient.PayCallback payCallback = new PayResultCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_onlinepay2_activity);
				
		Intent intent = getIntent();
		if(null != intent)
		{
			OrdersInfo= (ShopDetail) intent.getSerializableExtra("OrdersInfo");
			// Missing amounts default to 0, which is shown as "0.0".
			totalMoney = intent.getDoubleExtra("totalMoney", 0);
			otherpay = intent.getDoubleExtra("otherpay", 0);
			recharge = intent.getStringExtra("recharge");
		}
		payHelper = new PayHelper(SHB_OnlinePay2.this);

		ll_recharge = (LinearLayout) findViewById(R.id.ll_recharge);
		ll_pay = (LinearLayout) findViewById(R.id.ll_pay);
		tv_recharge = (TextView) findViewById(R.id.tv_recharge);
		
		// "0".equals tolerates a null recharge, which falls to the else branch. In recharge mode,
		// tv_yingpay and tv_otherpay are never looked up and stay null.
		if("0".equals(recharge)){
			ll_recharge.setVisibility(View.VISIBLE);
			tv_recharge.setText(totalMoney+"");
			ll_pay.setVisibility(View.GONE);
			
		}else{
			tv_yingpay = (TextView) this.findViewById(R.id.tv_yingpay2);	//应付款金额
			tv_yingpay.setText(totalMoney+"");
			
			tv_otherpay = (TextView) this.findViewById(R.id.tv_otherpay2);	//实付款
			tv_otherpay.setText(otherpay+"");
		}
		
		title = (TextView) this.findViewById(R.id.title);			//标题头
		title.setText("在线支付");
		
		butt_left = (Button) this.findViewById(R.id.butt_left);		//返回按钮
		butt_left.setOnClickListener(new PayPageBackListener(SHB_OnlinePay2.this));

		//支付1
		bt_alipay = (Button) findViewById(R.id.bt_alipay);
		bt_alipay.setOnClickListener(new OnlinePayNowListener(SHB_OnlinePay2.this));
		
		//支付2
		bt_yibaopay=(Button) findViewById(R.id.bt_yibaopay);
		bt_yibaopay.setOnClickListener(new PayWayListener(SHB_OnlinePay2.this));
		
		
		//支付3
		bt_yishipay = (Button) findViewById(R.id.bt_yishipay);
		bt_yishipay.setOnClickListener(new PayStatusListener(SHB_OnlinePay2.this));
	}
	
	
	
	
	/**
	 * 创建订单
	 * @param OrdersInfo
	 */
	public void submitOrder(ShopDetail OrdersInfo)
	{
		// Sends the same seventeen keys as SHB_OnlinePay1.createOrder, with "oc" carrying the
		// rating that is used as the amount in the callback below.
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("cc", new StringBuilder(String.valueOf(OrdersInfo.getLongitude())).toString());
		treeMap.put("cn", new StringBuilder(String.valueOf(OrdersInfo.getDescription())).toString());
		treeMap.put("cm", new StringBuilder(String.valueOf(OrdersInfo.getStreet())).toString());
		treeMap.put("oc", new StringBuilder(String.valueOf(OrdersInfo.getRating())).toString());
		treeMap.put("e", new StringBuilder(String.valueOf(OrdersInfo.getLatitude())).toString());
		treeMap.put("es", new StringBuilder(String.valueOf(OrdersInfo.getMaxAmount())).toString());
		treeMap.put("oi", new StringBuilder(String.valueOf(OrdersInfo.getCreateTime())).toString());
		treeMap.put("os", new StringBuilder(String.valueOf(OrdersInfo.getSummary())).toString());
		treeMap.put("pt", new StringBuilder(String.valueOf(OrdersInfo.getReviewCount())).toString());
		treeMap.put("p1", new StringBuilder(String.valueOf(OrdersInfo.getCity())).toString());
		treeMap.put("p2", new StringBuilder(String.valueOf(OrdersInfo.getDistrict())).toString());
		treeMap.put("s", new StringBuilder(String.valueOf(OrdersInfo.getStatus())).toString());
		treeMap.put("tpt", new StringBuilder(String.valueOf(OrdersInfo.getRank())).toString());
		treeMap.put("ts", new StringBuilder(String.valueOf(OrdersInfo.getCapacity())).toString());
		treeMap.put("tt", new StringBuilder(String.valueOf(OrdersInfo.getAvgPrice())).toString());
		treeMap.put("vs", new StringBuilder(String.valueOf(OrdersInfo.getPrice())).toString());
		treeMap.put("vh", new StringBuilder(String.valueOf(OrdersInfo.getBrand())).toString());
		RequestParams encryptParams = CommonUtil.encryptParams(treeMap);
		ServerApi.putOrder(null, encryptParams,new PayDispatchCallback());
	}
	
	/**
	 * 创建订单回调，成功后按支付方式发起支付
	 *
	 */
	public class PayDispatchCallback extends HttpCallback {
		@Override
		public void onStart() {
			DebugLog.log("开始");
			LoadingDialog.show(SHB_OnlinePay2.this, "正在生产订单.......");
			LoadingDialog.getDialog().setCancelable(false);
			super.onStart();
		}

		@Override
		public void onFinish() {
			DebugLog.log("完成");
			LoadingDialog.dismiss(SHB_OnlinePay2.this);
			super.onFinish();
		}
		
		@Override
		public void onSuccess(String t) {
			try {
				if (!CommonUtil.isEmpty(t)) {
					JSONObject object = new JSONObject(t);
					// optString yields "" when ret is missing, so neither branch runs.
					String ret = object.optString("ret");
					if(ret.equals("success")){//产生订单
						// Rank 1: the order reference is the summary, "-" and createTime, for
						// example "gjb_order-1024"; getLogo() fills both the third and fourth
						// arguments and the rating goes last. The callback is set right after pay
						// is called.
						if(OrdersInfo.getRank() == 1){
							PayClient payClient = new PayClient();
							payClient.pay(SHB_OnlinePay2.this, OrdersInfo.getSummary()+"-"+ OrdersInfo.getCreateTime(),OrdersInfo.getLogo(),OrdersInfo.getLogo(),OrdersInfo.getRating());
							payClient.setPayCallback(payCallback);
						}else if(OrdersInfo.getRank() == 3){
							// Rank 3 hands off to PayWayActivity with the logo as the order type,
							// the user id from the "shb_user_data" preferences, and the order id,
							// summary and rating as strings; this page stays open.
							Intent intent = new Intent(SHB_OnlinePay2.this,PayWayActivity.class);
							intent.putExtra("order_type",OrdersInfo.getLogo());
							intent.putExtra("userid",PrefsUtil.getString2("shb_user_data", "shb_user_id"));
							intent.putExtra("order_id", OrdersInfo.getCreateTime()+"");
							intent.putExtra("sys_BusMain", OrdersInfo.getSummary()+"");
							intent.putExtra("money", OrdersInfo.getRating()+"");
							startActivity(intent);
						}
					}else if(ret.equals("failed")){//产生订单失败
					}
				}
			} catch (JSONException e) {
				
				// Unparseable replies, like a "failed" ret, any rank other than 1 or 3, and
				// network errors, only log, and the page stays open.
				e.printStackTrace();
			}
			DebugLog.log("成功："+t);
			super.onSuccess(t);
		}
		
		@Override
		public void onFailure(Throwable error, String s) {
			DebugLog.log("失败："+s);
			super.onFailure(error, s);
		}
		
		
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
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * 返回键关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page without starting a payment.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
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
