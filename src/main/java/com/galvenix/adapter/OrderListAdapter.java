/*
 * Adapter that turns a list of ShopDetail orders into rows showing price, status, details and
 * action buttons. getView picks each row's status text, its colour and which button group shows,
 * based on the order's level, summary tag and uuid. It then attaches one listener object per
 * button, and each listener looks the order up again by position when clicked. Cancelling goes
 * through CancelClickListener, CancelConfirmListener and the server; OrderCancelCallback then sets
 * the order's level to 2 and posts a message to RefreshHandler, which redraws the list so getView
 * shows the cancelled state.
 */
package com.galvenix.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.api.MessageEnvelope;
import com.galvenix.api.OrderItem;
import com.galvenix.api.ShopDetail;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.driverhire.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约记录的适配器
 */
public class OrderListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Raw list whose elements are cast to ShopDetail everywhere; the listeners and the cancel
	 * callback read it directly by index.
	 */
	public ArrayList orders;
	Activity activity;
	/**
	 * Passed unchanged to the show and comment screens as "order_tag".
	 */
	public int orderTag ; // 用来记录标签为什么
	
	public OrderListAdapter(Activity activity, ArrayList orders, int orderTag) {
		inflater = LayoutInflater.from(activity);
		this.orders = orders;
		this.activity = activity;
		this.orderTag = orderTag;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		return orders == null || orders.size() <= 0 ? 0 : orders.size();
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
		ViewHolder holder;
		// Rows are recycled. A non-null convertView already carries its ViewHolder as its tag, so
		// the child view lookups run only when a row is first inflated.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.shb_myorder_list_item2,
					parent, false);
			holder.orderIdView = (TextView) convertView.findViewById(R.id.order_id);
			holder.serviceView = (TextView) convertView.findViewById(R.id.order_service);
			holder.moneyView = (TextView) convertView.findViewById(R.id.order_money);
			holder.statusView = (TextView) convertView.findViewById(R.id.order_status);
			holder.timeView = (TextView) convertView.findViewById(R.id.order_time);
			holder.peopleView = (TextView) convertView.findViewById(R.id.order_people);
			holder.callButton=(ImageView) convertView.findViewById(R.id.call_btn);
			holder.endLayout = (LinearLayout) convertView.findViewById(R.id.layout_end);
			holder.seeCommButton = (Button) convertView.findViewById(R.id.to_see_comm);
			holder.showOrderButton = (Button) convertView.findViewById(R.id.to_show_order);
			holder.startLayout = (LinearLayout) convertView.findViewById(R.id.layout_start);
			holder.payButton = (Button) convertView.findViewById(R.id.to_pay_money);
			holder.deleteButton = (Button) convertView.findViewById(R.id.to_delete);
			convertView.setTag(holder);
		}

		//价格 
		String priceStr = ((ShopDetail) orders.get(position)).getShopName();
		// Only text containing the "交费:" marker is cut, keeping what follows the last colon; for
		// "交费:25.5" that leaves "25.5".
		if(!CommonUtil.isEmpty(priceStr) && priceStr.contains("交费:")){
			priceStr = priceStr.substring(priceStr.lastIndexOf(":") + 1, priceStr.length());
		}
		
		double money = 0;
		// Null or empty text leaves money at 0. Anything else must parse as a number, because
		// Double.valueOf throws NumberFormatException otherwise. With "25.5" the label reads
		// "￥:25.5".
		if(!CommonUtil.isEmpty(priceStr)) {
			money = Double.valueOf(priceStr);
		}
		holder.moneyView.setTextColor(activity.getResources().getColor(R.color.shb_user_red));
		holder.moneyView.setText("￥:" + money);
		//交费状态
		int level = ((ShopDetail) orders.get(position)).getLevel();
		DebugLog.log("status：" + level);
		// Every group and button is reset to visible, enabled and the normal background before the
		// status branches. This is needed because a recycled view still holds the previous row's
		// settings, such as the grey disabled buttons of a cancelled order.
		holder.endLayout.setVisibility(View.VISIBLE);
		//付款
		holder.startLayout.setVisibility(View.VISIBLE);
		holder.payButton.setVisibility(View.VISIBLE);	//付款可见
		holder.payButton.setEnabled(true);	//点击、删除可点不可点
		holder.deleteButton.setEnabled(true);
		holder.payButton.setBackgroundResource(R.drawable.order_button_item);
		holder.deleteButton.setBackgroundResource(R.drawable.order_button_item);
		
		// Level 2 is the cancelled state that OrderCancelCallback sets. The end group hides, and
		// the pay and delete buttons stay visible but disabled and grey.
		if(level == 2) { //已取消
			holder.statusView.setText("已取消");
			holder.statusView.setTextColor(activity.getResources().getColor(R.color.shb_user_gray));
			holder.endLayout.setVisibility(View.GONE); // 已取消
			holder.startLayout.setVisibility(View.VISIBLE); //不能进行付款选择
			holder.payButton.setEnabled(false);
			holder.deleteButton.setEnabled(false);
			
			holder.payButton.setBackgroundResource(R.drawable.order_gray);
			holder.deleteButton.setBackgroundResource(R.drawable.order_gray);
			
		} else if (level == 4) { //付款失败
			holder.payButton.setVisibility(View.GONE);	//付款隐藏
			holder.statusView.setText("支付失败");
			holder.statusView.setTextColor(activity.getResources().getColor(R.color.shb_user_red));
			holder.endLayout.setVisibility(View.GONE); // 支付失败
			holder.startLayout.setVisibility(View.VISIBLE);
			
		} else if((((ShopDetail) orders.get(position)).getSummary().equals("hgj_order_base"))
				|| ((ShopDetail) orders.get(position)).getSummary().equals("jk_integral_info")) {
			// Levels 2 and 4 are checked first, so the summary tags only decide the remaining
			// orders, and getSummary must not be null here. For the "hgj_order_base" and
			// "jk_integral_info" tags, any uuid other than empty or "0" means success. Both
			// outcomes show the end group and hide the start group, so only the label and colour
			// differ.
			if (!CommonUtil.isEmpty(((ShopDetail) orders.get(position)).getUuid())) {
				if (!((ShopDetail) orders.get(position)).getUuid().equals("0")) {
					holder.endLayout.setVisibility(View.VISIBLE);
					holder.startLayout.setVisibility(View.GONE);

					holder.statusView.setText("已成功");
					holder.statusView.setTextColor(activity.getResources().getColor(R.color.shb_user_green));
				
				} else {
					holder.statusView.setText("未付款");
					holder.statusView.setTextColor(activity.getResources().getColor(R.color.shb_user_red));
					holder.endLayout.setVisibility(View.VISIBLE);
					holder.startLayout.setVisibility(View.GONE);
				}
			} else {
				holder.statusView.setText("未付款");
				holder.statusView.setTextColor(activity.getResources().getColor(R.color.shb_user_red));
				holder.endLayout.setVisibility(View.VISIBLE);
				holder.startLayout.setVisibility(View.GONE);
			}
		} else if (((ShopDetail) orders.get(position)).getSummary().equals("edj_service")) {
			// The "edj_service" tag tests "1" instead of "0": an empty uuid or "1" means unpaid
			// with the start group shown, and any other uuid means success.
			if (CommonUtil.isEmpty(((ShopDetail) orders.get(position)).getUuid())
					|| ((ShopDetail) orders.get(position)).getUuid().equals("1")) {
				holder.endLayout.setVisibility(View.GONE);		//已成功隐藏,不可点击查看 TO_SEE
				holder.startLayout.setVisibility(View.VISIBLE); 
				
				holder.statusView.setText("未付款");
				holder.statusView.setTextColor(activity.getResources().getColor(R.color.shb_user_red));

			} else {
				holder.endLayout.setVisibility(View.VISIBLE);
				holder.startLayout.setVisibility(View.GONE);
				holder.statusView.setText("已成功");
				holder.statusView.setTextColor(activity.getResources().getColor(R.color.shb_user_green));
			}
			
		} else if(((ShopDetail) orders.get(position)).getSummary().equals("gjb_order") && money <= 0) {
			// "gjb_order" reaches this branch only when money is 0 or less; a positive amount
			// falls through to the final branch. Here both unpaid and paid keep the end group
			// shown.
			if (CommonUtil.isEmpty(((ShopDetail) orders.get(position)).getUuid())
					|| ((ShopDetail) orders.get(position)).getUuid().equals("0")) {
				holder.endLayout.setVisibility(View.VISIBLE);
				holder.startLayout.setVisibility(View.GONE);
				holder.statusView.setText("未付款");
				holder.statusView.setTextColor(activity.getResources().getColor(R.color.shb_user_red));

			} else {
				holder.endLayout.setVisibility(View.VISIBLE);
				holder.startLayout.setVisibility(View.GONE);
				holder.statusView.setText("已成功");
				holder.statusView.setTextColor(activity.getResources()
						.getColor(R.color.shb_user_green));
			}
			
		} else {
			// Default rule for any other tag: an empty or "0" uuid shows the unpaid label with the
			// start group, and anything else shows success with the end group.
			if (CommonUtil.isEmpty(((ShopDetail) orders.get(position)).getUuid())
					|| ((ShopDetail) orders.get(position)).getUuid().equals("0")) {
				holder.endLayout.setVisibility(View.GONE);
				holder.startLayout.setVisibility(View.VISIBLE);
				holder.statusView.setText("未付款");
				holder.statusView.setTextColor(activity.getResources().getColor(R.color.shb_user_red));

			} else {
				holder.endLayout.setVisibility(View.VISIBLE);
				holder.startLayout.setVisibility(View.GONE);
				holder.statusView.setText("已成功");
				holder.statusView.setTextColor(activity.getResources().getColor(R.color.shb_user_green));
			}
		}
		
		//订单详细信息
		holder.orderIdView.setText(new StringBuilder()
		.append(((ShopDetail) orders.get(position)).getCreateTime()).toString());
		holder.timeView.setText(((ShopDetail) orders.get(position)).getEmail());
		// Needs a non-empty items list whose first element is a MessageEnvelope; an empty list
		// throws IndexOutOfBoundsException.
		holder.peopleView.setText(((MessageEnvelope)((ShopDetail) orders.get(position)).getItems().get(0)).getLabel());
		holder.serviceView.setText(((ShopDetail) orders.get(position)).getLogo());
		
		PrefsUtil.getString2("shb_user_data", "shb_user_id");
		
		// getDetail must not return null. Its flag picks the comment button label here and the
		// target screen in ToCommentClickListener.
		final OrderItem orderDetails = ((ShopDetail) orders.get(position)).getDetail(); 		// 订单详细信息
		
		if(orderDetails.getFlag() == 1) {	//可查看评价
			holder.seeCommButton.setText("查看评价");
		} else {
			holder.seeCommButton.setText("评价");		//不可以查看评价
		}

		holder.seeCommButton.setOnClickListener(new ToCommentClickListener(this, orderDetails, position));
		
		// The pay listener gets the price text after the marker is stripped, not the parsed
		// number.
		holder.payButton.setOnClickListener(new PayClickListener(this, priceStr, position));
		
		// Only 1 and 0 set the button text, and ShowClickListener likewise acts only on these two
		// values.
		int status = ((ShopDetail) orders.get(position)).getTotal(); // 0代表可以晒单,1代表已经晒单
		if (status == 1) {
			holder.showOrderButton.setText("查看晒单");
		} else if (status == 0) {
			holder.showOrderButton.setText("晒单");
		}
		
		holder.showOrderButton.setOnClickListener(new ShowClickListener(this, status, position));
		
		//联系师傅
		final String phoneNum = ((ShopDetail)orders.get(position)).getPhone();
		final long time = ((ShopDetail)orders.get(position)).getStartTime();
		
		// The phone number and start time are captured now, while SendStatusClickListener reads
		// the order itself by position at click time.
		holder.callButton.setOnClickListener(new SendStatusClickListener(this, phoneNum, time, position));
		
		
		holder.deleteButton.setOnClickListener(new CancelClickListener(this, position, convertView));
		convertView.setOnClickListener(new EmptyClickListener(this));
		return convertView;
	}

	/**
	 * Caches a row's child views and is stored as the row's tag, so recycled rows skip
	 * findViewById.
	 */
	private final class ViewHolder {
		private TextView orderIdView;
		private TextView serviceView;
		private TextView moneyView;
		private TextView statusView;
		private TextView timeView;
		private TextView peopleView;
		private ImageView callButton;

		private LinearLayout endLayout;
		private Button seeCommButton;
		private Button showOrderButton;

		private LinearLayout startLayout;
		private Button payButton;
		private Button deleteButton;
	}

	/**
	 * Server callback for one cancel request, holding the row view, index and list given by
	 * CancelConfirmListener. onStart and onFinish show and dismiss a loading dialog on the
	 * adapter's activity.
	 */
	public class OrderCancelCallback extends HttpCallback {

		View view;
		int position;
		ArrayList orders;

		public OrderCancelCallback(View view, int position, ArrayList orders) {
			this.view = view;
			this.position = position;
			this.orders = orders;
		}

		@Override
		public void onStart() {
			DebugLog.log("开始");
			LoadingDialog.show(activity, "撤销中.......");
			super.onStart();
		}

		@Override
		public void onFinish() {
			LoadingDialog.dismiss(activity);
			DebugLog.log("完成");
			super.onFinish();
		}

		@Override
		public void onSuccess(String t) {
			
			try {
				// A reply counts only if it starts with "{"; anything else, including null, shows
				// the failure toast. A JSONException from malformed JSON skips the refresh
				// message.
				if (t != null && t.startsWith("{")) {
					
					JSONObject jsonObject = new JSONObject(t);
					String data = jsonObject.optString("ret");
					// If "ret" equals "success", level 2 is set on the list element, so the next
					// getView draws the row as cancelled. "failed" shows a toast, and any other
					// value shows nothing.
					if ("success".equals(data)) {
						((ShopDetail) orders.get(position)).setLevel(2);	//设置撤销状态
						CommonUtil.showLongToast("撤销订单成功", activity);
					} else if ("failed".equals(data)) {
						CommonUtil.showLongToast("撤销订单失败", activity);
					}
				} else {
					CommonUtil.showLongToast("撤销订单失败", activity);
				}
				// 之后的操作 更新UI
				Message msg = handler.obtainMessage();
				msg.what = 1111; 	//自定义what值
				handler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			DebugLog.log("成功：" + t);
			super.onSuccess(t);
		}

		@Override
		public void onFailure(Throwable t, String strMsg) {
			// Network failures show the failure toast and send no refresh message.
			CommonUtil.showLongToast("撤销订单失败", activity);
			DebugLog.log("失败：" + strMsg);
			super.onFailure(t, strMsg);
		}
	}
	
	//更新订单数据
	private Handler handler = new RefreshHandler(this);
}
