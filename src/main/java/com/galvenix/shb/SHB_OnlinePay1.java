/*
 * Shows the amount due for an order passed in the intent, asks the server for the user's bound
 * service card data, and then creates the order and pays for it. onCreate wires the back button,
 * then loadIntentData must run before setupViews, since setupViews reads the order, its type, the
 * phone and the parsed amount. The amount travels from the "money" extra into baseMoney and
 * finalTotalMoney, and then into the order's rating, which createOrder later sends. createOrder's
 * callback calls submitOrderInfo on success, and that call's callback opens the success or failure
 * screen; the card-data and order-creation callbacks post their outcomes to messageHandlerOnl.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.api.ShopDetail;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.ServerApi;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.driverhire.R;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SHB_OnlinePay1 extends BaseActivity {
	private TextView title;
	
	private Button butt_left;
	
	/**
	 * Parsed from the "money" extra; stays 0 when that extra is empty, so the page then shows 0.0.
	 */
	private double yingPayNum;//应付款
	
	EditText tv_yingpay;		//应付金额
	
	EditText tv_xiaofei;		//消费金额
	double baseMoney = 0;		//输入框的金额
	
	double serviceCharge = 0;	//服务费
	
	double quanTotalMoney = 0;
	
	double cardMoney = 0;
	
	/**
	 * Sum of baseMoney and serviceCharge; for example money "25.5" with serviceCharge still 0
	 * gives 25.5, which is shown in tv_otherpay and stored on the order through setRating.
	 */
	double finalTotalMoney = 0; //最终的支付金额
	
	boolean isOtherPay = true;
	
	boolean flag_fuwuka = true;
	
	LinearLayout ll_servecard;		//服务卡
	LinearLayout ll_cardedit;
	
	TextView tv_cardpay;
	TextView tv_cardpayyu;
	
	EditText et_cardpay;
	
	ImageView iv_select;
	
	LinearLayout ll_quanedit;
	
	TextView tv_dai;
	
	EditText et_dai;		
	
	ImageView iv_dai;
	
	TextView tv_otherpay;		//待支付
	
	private Button bt_payjiesuan; 		//结算
	
	String orderType;  			//订单类型
	
	ShopDetail OrdersInfo;
	
	Map<String, String> vp = new HashMap<String, String>();
	
	Map<String, String> brp = new HashMap<String, String>();
	
	String extraNoteOne;
	String extraNoteTwo;
	String extraNoteThree;
	String extraNoteFour;
	
	Double unusedUnitAmount;
	
	LinearLayout ll_onlinepay_dai;
	
	private String userPhone;//用户手机号
	
	/**
	 * Receives message codes from ContentCallback (1, 2, 14) and OrderCreateCallback (12); the
	 * callbacks only fill what and obj and leave the handling to this handler.
	 */
	private Handler messageHandlerOnl = new OnlinePayHandler(SHB_OnlinePay1.this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_onlinepay1_activity);
		
		title=(TextView) this.findViewById(R.id.title);
		title.setText("支付");
		
		butt_left=(Button) this.findViewById(R.id.butt_left);
		butt_left.setOnClickListener(new OnlinePayBackListener(SHB_OnlinePay1.this));
		
		loadIntentData();
		
		setupViews();
	}
	
	
	/** 获取意图数据 */
	public void loadIntentData() {
		Intent intent = getIntent();
		String monry = intent.getStringExtra("money");
		if(!CommonUtil.isEmpty(monry)){
			// A non-numeric extra makes Double.valueOf throw NumberFormatException here, before
			// any view is set up.
			yingPayNum = Double.valueOf(monry);
		}
		
		// The order extra is required: its type is read on the next line and setupViews calls
		// getSummary on it, so a missing extra ends in a NullPointerException.
		OrdersInfo= (ShopDetail) intent.getSerializableExtra("OrdersInfo");
		orderType = OrdersInfo.getShopAddress();			//获取订单类型
		userPhone = app.userInfo.getPhone();
	}

	public void setupViews() {
		tv_yingpay = (EditText) findViewById(R.id.tv_yingpay);
		tv_xiaofei = (EditText) findViewById(R.id.tv_xiaofei);
		ll_servecard = (LinearLayout) findViewById(R.id.ll_servecard);
		
		iv_select = (ImageView) findViewById(R.id.iv_select);
		tv_cardpay = (TextView) findViewById(R.id.tv_cardpay);
		tv_cardpayyu = (TextView) findViewById(R.id.tv_cardpayyu);
		
		//服务卡抵扣金额
		ll_cardedit = (LinearLayout) findViewById(R.id.ll_cardedit);
		et_cardpay = (EditText) findViewById(R.id.et_cardpay);
		
		ll_onlinepay_dai = (LinearLayout) findViewById(R.id.ll_onlinepay_dai);
		iv_dai = (ImageView) findViewById(R.id.iv_dai);
		
		tv_dai = (TextView) findViewById(R.id.tv_dai);
		
		ll_quanedit = (LinearLayout) findViewById(R.id.ll_quanedit);
		et_dai = (EditText) findViewById(R.id.et_dai);
		
		tv_otherpay = (TextView) findViewById(R.id.tv_otherpay);
		
		bt_payjiesuan = (Button) findViewById(R.id.butt_payjiesuan);
		
		// 服务卡
		if(!TextUtils.isEmpty(userPhone) && OrdersInfo.getSummary().equals("edj_service")){
			loadServiceInfo(OrdersInfo);
			
			if(orderType.equals("1115"))
            {
            	ll_servecard.setVisibility(View.GONE);
            	ll_onlinepay_dai.setVisibility(View.GONE);
            }
            else{
            	ll_servecard.setVisibility(View.GONE);
            	ll_onlinepay_dai.setVisibility(View.GONE);
            }
		}else{
			loadServiceInfo(OrdersInfo);
			ll_servecard.setVisibility(View.GONE);
			ll_onlinepay_dai.setVisibility(View.GONE);
		}
		
		// For these summary values the amount field is made read-only; for any other summary it
		// stays editable, and the total is computed the same way in both branches.
		if(OrdersInfo.getSummary().equals("gjb_order") ||OrdersInfo.getSummary().equals("hgj_integral_info")
				||OrdersInfo.getSummary().equals("hgj_integral_info")){
			tv_yingpay.setEnabled(false);
			tv_yingpay.setFocusable(false);
			tv_yingpay.setText(yingPayNum+"");
			baseMoney = yingPayNum;
			finalTotalMoney = baseMoney + serviceCharge;
			// The total rides on the order object as its rating; createOrder sends it under the
			// key "oc".
			OrdersInfo.setRating(finalTotalMoney);
			tv_otherpay.setText(finalTotalMoney+"");
			
		}else{
			tv_yingpay.setText(yingPayNum+"");
			baseMoney = yingPayNum;
			finalTotalMoney = baseMoney + serviceCharge;//最终的支付金额
			OrdersInfo.setRating(finalTotalMoney);
			tv_otherpay.setText(finalTotalMoney+"");
		}
		//输入框对应的textWatch
		tv_yingpay.addTextChangedListener(new PayAmountWatcher(SHB_OnlinePay1.this));
		//消费金额对应的 Watch
		tv_xiaofei.addTextChangedListener(new DiscountWatcher(SHB_OnlinePay1.this));
		
		ll_servecard.setOnClickListener(new BalanceToggleListener(SHB_OnlinePay1.this));
		et_cardpay.addTextChangedListener(new CouponWatcher(SHB_OnlinePay1.this));
		ll_onlinepay_dai.setOnClickListener(new OtherToggleListener(SHB_OnlinePay1.this));
		
		et_dai.addTextChangedListener(new AdjustmentWatcher(SHB_OnlinePay1.this));
				
		//结算
		bt_payjiesuan.setOnClickListener(new PayConfirmListener(SHB_OnlinePay1.this));
	}
	
	
	/**
	 * 加载服务卡信息
	 * @param ordersInfo2
	 */
	public void loadServiceInfo(ShopDetail ordersInfo2)
	{
		// TreeMap iterates its keys in sorted order, so the parameters reach encryptParams as
		// phone, then type.
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("phone", app.userInfo.getPhone());
		// Appending "" turns a null type into the text "null" rather than a null value.
		treeMap.put("type",ordersInfo2.getShopAddress()+"");
		RequestParams encryptParams = CommonUtil.encryptParams(treeMap);
		ServerApi.getCardByBindPerson(getApplicationContext(), encryptParams, new ContentCallback());
	}
	
	/**
	 * 提交订单接口
	 * @param ordersInfo2 
	 */
	public void submitOrderInfo(ShopDetail ordersInfo2) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		// String.valueOf turns a null createTime or summary into "null"; wrapping it in a
		// StringBuilder yields the same string.
		treeMap.put("oi", new StringBuilder(String.valueOf(ordersInfo2.getCreateTime())).toString());
		treeMap.put("ot", new StringBuilder(String.valueOf(ordersInfo2.getSummary())).toString());
		RequestParams encryptParams = CommonUtil.encryptParams(treeMap);
		// OrderCreateCallback calls this once the server reports the order created.
		ServerApi.pay(getApplicationContext(), encryptParams, new PayResultCallback());
		
	}
	
	/**
	 * 创建订单
	 * @param ordersInfo
	 */
	public void createOrder(ShopDetail ordersInfo){
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		// Sends seventeen order fields under short keys; "oc" carries the rating that setupViews
		// set to finalTotalMoney, and any null getter result goes out as "null".
		treeMap.put("cc", new StringBuilder(String.valueOf(ordersInfo.getLongitude())).toString());
		treeMap.put("cn", new StringBuilder(String.valueOf(ordersInfo.getDescription())).toString());
		treeMap.put("cm", new StringBuilder(String.valueOf(ordersInfo.getStreet())).toString());
		treeMap.put("oc", new StringBuilder(String.valueOf(ordersInfo.getRating())).toString());
		treeMap.put("e", new StringBuilder(String.valueOf(ordersInfo.getLatitude())).toString());
		treeMap.put("es", new StringBuilder(String.valueOf(ordersInfo.getMaxAmount())).toString());
		treeMap.put("oi", new StringBuilder(String.valueOf(ordersInfo.getCreateTime())).toString());
		treeMap.put("os", new StringBuilder(String.valueOf(ordersInfo.getSummary())).toString());
		treeMap.put("pt", new StringBuilder(String.valueOf(ordersInfo.getReviewCount())).toString());
		treeMap.put("p1", new StringBuilder(String.valueOf(ordersInfo.getCity())).toString());
		treeMap.put("p2", new StringBuilder(String.valueOf(ordersInfo.getDistrict())).toString());
		treeMap.put("s", new StringBuilder(String.valueOf(ordersInfo.getStatus())).toString());
		treeMap.put("tpt", new StringBuilder(String.valueOf(ordersInfo.getRank())).toString());
		treeMap.put("ts", new StringBuilder(String.valueOf(ordersInfo.getCapacity())).toString());
		treeMap.put("tt", new StringBuilder(String.valueOf(ordersInfo.getAvgPrice())).toString());
		treeMap.put("vs", new StringBuilder(String.valueOf(ordersInfo.getPrice())).toString());
		treeMap.put("vh", new StringBuilder(String.valueOf(ordersInfo.getBrand())).toString());
		RequestParams encryptParams = CommonUtil.encryptParams(treeMap);//参数加密
		ServerApi.putOrder(null, encryptParams, new OrderCreateCallback());
	}
	
	/**
	 * 返回键关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page without creating or paying for the order.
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
	protected void getIntentData() {
		
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initData() {
		
	}
	
	/**
	 * Handles the card-data reply: each of the "content" and "content1" strings, when non-empty,
	 * is parsed into its own map and posted as message 1 or 2 respectively.
	 */
	public class ContentCallback extends HttpCallback {
		@Override
		public void onStart() {
			DebugLog.log("开始");
			LoadingDialog.show(SHB_OnlinePay1.this, "正在获取数据中.......");
			// The user cannot dismiss the loading dialog; onFinish closes it.
			LoadingDialog.getDialog().setCancelable(false);
			super.onStart();
		}

		@Override
		public void onFinish() {
			DebugLog.log("完成");
			LoadingDialog.dismiss(SHB_OnlinePay1.this);
			super.onFinish();
		}
		
		@Override
		public void onSuccess(String t) {
			try {
				Map cmap = new HashMap();
				Map cp = new HashMap();
				JSONObject jobj = new JSONObject(t);
				// 内容格式: key,value;key,value
				String content = CommonUtil.optString(jobj, "content");
				if(!TextUtils.isEmpty(content)){
					// Entries are split on ";" and then on ","; for "a,1;b,;c" the map gets a=1
					// and b="" (the limit of -1 keeps the empty trailing value), while c has no
					// comma and is skipped. A repeated key keeps its last value.
					String[] s_content = content.split(";");
					for (int i = 0; i < s_content.length; i++) {
						String[] ss_content = s_content[i].split(",", -1);
						if (ss_content.length > 1) cmap.put(ss_content[0], ss_content[1]);
					}
					// Posted only for non-empty content, so an empty reply sends neither message 1
					// nor message 2.
					Message message = messageHandlerOnl.obtainMessage();
					message.what = 1;
					message.obj  = cmap;
					messageHandlerOnl.sendMessage(message);
				}
				String content2 = CommonUtil.optString(jobj, "content1");
				if(!TextUtils.isEmpty(content2)){
					String[] s_content2= content2.split(";");
					for (String s2: s_content2) {
						String[] ss_content = s2.split(",", -1);
						if (ss_content.length > 1) cp.put(ss_content[0], ss_content[1]);
					}
					Message message = messageHandlerOnl.obtainMessage();
					message.what = 2;
					message.obj  = cp;
					messageHandlerOnl.sendMessage(message);
				}
			} catch (JSONException e) {
				// Malformed JSON posts code 14, the same code that onFailure uses.
				Message message = messageHandlerOnl.obtainMessage();
				message.what = 14;
				messageHandlerOnl.sendMessage(message);
				e.printStackTrace();
			}
			DebugLog.log("成功："+t);
			super.onSuccess(t);
		}
		
		@Override
		public void onFailure(Throwable error, String s) {
			DebugLog.log("失败："+s);
			Message message = messageHandlerOnl.obtainMessage();
			message.what = 14;
			messageHandlerOnl.sendMessage(message);
			super.onFailure(error, s);
		}
		
	}
	
		
	/**
	 * 调用pay接口支付
	 */
	public class PayResultCallback extends HttpCallback {
		@Override
		public void onStart() {
			DebugLog.log("开始");
			LoadingDialog.show(SHB_OnlinePay1.this, "正在服务卡支付.......");
			LoadingDialog.getDialog().setCancelable(false);
			super.onStart();
		}

		@Override
		public void onFinish() {
			DebugLog.log("完成");
			LoadingDialog.dismiss(SHB_OnlinePay1.this);
			super.onFinish();
		}
		
		@Override
		public void onSuccess(String t) {
			try {
				if (!CommonUtil.isEmpty(t)) {
					JSONObject jsonObject = new JSONObject(t);
					String ret = CommonUtil.optString(jsonObject, "ret");
					if (ret.equals("success")) {// 支付成功
						Intent intent = new Intent(SHB_OnlinePay1.this, SHB_OnlinePaySuccess.class);
						startActivity(intent);
						finish();
					}else if (ret.equals("falied")){ // 支付失败
						Intent intent = new Intent(SHB_OnlinePay1.this, SHB_OnlinePayFail.class);
						startActivity(intent);
						finish();
					}
				}
			} catch (JSONException e) {
				// A reply that is not valid JSON counts as a failed payment.
				Intent intent = new Intent(SHB_OnlinePay1.this, SHB_OnlinePayFail.class);
				startActivity(intent);
				finish();
				e.printStackTrace();
			}
			DebugLog.log("成功："+t);
			super.onSuccess(t);
		}
		
		@Override
		public void onFailure(Throwable error, String s) {
			DebugLog.log("失败："+s);
			// A network failure also leads to the failure screen.
			Intent intent = new Intent(SHB_OnlinePay1.this, SHB_OnlinePayFail.class);
			startActivity(intent);
			finish();
			super.onFailure(error, s);
		}	
	}
	
	/**
	 * 创建订单回调接口
	 *
	 */
	public class OrderCreateCallback extends HttpCallback {
		@Override
		public void onStart() {
			DebugLog.log("开始");
			LoadingDialog.show(SHB_OnlinePay1.this, "正在生产订单.......");
			LoadingDialog.getDialog().setCancelable(false);
			super.onStart();
		}

		@Override
		public void onFinish() {
			DebugLog.log("完成");
			LoadingDialog.dismiss(SHB_OnlinePay1.this);
			super.onFinish();
		}
		
		@Override
		public void onSuccess(String t) {
			try {
				if (!CommonUtil.isEmpty(t)) {
					JSONObject object = new JSONObject(t);
					// optString gives "" when ret is absent, which matches neither branch, so
					// nothing further happens.
					String ret = object.optString("ret");
					if(ret.equals("success")){//产生订单
						submitOrderInfo(OrdersInfo);//提交订单
					}else if(ret.equals("failed")){//生成订单失败
						Message msg = messageHandlerOnl.obtainMessage();
						msg.what = 12;
						messageHandlerOnl.sendMessage(msg);
					}
				}
			} catch (JSONException e) {
				Message msg = messageHandlerOnl.obtainMessage();
				msg.what = 12;
				messageHandlerOnl.sendMessage(msg);
				e.printStackTrace();
			}
			
			DebugLog.log("成功："+t);
			super.onSuccess(t);
		}
		
		@Override
		public void onFailure(Throwable error, String s) {
			DebugLog.log("失败："+s);
			Message msg = messageHandlerOnl.obtainMessage();
			msg.what = 12;//创建订单失败
			messageHandlerOnl.sendMessage(msg);
			super.onFailure(error, s);
		}
		
		
	}
	
}
