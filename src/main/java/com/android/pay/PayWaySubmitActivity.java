/*
 * Collects credit card details for an order, validates them, packs them with the order data into a
 * JSON string encrypted with desKey, and posts it through MemberApi.yeepay. loadIntentData reads
 * the order extras, loads the bank list and starts IpAddressLoader on the shared thread pool;
 * initViews then binds the form and its listeners. SubmitClickListener calls submitPayment, and
 * PaymentCallback shows a loading dialog during the request and routes the reply. A decrypted
 * reply with accept equal to 1 opens PayWayResultActivity as a success, and a rejected one shows
 * error_msg inline and stays. Plain, undecryptable or failed replies open the result screen as a
 * failure.
 */
package com.android.pay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.EncryptUtil;
import com.galvenix.calllog.MemberApi;
import com.galvenix.driverhire.R;
import com.util.json.JsonUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.TreeMap;

import org.json.JSONObject;

public class PayWaySubmitActivity extends BaseActivity{

	TextView userIdView,orderTypeView,orderIdView,errorView;
	EditText cardNoEditText,validThruEditText,cvv2EditText,phoneEditText,moneyEditText;
	Button submitButton;
	
	TextView bankSelectView;
	
	String userId;
	String orderType;
	String orderId,moneyText;
	String busMain;
	/**
	 * Written by IpAddressLoader on a pool thread and read in submitPayment; if it is still empty
	 * at submit time, it is looked up on the calling thread instead.
	 */
	String userIp;
	
	/**
	 * Created per request in showLoadingDialog and cancelled in onFinish or onDestroy, whichever
	 * comes first.
	 */
	private Dialog loadingDialog;
	
	String[] bankNames;
	
	/**
	 * The same key encrypts the request and decrypts the reply.
	 */
	String desKey="CHANGEME";
	/**
	 * After submitPayment runs, holds the entered amount in cents before rounding; the callbacks
	 * divide it by 100 to pass yuan to the result screen.
	 */
	Double amount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_paywaysubmit);
		loadIntentData();
		initViews();
	}
	
	public void loadIntentData(){
		Intent intent=getIntent();
		userId = intent.getStringExtra("userid");
		orderType= intent.getStringExtra("order_type");
		orderId = intent.getStringExtra("order_id");
		busMain = intent.getStringExtra("sys_BusMain");
		moneyText = intent.getStringExtra("money");
		
		bankNames = getResources().getStringArray(R.array.pay_bank);

		// Starts the IP lookup in the background so it can be ready before submit; submitPayment
		// falls back to a direct lookup if it is not.
		CommonUtil.threadPool.submit(new IpAddressLoader(this));
		
	}
	
	
	public void initViews(){
		userIdView = (TextView)findViewById(R.id.userid_textView);
		orderTypeView = (TextView)findViewById(R.id.order_type_textView);
		orderIdView = (TextView)findViewById(R.id.order_id_textView);
		errorView = (TextView)findViewById(R.id.error_textview);
		moneyEditText = (EditText)findViewById(R.id.money_editText);
		cardNoEditText = (EditText)findViewById(R.id.creditcard_edittext);
		validThruEditText = (EditText)findViewById(R.id.date_editText);
		cvv2EditText = (EditText)findViewById(R.id.cvv2_editText);
		phoneEditText = (EditText)findViewById(R.id.phone_editText);
		submitButton = (Button)findViewById(R.id.pay_submit);
		userIdView.setText(userId);
		orderTypeView.setText(orderType);
		orderIdView.setText(orderId);
		// A missing, blank or "0" amount leaves the field empty and editable for the user to type.
		// Any other value is fixed as the order amount and cannot be edited.
		if (moneyText == null || CommonUtil.isEmpty(moneyText.trim()) || moneyText.equals("0")) {
			moneyEditText.setEnabled(true);
			moneyEditText.setText("");
		}else{
			moneyEditText.setEnabled(false);
			moneyEditText.setText(moneyText);
		}
		
		
		bankSelectView = (TextView)findViewById(R.id.select_bank);
		bankSelectView.setOnClickListener(new BankSelectListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}
	
	public void submitPayment(){
		// Clears any earlier server error before validating again.
		errorView.setVisibility(View.GONE);
		// The checks run in this order: money, card number, expiry, CVV2, phone, phone format. The
		// first failure shows a toast and returns without sending anything.
		if (CommonUtil.isEmpty(moneyEditText.getText().toString())) {
			CommonUtil.showShortToast("金额不能是空", PayWaySubmitActivity.this);
			return;
		}
		
		if (!CommonUtil.isEmpty(moneyEditText.getText().toString()) && Double.valueOf(moneyEditText.getText().toString()) <= 0) {
			CommonUtil.showShortToast("金额必须大于0元", PayWaySubmitActivity.this);
			return;
		}
				
		if (CommonUtil.isEmpty(cardNoEditText.getText().toString())) {
			CommonUtil.showShortToast("信用卡号不能是空", PayWaySubmitActivity.this);
			return;
		}
		if (CommonUtil.isEmpty(validThruEditText.getText().toString())) {
			CommonUtil.showShortToast("有效期不能是空", PayWaySubmitActivity.this);
			return;
		}
		if (CommonUtil.isEmpty(cvv2EditText.getText().toString())) {
			CommonUtil.showShortToast("cvv2不能是空", PayWaySubmitActivity.this);
			return;
		}
		if (CommonUtil.isEmpty(phoneEditText.getText().toString())) {
			CommonUtil.showShortToast("手机号不能是空", PayWaySubmitActivity.this);
			return;
		}
		if (!CommonUtil.isEmpty(phoneEditText.getText().toString()) && !CommonUtil.isPhoneNumber(phoneEditText.getText().toString())) {
			CommonUtil.showShortToast("手机号码格式错误!", PayWaySubmitActivity.this);
			return;
		}
		
		// TreeMap keeps the keys sorted, so they reach JsonUtil in a fixed order regardless of
		// insertion order.
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		
		treeMap.put("cardno",cardNoEditText.getText().toString());
		treeMap.put("validthru", validThruEditText.getText().toString());
		treeMap.put("cvv2", cvv2EditText.getText().toString());
		treeMap.put("phone",phoneEditText.getText().toString());
		treeMap.put("orderid", orderId);
		
		
		
		// Converts yuan to whole cents, for example "12.5" becomes 1250.0 and then 1250. amountInt
		// stays 0 only when the field is empty, which validation has already ruled out.
		int amountInt = 0;
		if (!CommonUtil.isEmpty(moneyEditText.getText().toString())) {
			amount = (Double.valueOf(moneyEditText.getText().toString()));
			amount=amount*100;
			// round to whole cents; plain truncation loses a cent on values like 0.29
			amountInt = (int) Math.round(amount);
		}
		
		treeMap.put("amount",amountInt+"");
		treeMap.put("identityid",userId);
		treeMap.put("identitytype","2");
		
		if (CommonUtil.isEmpty(userIp)) {
			userIp = getLocalIpAddress();
		}
		treeMap.put("userip", userIp);
		
		treeMap.put("productname", orderType);
		treeMap.put("tablename", busMain);
		// The whole map becomes one JSON string, encrypted and sent as the single desString
		// parameter.
		String desString = EncryptUtil.encrypt(JsonUtil.toJson(treeMap), desKey);
		
		RequestParams params = new RequestParams();
		params.put("desString", desString);
		MemberApi.yeepay(params, new PaymentCallback());
		
	}
	
	
	/**
	 * Walks the network interfaces and returns the first address, in enumeration order, that is
	 * IPv4 and not loopback. It returns an empty string when none exists or enumeration throws.
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& (inetAddress instanceof Inet4Address)) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (Exception ex) {
		}
		return "";
	}
	
	/**
	 * Opens a modal loading dialog that Back and outside taps cannot cancel; its key listener also
	 * swallows Home and Search.
	 */
	public void showLoadingDialog(Context context,int resource) {
		DialogKeyListener listener = new DialogKeyListener(this);
		loadingDialog = new AlertDialog.Builder(context).create();
		loadingDialog.setOnKeyListener(listener);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		// Content is set after show(), since AlertDialog installs its own layout when first shown
		// and would replace an earlier one.
		loadingDialog.setContentView(resource);
	}

	@Override
	protected void initView() {
	
	}

	@Override
	protected void initData() {
		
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
		
		boolean ret = true;
		// Back finishes the form and consumes the key; other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;

	}

	@Override
	protected void onDestroy() {
		// Cancels a still-open loading dialog so it is not left attached to a destroyed activity.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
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
	
	
	/**
	 * Builds a fresh list dialog on each call; BankChoiceListener receives the same array so the
	 * tapped index maps to the right name.
	 */
	public void showBankDialog(String[] bankStrings){
		new AlertDialog.Builder(this)  
			  .setTitle("请选择银行")  
			  .setItems(bankStrings,new BankChoiceListener(this,bankStrings))  
			  .create()
			  .show();

	}
	
    /**
     * Inner class, so its handlers use the activity's fields and methods directly; each path that
     * opens the result screen also finishes this form.
     */
    private class PaymentCallback extends HttpCallback{
    	
    	@Override
    	public void onStart() {
    		DebugLog.log("开始");
    		// The loading dialog appears as the request starts and is closed again in onFinish.
    		showLoadingDialog(PayWaySubmitActivity.this,R.layout.loading_process_dialog_icon);
    		super.onStart();
    	};
    	
		@Override
		public void onFinish() {
			DebugLog.log("完成");
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.cancel();
			}
			
			super.onFinish();
		}

		@Override
		public void onSuccess(String responseBody) {
			
			String text = null;
			// An empty reply, or one starting with "{", is plain rather than encrypted and is
			// treated as a failure, opening the result screen with paytype 1.
			if (CommonUtil.isEmpty(responseBody) || responseBody.startsWith("{")) {
				
				Intent intent = new Intent(PayWaySubmitActivity.this, PayWayResultActivity.class);
				intent.putExtra("userid", userId);
				intent.putExtra("order_type", orderType);
				intent.putExtra("order_id", orderId);
				// amount/100 turns cents back into yuan, for example 1250.0 gives 12.5.
				intent.putExtra("moneny",amount/100);
				intent.putExtra("paytype", 1);
				startActivity(intent);
				
				PayWaySubmitActivity.this.finish();
				
				text = responseBody;
			}else{
				try {
					// Otherwise the trimmed reply is decrypted. Only decrypted JSON is examined,
					// so decrypted text that does not start with "{" leaves the screen unchanged.
					text = EncryptUtil.decrypt(responseBody.trim(), desKey);
					
					if (text.startsWith("{")) {
						JSONObject jsonObject = new JSONObject(text);
						// accept equal to 1 is success, sent as paytype 0 with the decrypted JSON
						// as content. Any other accept value shows error_msg in errorView and
						// keeps the form open for another attempt.
						if (CommonUtil.optInt(jsonObject, "accept") == 1) {
							
							Intent intent = new Intent(PayWaySubmitActivity.this, PayWayResultActivity.class);
							intent.putExtra("userid", userId);
							intent.putExtra("order_type", orderType);
							intent.putExtra("order_id", orderId);
							intent.putExtra("content", text);
							intent.putExtra("moneny",amount/100);
							intent.putExtra("paytype", 0);
							startActivity(intent);
							
							PayWaySubmitActivity.this.finish();
						}else{
							String errorText = CommonUtil.optString(jsonObject, "error_msg");
							errorView.setVisibility(View.VISIBLE);
							errorView.setText("提示："+errorText);
						}
					}
				} catch (Exception ex) {
					// A decryption or JSON parse error goes to the failure result screen with
					// paytype 1.
					Intent intent = new Intent(PayWaySubmitActivity.this, PayWayResultActivity.class);
					intent.putExtra("userid", userId);
					intent.putExtra("order_type", orderType);
					intent.putExtra("order_id", orderId);
					intent.putExtra("moneny",amount/100);
					intent.putExtra("paytype", 1);
					startActivity(intent);
					
					PayWaySubmitActivity.this.finish();
					
					text = responseBody;
				}
			}
			
			super.onSuccess(responseBody);
		
			DebugLog.log("支付成功"+ text);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			
			
			// Transport failures also open the failure result screen and close the form.
			Intent intent = new Intent(PayWaySubmitActivity.this, PayWayResultActivity.class);
			intent.putExtra("userid", userId);
			intent.putExtra("order_type", orderType);
			intent.putExtra("order_id", orderId);
			intent.putExtra("moneny",amount/100);
			intent.putExtra("paytype", 1);
			startActivity(intent);
			
			
			PayWaySubmitActivity.this.finish();
			
			DebugLog.log("支付失败");
		}

		
		
		
    }

	@Override
	public void getIntentData() {
		
	}



}
