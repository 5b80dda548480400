/*
 * Screen for topping up a bound card: initView sets the layout, fills the header with the user's
 * photo, name and phone, and requests the user's cards, whose reply goes to cardCallback.
 * Listeners on the payment group and recharge button are separate classes given this activity.
 * submitRecharge sends the card number, amount and operator to the server with rechargeCallback as
 * the reply handler.
 */
package com.galvenix.driverhire;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.api.IdEntity;
import com.galvenix.api.ShopDetail;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 充值操作主界面
 */
public class RechargeActivity extends BaseActivity {
	private TextView titleText;
	private Button leftButton;
	private HeadImageView avatarView;
	private TextView nameText;
	private TextView phoneText;
	EditText amountInput;
	RadioGroup paymentGroup;
	LayoutInflater inflater;
	Button rechargeButton;
	TextView emptyNumText;

	/**
	 * cardNum and rechargeMoney must hold the chosen card and amount before submitRecharge runs; a
	 * null rechargeMoney is sent as the text null.
	 */
	String cardNum;
	Long rechargeMoney;
	String operatorName;
	/**
	 * Fixed room for 20 labels and 20 values; nothing here grows them.
	 */
	String amountLabels[] = new String[20];
	String amountValues[] = new String[20];

	List cardList = new ArrayList();

	IdEntity recordApi = new IdEntity();
	ShopDetail balanceApi = new ShopDetail();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		// All layout and view setup happens here rather than in onCreate, which only calls super.
		setContentView(R.layout.edj_recharge_activity);
		inflater = LayoutInflater.from(this);
		paymentGroup = (RadioGroup) findViewById(R.id.radio);
		titleText = (TextView) findViewById(R.id.title);
		leftButton = (Button) findViewById(R.id.butt_left);
		avatarView = (HeadImageView) findViewById(R.id.iv_photo);
		nameText = (TextView) findViewById(R.id.tv_name);
		phoneText = (TextView) findViewById(R.id.tv_tel);
		amountInput = (EditText) findViewById(R.id.et_money);
		rechargeButton = (Button) findViewById(R.id.butt_recharge);
		emptyNumText = (TextView) findViewById(R.id.tv_nullnum);
		// The card request starts before the listeners are attached; its reply goes to
		// cardCallback, which field initialization has already created.
		loadCardInfo();
		titleText.setText("充值");
		leftButton.setOnClickListener(new BackClickListener(this));
		String url ="http://admin.example/"+app.userInfo.getPhotoPath();
		avatarView.loadImage(url, 0, null, 1);
		// Concatenating with an empty string turns a null name or phone into the text null rather
		// than throwing.
		nameText.setText(""+app.userInfo.getName());
		phoneText.setText(""+app.userInfo.getPhone());
		paymentGroup.setOnCheckedChangeListener(new CardCheckedListener(this));
		rechargeButton.setOnClickListener(new RechargeSubmitClickListener(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back finishes this screen directly and consumes the key.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			RechargeActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	};

	// 提交充值信息
	final void submitRecharge() {
		// Parameters go in a TreeMap, so keys reach CommonUtil.encryptParams in sorted order;
		// operator is the logged-in user's id.
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("card_num", cardNum);
		params.put("recharge_money", rechargeMoney+"");
		params.put("operator",  app.userInfo.getUserId()+"");
		ServerApi.rechargeByPhone(RechargeActivity.this, CommonUtil.encryptParams(params), rechargeCallback);
	}

	// 充值提交回调
	HttpCallback rechargeCallback = new RechargeSubmitCallback(this);
	Handler handler = new RechargeHandler(RechargeActivity.this);

	// 刷新卡信息的回调
	HttpCallback cardCallback = new RechargeListCallback(this);

	// 载入绑定的cardList
	private void loadCardInfo() {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("phoneNumber", app.userInfo.getPhone());
		// 账号
		params.put("userNum", app.userInfo.getUserId() + "");
		ServerApi.getCardByBindPerson1(RechargeActivity.this, CommonUtil.encryptParams(params), cardCallback);
	}

	@Override
	protected void initData() {
	}
	@Override
	protected void getIntentData() {

	}
}
