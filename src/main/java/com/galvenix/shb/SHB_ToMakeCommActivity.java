/*
 * Shows the summary of an order passed in the intent and lets the customer rate the driver with a
 * short text comment. onCreate builds the views, reads the "ordersinfo" ShopDetail, fills the
 * header texts and copies the ids needed for submission into fields. A submit click checks the
 * text and hands those fields, the score and the text to submitComment. submitComment builds a
 * key-sorted parameter map, encrypts it with CommonUtil and posts it through
 * ServerApi.commentByClient. CommentCallback shows the loading dialog while the request runs and
 * turns the server's "ret" reply into a numeric message on resultHandler.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.api.ShopDetail;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.ServerApi;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;

import java.util.TreeMap;

import org.json.JSONObject;

public class SHB_ToMakeCommActivity extends BaseActivity implements View.OnClickListener {

	private TextView title;
	private Button butt_left, butt_right;
	private TextView order_id;
	private TextView order_time;
	private TextView order_name;
	private TextView order_money;
	/**
	 * Sent as the "remark" parameter; it starts at 3 and is only read within this file.
	 */
	int score = 3;
	private String driverId;
	private String driverName;
	private String targetType;
	private String orderId;
	private String orderFlag;
	private String customerId;
	private String textcontent;
	private RadioGroup radio_group;
	private RadioButton radio_good;
	private RadioButton radio_middle;
	private RadioButton radio_bad;
	EditText content;
	private Button submit;

	/**
	 * Preset comment texts; only verySatisfiedText is used here, as the input hint and as the
	 * value of defaultContent.
	 */
	String verySatisfiedText = "很准时；非常满意。";
	String satisfiedText = "很准时；比较满意。";
	String lateNotSatisfiedText = "有迟到一小时以上；不满意。";
	String defaultContent = verySatisfiedText;

	/**
	 * Receives the result codes posted by CommentCallback: 0 for success, 4 for failed, 5 for
	 * parmerr and 9 for dup.
	 */
	private Handler resultHandler = new ToMakeCommHandler(this);

	private ShopDetail orderInfo;
	int orderTag;
	int itemIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_make_comm);
		initViews();
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			orderInfo = (ShopDetail) bundle.getSerializable("ordersinfo");
			orderTag = bundle.getInt("order_tag");
			itemIndex = bundle.getInt("item_index");
		}
		// Only an order with a positive getCreateTime fills the header and the submit fields.
		// Otherwise driverId, orderId and the rest stay null and go into the request map as null.
		if (orderInfo != null && orderInfo.getCreateTime() > 0) {
			long OrderId = orderInfo.getCreateTime();
			order_id.setText("订单编号：" + OrderId);
			String OrderTime = orderInfo.getEmail();
			order_time.setText("订单时间：" + OrderTime);
			String Money = orderInfo.getShopName();
			// Example: "交费:35.5" is cut after the last colon to "35.5", parsed as 35.5 and shown
			// as "￥:35.5". Text without "交费:" is parsed whole, and an empty value keeps 0.0.
			if (!CommonUtil.isEmpty(Money) && Money.contains("交费:")) {
				Money = Money.substring(Money.lastIndexOf(":") + 1,
						Money.length());
			}
			double Money_ = 0.00;
			if (!CommonUtil.isEmpty(Money)) {
				Money_ = Double.valueOf(Money);
			}
			order_money.setTextColor(context.getResources().getColor(
					R.color.shb_user_red));
			order_money.setText("￥:" + Money_);
			// The first entry of getItems supplies both the driver label and the owner id, so the
			// list must hold at least one item or get(0) throws.
			String OrderName = orderInfo.getItems().get(0).getLabel();
			order_name.setText("代驾司机：" + OrderName);
			driverId = orderInfo.getItems().get(0).getOwnerId() + "";
			if (CommonUtil.isEmpty(driverId)) {
				driverId = "";
			}
			driverName = orderInfo.getItems().get(0).getLabel();
			if (CommonUtil.isEmpty(driverName)) {
				driverName = "";
			}
			// The target type comes from getScore, orderId repeats the getCreateTime number shown
			// as the order number, and customerId comes from getStartTime.
			targetType = orderInfo.getScore() + "";
			if (CommonUtil.isEmpty(targetType)) {
				targetType = "";
			}
			orderId = orderInfo.getCreateTime() + "";
			if (CommonUtil.isEmpty(orderId)) {
				orderId = "";
			}
			// Unlike the neighbouring fields, orderFlag is stored without an empty check and may
			// be null.
			orderFlag = orderInfo.getSummary();
			customerId = orderInfo.getStartTime() + "";
			if (CommonUtil.isEmpty(customerId)) {
				customerId = "";
			}
		}
	}

	private void initViews() {
		order_id = (TextView) findViewById(R.id.order_id);
		order_time = (TextView) findViewById(R.id.order_time);
		order_name = (TextView) findViewById(R.id.order_name);
		order_money = (TextView) findViewById(R.id.order_money);
		radio_group = (RadioGroup) findViewById(R.id.radio_group);
		radio_good = (RadioButton) findViewById(R.id.radio_good);
		radio_middle = (RadioButton) findViewById(R.id.radio_middle);
		radio_bad = (RadioButton) findViewById(R.id.radio_bad);
		content = (EditText) findViewById(R.id.content);
		submit = (Button) findViewById(R.id.submit);

		submit.setOnClickListener(this);
		radio_group.setOnCheckedChangeListener(new ToMakeCommRadioListener(this));
		// The radio listener is attached before this call, so this initial check goes through it
		// whenever it changes the selection.
		radio_good.setChecked(true);
		// This sets only the hint, so the field's text stays empty, and submitting without typing
		// fails the length check in onClick.
		content.setHint(verySatisfiedText);

		title = (TextView) findViewById(R.id.title);
		butt_left = (Button) findViewById(R.id.butt_left);
		butt_right = (Button) findViewById(R.id.butt_right);
		title.setText("评价");
		butt_left.setOnClickListener(this);
		butt_right.setOnClickListener(this);
	}

	/**
	 * 提交评价
	 */
	private void submitComment(String driverId, String driverName,
			String targetType, String orderId, String orderFlag,
			String customerId, int orderType, int database, int remarkSource,
			int score, String comment) {
		// The TreeMap keeps the parameter keys in alphabetical order before
		// CommonUtil.encryptParams turns the map into RequestParams.
		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("target_id", driverId);
		map.put("target_name", driverName);
		map.put("target_type", targetType);
		map.put("order_id", orderId);
		map.put("order_flag", orderFlag);
		map.put("customer_id", customerId);
		map.put("remark", score + "");
		map.put("remark_source", "12");
		map.put("content", comment);
		RequestParams params = CommonUtil.encryptParams(map);
		ServerApi.commentByClient(null, params, new CommentCallback());
	}

	private class CommentCallback extends HttpCallback {
		@Override
		public void onStart() {
			LoadingDialog.show(SHB_ToMakeCommActivity.this, "正在提交中.......");
			DebugLog.log("开始");
			super.onStart();
		}

		@Override
		public void onFinish() {
			LoadingDialog.dismiss(SHB_ToMakeCommActivity.this);
			DebugLog.log("完成");
			super.onFinish();
		}

		@Override
		public void onSuccess(String t) {
			try {
				JSONObject jsonObject = new JSONObject(t);
				String succcess = jsonObject.optString("ret");
				// Each known "ret" value becomes one message code. Any other value sends nothing,
				// so the screen gets no result.
				if ("success".equals(succcess)) {
					Message msg = resultHandler.obtainMessage();
					msg.what = 0;
					resultHandler.sendMessage(msg);
				} else if ("failed".equals(succcess)) {
					Message msg = resultHandler.obtainMessage();
					msg.what = 4;
					resultHandler.sendMessage(msg);
				} else if ("parmerr".equals(succcess)) {
					Message msg = resultHandler.obtainMessage();
					msg.what = 5;
					resultHandler.sendMessage(msg);
				} else if ("dup".equals(succcess)) {
					Message msg = resultHandler.obtainMessage();
					msg.what = 4 + 5;
					resultHandler.sendMessage(msg);
				}
			} catch (Exception e) {
			}
			// A reply that is not JSON is swallowed by the empty catch, so no message is sent, but
			// the reply is still logged here.
			DebugLog.log("成功：" + t);
			super.onSuccess(t);
		}

		@Override
		public void onFailure(Throwable t, String strMsg) {
			DebugLog.log("失败：" + strMsg);
			super.onFailure(t, strMsg);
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

	@Override
	protected void onDestroy() {
		// Dismisses the loading dialog in case the activity closes while a request is still
		// running.
		LoadingDialog.dismiss(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.butt_left:
			finish();
			break;
		case R.id.submit:
			CommonUtil.hideSoftInput(this, SHB_ToMakeCommActivity.this);
			textcontent = content.getText().toString();
			// The text is not trimmed, so spaces count. For example, "很准时" has 3 characters and
			// only shows the toast.
			if (!CommonUtil.isEmpty(textcontent) && textcontent.length() >= 5) {
				// The three constant 1 values fill orderType, database and remarkSource.
				submitComment(
						driverId,
						driverName,
						targetType,
						orderId,
						orderFlag,
						customerId,
						1, 1, 1, score, textcontent);
			} else {
				CommonUtil.showShortToast("请填写不少于五个字的评价", this);
			}
			break;
		}
	}
}
