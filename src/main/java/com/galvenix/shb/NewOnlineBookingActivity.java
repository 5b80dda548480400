/*
 * Drives the online booking form: a grid of checkable service tiles, phone and verification code
 * inputs, an address field and a voice input button. onCreate logs into the speech SDK, builds the
 * recognizer and its dialog, fills the address, and binds listener classes that each receive this
 * activity. sendVerifyCode and submitBooking read package-visible fields such as mobile, areaName,
 * detailAddress and remark, so those must be filled before either is called. Both requests go
 * through CommonUtil.encryptParams to ServerApi, with results going to verifyCodeCallback and
 * submitCallback.
 */
package com.galvenix.shb;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvenix.activity.BaseActivity;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.widget.MyGridView;
import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.cloud.speech.SpeechRecognizer;
import com.iflytek.cloud.speech.SpeechUser;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.Timer;
import java.util.TreeMap;

public class NewOnlineBookingActivity extends BaseActivity implements
		View.OnClickListener {

	private Button backButton;
	private TextView titleText;
	EditText nameEdit, phoneEdit, codeEdit;
	Button codeButton;

	EditText addressEdit;
	private ImageView moreAddressButton;
	/** 语音文字预定按钮 */
	private ImageView voiceButton;
	private Button submitButton;

	String savedAddress;

	private MyGridView serviceGrid;
	public TypedArray serviceItemBgs;
	BookingServiceAdapter serviceAdapter;
	String[] serviceItems;
	/**
	 * Raw map keyed by grid position; a tile shows as checked when its position has a non-null
	 * entry.
	 */
	HashMap checkedItems = new HashMap();
	
	com.galvenix.address.AddressDao helper;
	
	String mobile, areaName, detailAddress, street = "";
	String remark;

	@Override
	protected void initView() {
		setContentView(R.layout.newonlinebooking_activity);
		backButton = (Button) findViewById(R.id.butt_left);
		titleText = (TextView) findViewById(R.id.title);
		nameEdit = (EditText) findViewById(R.id.name);
		phoneEdit = (EditText) findViewById(R.id.phone);
		codeEdit = (EditText) findViewById(R.id.et_code);
		codeButton = (Button) findViewById(R.id.code_button);

		addressEdit = (EditText) findViewById(R.id.address);
		moreAddressButton = (ImageView) findViewById(R.id.more_address);
		voiceButton = (ImageView) findViewById(R.id.iv_voice);

		submitButton = (Button) findViewById(R.id.sub_button);

		serviceGrid = (MyGridView) findViewById(R.id.grid);

		voiceButton.setOnClickListener(this);

	}
	
	/**
	 * Countdown state for the code button, starting at 60.
	 */
	int countdownSeconds = 60;
	Timer countdownTimer;
	
	HttpCallback verifyCodeCallback = new SendCodeCallback(this);
	
	HttpCallback submitCallback = new BookingCallback(this);
	Handler handler = new BookingHandler(this);
	
	final void sendVerifyCode() {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("mobile", mobile);
		
		RequestParams ps = CommonUtil.encryptParams(params);
		ServerApi.sendMessage(getApplicationContext(), ps, verifyCodeCallback);
	}

	final void submitBooking() {
		TreeMap<String, String> params = new TreeMap<String, String>();
		
		// cn1 and cs are sent empty, street is empty unless set before submitting, and c carries
		// the app's default city.
		params.put("cn1", "");
		params.put("st", street);

		params.put("cn", areaName);
		params.put("ct", mobile);
		params.put("cs","");
		params.put("cd", detailAddress);
		params.put("ic", remark);
		params.put("c", app.defaultCity);
		RequestParams ps = CommonUtil.encryptParams(params);

		ServerApi.saveOrder(getApplicationContext(), ps, submitCallback);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Same precedence as in onCreate: the address saved from the address list wins, and
		// app.address is used only when it is empty. Running it again on resume picks up a
		// choice made in the address list.
		savedAddress = PrefsUtil.getString2(
				"SHB_AddressListActivity", "defaultAddress");
		if (!TextUtils.isEmpty(savedAddress)) {
			addressEdit.setText(savedAddress);
		}else{
			addressEdit.setText(app.address);
		}
	}

	// 语音叫服务
	private SpeechRecognizer speechRecognizer;
	private RecognizerDialog recognizerDialog;

	private SpeechListener mSpeechListener = new SpeechLoginListener(this);
	RecognizerDialogListener mRecognizerDialogListener = new SpeechResultListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化讯飞sdk
		SpeechUser.getUser().login(context, null, null,
				"appid=YOUR_APP_ID", mSpeechListener);

		// The recognizer and dialog are created once here; onClick rebuilds the dialog only if it
		// has become null.
		speechRecognizer = SpeechRecognizer.createRecognizer(this);
		recognizerDialog = new RecognizerDialog(this);
		
		// The back button and title are set after BaseActivity.onCreate's initView has assigned them.
		backButton.setOnClickListener(new ActivityCloseClickListener(this));
		titleText.setText("在线预订");
		
		savedAddress = PrefsUtil.getString2(
				"SHB_AddressListActivity", "defaultAddress");
		if (!TextUtils.isEmpty(savedAddress)) {
			addressEdit.setText(savedAddress);
		}else{
			addressEdit.setText(app.address);
		}
		
		// Tile labels and backgrounds come from two parallel resource arrays indexed by the same
		// position, so the background array needs an entry for every label.
		serviceItems = getResources().getStringArray(R.array.service_item);
		serviceItemBgs = getResources().obtainTypedArray(R.array.service_item_bg);
		serviceAdapter = new BookingServiceAdapter();
		serviceGrid.setAdapter(serviceAdapter);
		
		serviceGrid.setOnItemClickListener(new AddressItemClickListener(this));
		
		codeButton.setOnClickListener(new SendCodeClickListener(this));

		moreAddressButton.setOnClickListener(new OpenAddressListClickListener(this));
		
		submitButton.setOnClickListener(new BookingSubmitClickListener(this));
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_voice: // 语音叫服务
			if (recognizerDialog == null) {
				recognizerDialog = new RecognizerDialog(context);
			}
			// Each voice session starts with an empty address field, which discards any typed or
			// saved address.
			addressEdit.setText("");
			recognizerDialog.setParameter("cloud_grammar", null);
			// 这里听写还是用在线听写
			speechRecognizer.setParameter("domain", "iat");
			// The iat domain and data type are set on the recognizer object, while the sample rate
			// and result listener go to the dialog, so results arrive at
			// mRecognizerDialogListener.
			speechRecognizer.setParameter("data_type", "iat_engine");
			recognizerDialog.setParameter("sample_rate", "16000");
			recognizerDialog.setListener(mRecognizerDialogListener);
			recognizerDialog.show();
			Toast.makeText(context, "开始录音", Toast.LENGTH_SHORT).show();
			break;
		}

	}

	class BookingServiceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One tile per service label.
			return serviceItems.length;
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId carry no data, so click handling can rely only on the
			// position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BookingViewHolder holder;
			// Holder reuse: a new row is inflated and tagged with its holder, and a recycled row
			// takes its holder back from the tag.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),R.layout.receiverorder_onlinebooking_item, null);
				holder = new BookingViewHolder();
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.item_check);
				convertView.setTag(holder);
			} else {
				holder = (BookingViewHolder) convertView.getTag();
			}

			// Checked state and background are reset on every bind, so a recycled view never keeps
			// another position's look.
			holder.checkBox.setChecked(checkedItems.get(position) != null);
			holder.checkBox.setBackgroundDrawable(serviceItemBgs.getDrawable(position));
			return convertView;
		}

	}
	
	class BookingViewHolder {
		CheckBox checkBox;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the screen and plays the reverse slide animation.
			finish();
			overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void getIntentData() {
		
	}
}
