/*
 * Card payment screen. The amount and an order (ShopDetail) arrive as intent extras. The user's
 * bound cards are requested and listed with a checkbox and an amount editor per card. Paying is a
 * two-step chain: saveOrderDetails posts the order, and OrderCallback, on "success", calls
 * submitPayment for the same order. PayResultCallback then opens the success or fail screen and
 * closes this one, while order-step failures are posted as message 3 to payHandler. Per-card state
 * lives in parallel arrays indexed by list position, which getView reads and restores on every
 * bind.
 */
package com.galvenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.api.ShopDetail;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.ServerApi;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.driverhire.R;
import com.galvenix.shb.SHB_OnlinePayFail;
import com.galvenix.shb.SHB_OnlinePaySuccess;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷卡支付
 * 
 */
public class CardPayActivity extends BaseActivity {
	EditText yingPayEdit;
	private EditText xiaofeiEdit;
	TextView otherPayText;
	private Button payButton;
	private ListView cardListView;
	private TextView title;
	private Button leftButton;
	LayoutInflater inflater;
	/**
	 * Taken from the "money" extra. originalMoney keeps that starting value, and both stay 0 when
	 * the extra is absent or empty.
	 */
	double money = 0;
	double originalMoney = 0;
	/**
	 * The per-row arrays are indexed by list position: three hold 20 entries and cardChecked holds
	 * 50. getView reads all four at each position, so a row position must stay below 20.
	 */
	String[] cardPayInputs = new String[20];
	int cardIndex = 0;
	List cardNumbers = new ArrayList();// 卡号、余额数组列表
	String[] cardNumberNames = new String[20];// 卡号数组
	String[] cardBalances = new String[20];// 卡余额数组
	CardNumberAdapter cardAdapter = new CardNumberAdapter();
	boolean[] cardChecked = new boolean[50];// 总共可以存放50张卡号
	/**
	 * Set by getView from whichever checked row was bound last.
	 */
	String selectedCardNum;// 选中的卡号
	double selectedCardBalance;
	double totalBalance;// 总余额
	ShopDetail orderInfo;// 订单信息
	com.galvenix.net.http.HttpCallback cardListCallback = new CardDataCallback(this);

	/**
	 * 支付结果回调
	 */
	public class PayResultCallback extends com.galvenix.net.http.HttpCallback {
		// 请求开始
		@Override
		public void onStart() {
			DebugLog.log("开始");
			LoadingDialog.show(CardPayActivity.this, "正在服务卡支付.......");
			// Non-cancelable, so the user cannot dismiss the dialog with back while the payment
			// runs. onFinish dismisses it.
			LoadingDialog.getDialog().setCancelable(false);
			super.onStart();
		}

		// 请求结束
		@Override
		public void onFinish() {
			DebugLog.log("完成");
			LoadingDialog.dismiss(CardPayActivity.this);
			super.onFinish();
		}

		// 请求成功
		@Override
		public void onSuccess(String responseBody) {
			JSONObject o;
			try {
				if (!CommonUtil.isEmpty(responseBody)) {
					o = new JSONObject(responseBody);
					String ret = CommonUtil.optString(o, "ret");
					// "success" opens SHB_OnlinePaySuccess and "falied" opens SHB_OnlinePayFail.
					// Any other ret value, or an empty body, leaves the user on this screen.
					if (ret.equals("success")) {
						Intent it = new Intent(CardPayActivity.this, SHB_OnlinePaySuccess.class);
						startActivity(it);
						finish();
					} else if (ret.equals("falied")) {
						Intent it = new Intent(CardPayActivity.this, SHB_OnlinePayFail.class);
						startActivity(it);
						finish();
					}
				}
			} catch (JSONException e) {
				// A body that cannot be parsed as JSON is handled as a failed payment.
				Intent it = new Intent(CardPayActivity.this, SHB_OnlinePayFail.class);
				startActivity(it);
				finish();
				e.printStackTrace();
			}
			DebugLog.log("成功：" + responseBody);
			super.onSuccess(responseBody);
		}

		// 请求失败
		@Override
		public void onFailure(Throwable error, String content) {
			DebugLog.log("失败：" + content);
			// A network or server failure also ends on the fail screen, and this activity is
			// closed.
			Intent it = new Intent(CardPayActivity.this, SHB_OnlinePayFail.class);
			startActivity(it);
			finish();
			super.onFailure(error, content);
		}
	}


	/**
	 * 开始支付
	 */
	public void saveOrderDetails(ShopDetail order) {
		// Each ShopDetail value goes through String.valueOf, so a null object value is sent as the
		// text "null". The TreeMap orders the keys before encryption.
		TreeMap<Object, Object> maps = new TreeMap<Object, Object>();
		maps.put("cc", String.valueOf(order.getLongitude()));
		maps.put("cn", String.valueOf(order.getDescription()));
		maps.put("cm", String.valueOf(order.getStreet()));
		maps.put("oc", String.valueOf(order.getRating()));
		maps.put("e", String.valueOf(order.getLatitude()));
		maps.put("es", String.valueOf(order.getMaxAmount()));
		// "oi" carries createTime. submitPayment sends the same value under the same key, which
		// ties the payment to this order.
		maps.put("oi", String.valueOf(order.getCreateTime()));
		maps.put("os", String.valueOf(order.getSummary()));
		maps.put("pt", String.valueOf(order.getReviewCount()));
		maps.put("p1", String.valueOf(order.getCity()));
		maps.put("p2", String.valueOf(order.getDistrict()));
		maps.put("s", String.valueOf(order.getStatus()));
		maps.put("tpt", String.valueOf(order.getRank()));
		maps.put("ts", String.valueOf(order.getCapacity()));
		maps.put("tt", String.valueOf(order.getAvgPrice()));
		maps.put("vs", String.valueOf(order.getPrice()));
		maps.put("vh", String.valueOf(order.getBrand()));
		com.galvenix.net.http.RequestParams rp = CommonUtil.encryptParams(maps);
		// On success the response goes to OrderCallback, which continues with submitPayment.
		ServerApi.putOrder(null, rp, new OrderCallback());
	}

	/**
	 * 保存支付信息
	 */
	public class OrderCallback extends com.galvenix.net.http.HttpCallback {
		// 请求开始
		@Override
		public void onStart() {
			DebugLog.log("开始");
			LoadingDialog.show(CardPayActivity.this, "正在产生订单.......");
			LoadingDialog.getDialog().setCancelable(false);
			super.onStart();
		}

		// 请求结束
		@Override
		public void onFinish() {
			DebugLog.log("完成");
			LoadingDialog.dismiss(CardPayActivity.this);
			super.onFinish();
		}

		// 请求成功
		@Override
		public void onSuccess(String responseBody) {
			JSONObject o;
			try {
				if (!CommonUtil.isEmpty(responseBody)) {
					o = new JSONObject(responseBody);
					// optString returns "" for a missing key, so a body without "ret" matches
					// neither branch and nothing happens.
					String ret = o.optString("ret");
					if (ret.equals("success")) {
						// Pays for the orderInfo field read from the intent, not for the order
						// argument that was given to saveOrderDetails.
						submitPayment(orderInfo);
					} else if (ret.equals("failed")) {
						// Failed, unparseable and unreachable order requests all post message 3 to
						// payHandler. CardPayHandler decides what follows.
						Message msg2 = payHandler.obtainMessage();
						msg2.what = 3;
						payHandler.sendMessage(msg2);
					}
				}
			} catch (JSONException e) {
				Message msg2 = payHandler.obtainMessage();
				msg2.what = 3;
				payHandler.sendMessage(msg2);
				e.printStackTrace();
			}
			DebugLog.log("成功：" + responseBody);
			super.onSuccess(responseBody);
		}

		// 请求失败
		@Override
		public void onFailure(Throwable error, String content) {
			DebugLog.log("失败：" + content);
			Message msg2 = payHandler.obtainMessage();
			msg2.what = 3;
			payHandler.sendMessage(msg2);
			super.onFailure(error, content);
		}
	}

	/**
	 * 请求支付
	 */
	public void submitPayment(ShopDetail order) {
		TreeMap<Object, Object> maps = new TreeMap<Object, Object>();
		maps.put("oi", String.valueOf(order.getCreateTime()));
		// "ot" is filled from getSummary, the same getter that supplied "os" in saveOrderDetails.
		maps.put("ot", String.valueOf(order.getSummary()));
		com.galvenix.net.http.RequestParams rp = CommonUtil.encryptParams(maps);
		ServerApi.pay(getApplicationContext(), rp, new PayResultCallback());
	}

	/**
	 * Built when the instance is constructed, so it exists before any callback posts to it.
	 */
	Handler payHandler = new CardPayHandler(this);

	/**
	 * 刷卡适配器
	 * 
	 */
	class CardNumberAdapter extends BaseAdapter {
		final CardPayActivity activity = CardPayActivity.this;
		@Override
		public int getCount() {
			// A null or empty list gives zero rows.
			if (cardNumbers != null && cardNumbers.size() > 0) {
				return cardNumbers.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A reused row carries its holder in the view tag. A new row is inflated, and its
			// holder is stored in the tag.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.cardpaycardnumber_item, null);
				holder.serveCardLayout = (LinearLayout) convertView.findViewById(R.id.ll_servecard);// 服务卡布局
				holder.editLayout = (LinearLayout) convertView.findViewById(R.id.ll_cardedit);// 编辑框布局
				holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);// 选择按钮
				holder.cardNumberText = (TextView) convertView.findViewById(R.id.tv_cardpay);// 卡号文本
				holder.cardBalanceText = (TextView) convertView.findViewById(R.id.tv_cardpayyu);// 余额文本
				holder.cardPayEdit = (EditText) convertView.findViewById(R.id.et_cardpay);// 编辑框
				convertView.setTag(holder);
			}
			holder.cardNumberText.setText(cardNumberNames[position]);
			holder.cardBalanceText.setText(cardBalances[position]);
			// New listeners are added on each bind; the previous row watcher is removed first and
			// the new one is attached after the text is set.
			holder.selectIcon.setOnClickListener(new CardCheckClickListener(this, position, holder));
			// setText fires registered TextWatchers. Without this removal, the watcher from the
			// row's previous binding would receive the text set below for this position.
			if (holder.amountWatcher != null) {
				holder.cardPayEdit.removeTextChangedListener(holder.amountWatcher);
			}
			// A checked row is highlighted, shows its editor and records its card. For example, a
			// balance of "12.50" gives a selectedCardBalance of 12.5, and an empty balance gives
			// 0.
			if (cardChecked[position]) {
				holder.serveCardLayout.setBackgroundResource(R.drawable.shb_pay3_item);
				holder.selectIcon.setBackgroundResource(R.drawable.shb_checked);
				holder.editLayout.setVisibility(View.VISIBLE);
				selectedCardNum = cardNumberNames[position];
				if (!TextUtils.isEmpty(cardBalances[position])) {
					selectedCardBalance = Double.parseDouble(cardBalances[position]);
				} else {
					selectedCardBalance = 0;
				}
			} else {
				// An unchecked row hides its editor. The text cleared here is replaced by the
				// stored input below when one exists.
				holder.serveCardLayout.setBackgroundResource(R.drawable.shb_pay2_bg);
				holder.selectIcon.setBackgroundResource(R.drawable.shb_nochecked);
				holder.editLayout.setVisibility(View.GONE);
				holder.cardPayEdit.setText("");
			}
			// The stored input for this position is restored, so a row that scrolls off and back
			// shows the same amount.
			if (cardPayInputs[position] != null && !"".equals(cardPayInputs[position])) {
				holder.cardPayEdit.setText(cardPayInputs[position].toString());
			} else {
				holder.cardPayEdit.setText("");
			}
			// The new watcher is attached only after the text is set, so restoring the stored
			// input does not reach it.
			holder.amountWatcher = new CardAmountWatcher(this, holder);
			holder.cardPayEdit.addTextChangedListener(holder.amountWatcher);
			return convertView;
		}
	}

	final class ViewHolder {
		private LinearLayout serveCardLayout;
		LinearLayout editLayout;
		private ImageView selectIcon;
		private TextView cardNumberText;
		private TextView cardBalanceText;
		EditText cardPayEdit;
		TextWatcher amountWatcher;

		private ViewHolder() {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so initView has already bound cardListView and the other
		// views used below.
		loadCards();
		cardListView.setAdapter(cardAdapter);
		cardListView.setOnItemClickListener(new CardItemClickListener(this));
		yingPayEdit.addTextChangedListener(new AmountTextWatcher(this));
		payButton.setOnClickListener(new PayClickListener(this));
	}

	@Override
	protected void initView() {
		this.setContentView(R.layout.cardpay_activity);
		inflater = LayoutInflater.from(this);
		yingPayEdit = (EditText) this.findViewById(R.id.tv_yingpay);
		xiaofeiEdit = (EditText) this.findViewById(R.id.tv_xiaofei);
		otherPayText = (TextView) this.findViewById(R.id.tv_otherpay);
		payButton = (Button) this.findViewById(R.id.butt_payjiesuan);// 结算按钮
		cardListView = (ListView) this.findViewById(R.id.lv_cardnumber);
		title = (TextView) this.findViewById(R.id.title);
		title.setText("支付");
		leftButton = (Button) this.findViewById(R.id.butt_left);
		leftButton.setOnClickListener(new CloseClickListener(this));
		// Needs the "OrdersInfo" extra, which getIntentData read into orderInfo before this hook
		// ran.
		orderInfo.setLogo("代驾");
		// Concatenating with "" gives Java's double text, for example 35.5 becomes "35.5" and 0
		// becomes "0.0".
		yingPayEdit.setText(money + "");
		otherPayText.setText(money + "");
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void getIntentData() {
		Intent it = getIntent();
		if (it != null) {
			String temp = it.getStringExtra("money");
			if (!CommonUtil.isEmpty(temp)) {
				// For example, "35.5" gives 35.5, which is kept in both money and originalMoney.
				money = Double.valueOf(temp);
				originalMoney = money;
			}
			orderInfo = (ShopDetail) it.getSerializableExtra("OrdersInfo");
		}
	}

	/**
	 * 加载刷卡
	 */
	private void loadCards() {
		TreeMap<Object, Object> maps = new TreeMap<Object, Object>();
		// The card list is requested with the logged-in user's phone and user id, so app.userInfo
		// must already be set.
		maps.put("phoneNumber", app.userInfo.getPhone());
		maps.put("userNum", app.userInfo.getUserId());
		com.galvenix.net.http.RequestParams rp = CommonUtil.encryptParams(maps);
		ServerApi.getCardByBindPerson1(this, rp, cardListCallback);
	}
}
