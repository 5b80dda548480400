/*
 * Shows an existing order evaluation without letting it be edited. onCreate reads a ShopDetail and
 * two ints from the intent extras, fills the order header views, then calls loadComment to request
 * the evaluation from the server. CommentLoadCallback parses the reply into an OrderItem and posts
 * it to the activity's handler as message what 7. It posts what 8 instead when nothing usable came
 * back or the request failed. A loading dialog is shown from request start to finish and is also
 * dismissed in onDestroy.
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
import com.galvenix.api.MessageEnvelope;
import com.galvenix.api.OrderItem;
import com.galvenix.api.ShopDetail;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.ServerApi;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.driverhire.R;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看评价
 */
public class SHB_ToSeeCommActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView titleView; //抬头
	private Button leftButton;      //左边的按钮
	private Button rightButton;	   //右边的按钮
	
	/**
	 * Order passed in under the "ordersinfo" extra; both the header texts and the request
	 * arguments are read from it.
	 */
	private ShopDetail orderInfo;
	/**
	 * Stays 0 when no usable order was passed, and is then still sent as orId.
	 */
	private long orderId;
	
	private int orderTag;
	private int itemIndex;
	/**
	 * Taken from orderInfo.getSummary() and sent as the oflag parameter; it stays null if the
	 * order block in onCreate was skipped.
	 */
	private String orderFlag;
	
	private TextView orderIdView;
	private TextView orderTimeView;
	private TextView serviceTypeView;
	private TextView driverNameView;
	private TextView moneyView;
	
	private RadioGroup ratingGroup;
	RadioButton goodRadio;
	RadioButton middleRadio;
	RadioButton badRadio;
	
	EditText contentEdit;
	
	private Button submitButton;

    /**
     * Receives the what 7 and what 8 messages posted by CommentLoadCallback, so parse results
     * reach it through the message queue.
     */
    private Handler handler = new ToSeeCommHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.shb_make_comm);
    	// Must come after setContentView, since initViews looks its views up in that layout.
    	initViews();
		if(getIntent() != null){
			Bundle bundle = getIntent().getExtras();
			orderInfo = (ShopDetail)bundle.getSerializable("ordersinfo");
	    	orderTag = bundle.getInt("order_tag");
	    	itemIndex = bundle.getInt("item_index");
		}
		// 设置数据
		if(orderInfo != null && orderInfo.getCreateTime() > 0){
			// The order's createTime value is used as the order number, both shown here and sent
			// to the server.
			orderId = orderInfo.getCreateTime();
			orderIdView.setText("订单编号："+orderId);
			String time = orderInfo.getEmail();
			orderTimeView.setText("订单时间："+time);
			String money = orderInfo.getShopName();
			//截取价格，exp: "交费:25"
			if(!CommonUtil.isEmpty(money) && money.contains("交费:")){
				// Keeps only the text after the last colon, so "交费:25" becomes "25", which the
				// next line parses to 25.0 and shows as "￥:25.0".
				money = money.substring(money.lastIndexOf(":")+1, money.length());
			}
			// An empty or missing amount shows as 0.0 instead of being parsed.
			double costValue = !CommonUtil.isEmpty(money) ? Double.valueOf(money).doubleValue() : 0;
			moneyView.setTextColor(context.getResources().getColor(R.color.shb_user_red));
			moneyView.setText("￥:"+costValue);
			List items = orderInfo.getItems();
			// The driver name shown is the label of the first entry in the order's item list.
			driverNameView.setText("代驾司机："+((MessageEnvelope) items.get(0)).getLabel());
			orderFlag = orderInfo.getSummary();
		}
		
		// Runs even when the block above was skipped, then sending orId 0 and a null oflag; type
		// is fixed at 1.
		loadComment(orderId, 1, orderFlag);
    }

    /**
     * 初始化视图
     */
    private void initViews(){
    	titleView = (TextView)findViewById(R.id.title);
    	leftButton = (Button)findViewById(R.id.butt_left);
    	rightButton = (Button)findViewById(R.id.butt_right);
    	titleView.setText("查看评价");
    	leftButton.setOnClickListener(this);
    	rightButton.setOnClickListener(this);
    	
    	orderIdView = (TextView)findViewById(R.id.order_id);
    	orderTimeView = (TextView)findViewById(R.id.order_time);
    	serviceTypeView = (TextView)findViewById(R.id.service_type);
    	driverNameView = (TextView)findViewById(R.id.order_name);
    	moneyView = (TextView)findViewById(R.id.order_money);
    	
    	ratingGroup = (RadioGroup)findViewById(R.id.radio_group);
    	goodRadio = (RadioButton)findViewById(R.id.radio_good);
    	middleRadio = (RadioButton)findViewById(R.id.radio_middle);
    	badRadio = (RadioButton)findViewById(R.id.radio_bad);
    	contentEdit = (EditText)findViewById(R.id.content);
    	submitButton = (Button)findViewById(R.id.submit);
    	
    	// Clicks are turned off on the group and on each option, so a loaded rating cannot be
    	// changed.
    	ratingGroup.setClickable(false);
    	goodRadio.setClickable(false);
    	middleRadio.setClickable(false);
    	badRadio.setClickable(false);
    	submitButton.setVisibility(View.GONE);
    	// Disabled, unfocusable and with the hint cleared, the box only displays the loaded text.
    	contentEdit.setEnabled(false);
    	contentEdit.setFocusable(false);
    	contentEdit.setHint("");
    }
    
    /**
     * 查询评价
     * @param orId    订单号
     */
    public void loadComment(long orId, long type, String oflag){
  		// TreeMap keeps the keys sorted (oflag, orId, type) before they are handed to
  		// CommonUtil.encryptParams.
  		TreeMap<String, String> evaluateDetailMap = new TreeMap<String, String>();
  		evaluateDetailMap.put("orId", orId+"");  //订单号
  		evaluateDetailMap.put("type", type+"");
  		evaluateDetailMap.put("oflag", oflag);
		RequestParams params = CommonUtil.encryptParams(evaluateDetailMap);
    	// The first argument is passed as null here; the outcome arrives only through
    	// CommentLoadCallback.
    	ServerApi.evaluateDetail(null, params, new CommentLoadCallback());
    }
    
	/**
	 * 加载评价内容请求回调
	 */
	private class CommentLoadCallback extends HttpCallback{

		@Override
		public void onStart() {
			// Paired with the dismiss in onFinish.
			LoadingDialog.show(SHB_ToSeeCommActivity.this, "加载数据中...");
			DebugLog.log("开始");
			super.onStart();
		}

		@Override
		public void onFinish() {
			DebugLog.log("完成");
			LoadingDialog.dismiss(SHB_ToSeeCommActivity.this);
			super.onFinish();
		}

		@Override
		public void onSuccess(String result) {
			OrderItem evaluateModel = new OrderItem();
			try {
				if(!CommonUtil.isEmpty(result)){
					JSONObject jsonObject = new JSONObject(result);
					// "ret" must equal "success" and "map" must be non-empty before any field is
					// read; org.json's optString gives "" for a missing key and the text form of a
					// nested object, which is parsed again below.
					String sres = jsonObject.optString("ret");
					String smap = jsonObject.optString("map");
					if("success".equals(sres) && !CommonUtil.isEmpty(smap)){
						JSONObject jsonMap = new JSONObject(smap);
						// Server fields land in OrderItem setters with unrelated names: content to
						// orderNo, create_time to productName, customer_id to amount, order_id to
						// createTime, remark to status, target_id to payTime, target_name to
						// address.
						evaluateModel.setOrderNo(CommonUtil.optString(jsonMap, "content"));
						evaluateModel.setProductName(CommonUtil.optString(jsonMap, "create_time"));
						evaluateModel.setAmount(CommonUtil.optLong(jsonMap, "customer_id"));
						evaluateModel.setCreateTime(CommonUtil.optLong(jsonMap, "order_id"));
						evaluateModel.setStatus(CommonUtil.optInt(jsonMap, "remark"));
						evaluateModel.setPayTime(CommonUtil.optLong(jsonMap, "target_id"));
						evaluateModel.setAddress(CommonUtil.optString(jsonMap, "target_name"));
					}
				}
				// createTime holds order_id, so a map with order_id 123 posts what 7 with the
				// model; when createTime is not above zero, what 8 is posted with no payload.
				if(evaluateModel != null && evaluateModel.getCreateTime() > 0){
		    		Message msg = handler.obtainMessage();
		    		msg.what = 7;
		    		msg.obj = evaluateModel;
		    		handler.sendMessage(msg);
				}else{
		    		Message msg = handler.obtainMessage();
		    		msg.what = 8;
		    		handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			DebugLog.log("成功："+result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(Throwable t, String strMsg) {
	    	// A failed request posts the same what 8 as an empty reply, so the handler treats both
	    	// alike.
	    	Message msg = handler.obtainMessage();
	    	msg.what = 8;
	    	handler.sendMessage(msg);
			DebugLog.log("失败："+strMsg);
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
    
	/**
	 * 销毁事件
	 */
	protected void onDestroy() {
		// Dismissed here as well in case the activity ends while a request is still in flight.
		LoadingDialog.dismiss(this);
		super.onDestroy();
	}

	/**
	 * 按钮点击事件
	 */
	public void onClick(View v) {
		// Only the left button is handled; the right button also has this listener but no case, so
		// its clicks do nothing.
		switch (v.getId()) {
		case R.id.butt_left:
			finish();
			break;
			
		}
	}

}
