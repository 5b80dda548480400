/*
 * Lets a user place a driver order in one step. The screen starts with the account phone and the
 * current address, the phone can be replaced by picking a contact, and voice input goes through
 * the iFlytek recognizer and dialog. Button actions live in separate listener classes that receive
 * this activity. submitOrder packs phone, address and count into an encrypted request whose reply
 * goes to OrderSubmitCallback. An address chosen on another screen comes back through preferences
 * and is read in onResume.
 */
package com.galvenix.driverhire;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.calllog.ServerApi;
import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.cloud.speech.SpeechRecognizer;
import com.iflytek.cloud.speech.SpeechUser;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.TreeMap;

/**
 * 类说明:一键下单
 */

public class OneKeyOrder extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// These calls use views that initView binds, so initView must already have run inside
		// super.onCreate, or they throw NullPointerException.
		titleView.setText("一键下单");
		backButton.setOnClickListener(new FinishClickListener(this));
		// Logs the speech user in before the recognizer is created; the outcome is reported to
		// speechListener.
		SpeechUser.getUser().login(context, null, null,"appid=YOUR_APP_ID", speechListener);
		recognizer = SpeechRecognizer.createRecognizer(this);
		dialog = new RecognizerDialog(this);
		
		callNumEdit.setText(app.userInfo.getPhone());
		addressEdit.setText(app.address);
		addButton.setOnClickListener(new IncrementClickListener(this));
		subButton.setOnClickListener(new DecrementClickListener(this));
		contactButton.setOnClickListener(new PickContactClickListener(this));
		voiceButton.setOnClickListener(new VoiceStartClickListener(this));
		moreAddressButton.setOnClickListener(new OpenAddressListener(this));
		orderButton.setOnClickListener(new OrderSubmitClickListener(this));
	}
	
	/**************************FIELDS**************************/
	private ImageView subButton,addButton,contactButton,voiceButton, moreAddressButton;
	private Button backButton,orderButton;
	private TextView titleView;
	EditText callNumEdit,addressEdit;
	EditText numEdit;
	SpeechRecognizer recognizer;
	RecognizerDialog dialog;
	String phone;
	String address;
	String orderCount;
	String unusedText;
	
	private SpeechListener speechListener = new SpeechLoginListener(this);
	RecognizerDialogListener recognizerListener = new VoiceResultListener(this);
	
	/**************************ONEKEY SUBMIT ORDER**************************/
	HttpCallback callback = new OrderSubmitCallback(this);
	protected void submitOrder() {
		// A TreeMap keeps its keys sorted (ad, count, ct, kd, ph, st), so the parameters reach
		// encryptParams in a fixed order whatever the insertion order.
		TreeMap<String, Object> dataMap = new TreeMap<String, Object>();
		dataMap.put("kd", app.userInfo.getUserKey());
		// address, orderCount and phone are read from fields at call time, so they must be filled
		// in before submitOrder is called; st is always sent empty.
		dataMap.put("ad", address);
		dataMap.put("count", orderCount);
		dataMap.put("st", "");
		dataMap.put("ct", app.userCity);
		dataMap.put("ph", phone);
		RequestParams rps = CommonUtil.encryptParams(dataMap);
		ServerApi.saveOrderD(getApplicationContext(), rps, callback);
	}
	
	/**************************METHODS**************************/
	
	
	@Override
	protected void initView() {
		setContentView(R.layout.edj_onekeyorder_activity);
		subButton = (ImageView) findViewById(R.id.iv_sub);
		numEdit = (EditText) findViewById(R.id.et_num);
		addButton = (ImageView) findViewById(R.id.iv_add);
		callNumEdit = (EditText) findViewById(R.id.et_callnum);
		contactButton = (ImageView) findViewById(R.id.iv_cont);
		addressEdit = (EditText) findViewById(R.id.et_address);
		voiceButton = (ImageView) findViewById(R.id.iv_voice);
		moreAddressButton = (ImageView) findViewById(R.id.more_address);
		orderButton = (Button) findViewById(R.id.butt_order);
		backButton = (Button) findViewById(R.id.butt_left);
		titleView = (TextView) findViewById(R.id.title);
	}
	
	@Override
	protected void initData() {

	}
	
	@Override
	protected void getIntentData() {
		

	}
	
	@Override
	protected void onResume() {
		super.onResume();
			// A non-empty address left by the address list screen is used once and then removed.
			// The next resume falls back to app.address, which also overwrites any text typed into
			// the field.
			savedAddress = PrefsUtil.getString2("Edj_AddressListActivity", "address");
			if(!TextUtils.isEmpty(savedAddress)){
				addressEdit.setText(savedAddress);
				PrefsUtil.remove("Edj_AddressListActivity", "address");
			}else{
				addressEdit.setText(app.address);
			}
	}
	private String savedAddress;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any successful result is treated as a contact pick: the first row of the returned URI
		// gives the contact _ID, which then selects that contact's phone rows.
		if (resultCode == Activity.RESULT_OK) {
			// 获得内容提供者
			ContentResolver cr = getContentResolver(); 
			// 查询表，返回Cursor
			String[] projection = null;
			Uri uri = data.getData();
			Cursor cursor = managedQuery(uri, projection, null, null, null); 
			cursor.moveToFirst();
			// 获得指定联系人的contactID
			String conID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			// 获得对应联系人电话的cursor
			Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { conID }, null);
			// Each pass overwrites both phone and the field, so when a contact has several numbers
			// the last one wins; the field gets a trailing space that the phone field does not.
			while (phones.moveToNext()) {  
				// 获得指定联系人电话号
				phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				// 将联系人电话号显示到EditText上 
				callNumEdit.setText(phone  + " ");
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen directly and consumes the event; other keys take the default
		// path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			OneKeyOrder.this.finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
	Handler handler = new OrderResultHandler(this);
}
