/*
 * Drives the order-taking sign-up form (title 我要接单赚钱, take orders and earn money): phone and code
 * inputs, a gender radio group and a grid of checkable service tiles. onCreate sets the layout,
 * calls initView to look up the views, fills the grid from two resource arrays, and attaches
 * listener classes that each receive this activity. sendVerifyCode posts the mobile to
 * ServerApi.sendMessage, and submitOrder posts district, street, mobile, gender and idCard to
 * ServerApi.saveOrder, both through CommonUtil.encryptParams. Those fields must be set before
 * either call.
 */
package com.galvenix.shb;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.widget.MyGridView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TreeMap;

public class NewReceivOrderActivity extends BaseActivity {

	private Button backButton;
	private TextView titleText;
	
	EditText nameEdit, phoneEdit, codeEdit;
	Button codeButton;
	
	private RadioGroup genderGroup;
	RadioButton maleRadio, femaleRadio;
	private Button submitButton;
	
	private MyGridView serviceGrid;
	public TypedArray serviceItemBgs;
	ReceivServiceAdapter serviceAdapter;
	String[] serviceItems;
	/**
	 * Keyed by grid position; a tile shows as checked when its position maps to a non-null value.
	 */
	HashMap<Integer, Integer> checkedItems = new HashMap<Integer, Integer>();
	
	/**
	 * gender defaults to 男 (male) until the radio listener changes it, and street defaults to
	 * empty.
	 */
	String mobile, gender = "男", district, street = "", idCard;
	
	Timer countdownTimer;
	int countdownSeconds = 60;
	
	HttpCallback verifyCodeCallback = new ReceiveOrderSendCodeCallback(this);
	HttpCallback submitCallback = new ReceiveOrderSubmitCallback(this);
	Handler handler = new ReceiveOrderHandler(this);
	
	final void sendVerifyCode() {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("mobile", mobile);
		
		RequestParams ps = CommonUtil.encryptParams(params);
		ServerApi.sendMessage(getApplicationContext(), ps, verifyCodeCallback);
	}

	final void submitOrder() {
		TreeMap<String, String> params = new TreeMap<String, String>();
		
		// cn1 is fixed to 招工 (hiring), and cs carries the chosen gender, where the booking form
		// sends both empty.
		params.put("cn1", "招工");
		params.put("st", street);

		params.put("cn", district);
		params.put("ct", mobile);
		params.put("cs", gender);
		params.put("ic", idCard);
		params.put("c", app.defaultCity);

		RequestParams ps = CommonUtil.encryptParams(params);

		ServerApi.saveOrder(getApplicationContext(), ps, submitCallback);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initView so that its findViewById lookups resolve against it.
		setContentView(R.layout.newreceivorder_activity);
		
		initView();
		backButton.setOnClickListener(new ReceiveOrderCloseClickListener(this));
		
		titleText.setText("我要接单赚钱");
		
		serviceItems = getResources().getStringArray(R.array.service_item);
		// The background array is indexed by the same position as the labels, so it needs an entry
		// for each one.
		serviceItemBgs = getResources().obtainTypedArray(R.array.service_item_bg);
		serviceAdapter = new ReceivServiceAdapter(this);
		serviceGrid.setAdapter(serviceAdapter);
		
		serviceGrid.setOnItemClickListener(new ReceiveOrderItemClickListener(this));
		
		genderGroup.setOnCheckedChangeListener(new GenderCheckedChangeListener(this));
		
		codeButton.setOnClickListener(new VerifyCodeClickListener(this));
		
		submitButton.setOnClickListener(new SubmitOrderClickListener(this));
	}

	@Override
	protected void initView() {
		backButton = (Button) findViewById(R.id.butt_left);
		titleText = (TextView) findViewById(R.id.title);
		
		nameEdit = (EditText) findViewById(R.id.name);
		phoneEdit = (EditText) findViewById(R.id.phone);
		codeEdit = (EditText) findViewById(R.id.code);
		codeButton = (Button) findViewById(R.id.code_button);
		
		genderGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		maleRadio = (RadioButton) findViewById(R.id.radioButton1);
		femaleRadio = (RadioButton) findViewById(R.id.radioButton2);
		submitButton = (Button) findViewById(R.id.sub_button);
		
		serviceGrid = (MyGridView) findViewById(R.id.grid);
	}

	class ReceivViewHolder {
		private CheckBox checkBox;
		public ReceivViewHolder(View v) {
			checkBox = (CheckBox) v.findViewById(R.id.item_check);
		}
	}
	
	class ReceivServiceAdapter extends BaseAdapter {
        private Context context;
        
        /**
         * Rows are inflated with the context passed in here, which is the activity.
         */
        public ReceivServiceAdapter(Context context) {
        	this.context = context;
        }
        
		@Override
		public int getCount() {
			return serviceItems.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the label for the position and uses the position itself as the id.
			return serviceItems[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ReceivViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.receiverorder_onlinebooking_item, null);
				holder = new ReceivViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ReceivViewHolder) convertView.getTag();
			}
			
			// State and background are rebound on each call, so recycled rows don't carry over
			// another position's look.
			holder.checkBox.setChecked(checkedItems.get(position) != null);
			holder.checkBox.setBackgroundDrawable(serviceItemBgs.getDrawable(position));
			return convertView;
		}
		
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
