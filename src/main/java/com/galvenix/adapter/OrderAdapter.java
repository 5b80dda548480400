/*
 * Shows ShopDetail orders in edj_myorder_list_item rows, deriving each row's price, status text
 * and colour, and which button groups show, from the order's shop name, level, summary and uuid.
 * Each row's buttons get listeners built from this adapter, so they share its orders list,
 * activity and orderTag. CancelOrderCallback handles a cancel reply: on success it marks the order
 * level 2, and unless JSON parsing throws it posts message 1111 to an OrderHandler, which calls
 * notifyDataSetChanged so getView redraws the rows.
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
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Activity activity;
	public ArrayList orders;
	public int orderTag;

	public OrderAdapter(Activity activity, ArrayList orders, int orderTag) {
		inflater = LayoutInflater.from(activity);
		this.orders = orders;
		this.activity = activity;
		this.orderTag = orderTag;
	}

	public int getCount() {
		if (orders != null && orders.size() > 0) {
			return orders.size();
		}
		return 0;
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * OrderHandler is created with the adapter and uses Handler's no-argument constructor, so it
	 * is bound to the looper of the thread that built the adapter, and the refresh it triggers
	 * runs there.
	 */
	private Handler handler = new OrderHandler(this);

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.edj_myorder_list_item, null);

			viewHolder.orderId = (TextView) convertView
					.findViewById(R.id.order_id);
			viewHolder.service = (TextView) convertView
					.findViewById(R.id.order_service);
			viewHolder.money = (TextView) convertView
					.findViewById(R.id.order_money);
			viewHolder.status = (TextView) convertView
					.findViewById(R.id.order_status);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.order_time);
			viewHolder.people = (TextView) convertView
					.findViewById(R.id.order_people);
			viewHolder.callButton = (ImageView) convertView
					.findViewById(R.id.call_btn);

			viewHolder.layoutEnd = (LinearLayout) convertView
					.findViewById(R.id.layout_end);
			viewHolder.seeCommentButton = (Button) convertView
					.findViewById(R.id.to_see_comm);
			viewHolder.showOrderButton = (Button) convertView
					.findViewById(R.id.to_show_order);
			viewHolder.layoutStart = (LinearLayout) convertView
					.findViewById(R.id.layout_start);
			viewHolder.payButton = (Button) convertView
					.findViewById(R.id.to_pay_money);
			viewHolder.deleteButton = (Button) convertView
					.findViewById(R.id.to_delete);
			convertView.setTag(viewHolder);
		}
		String money = ((ShopDetail) (orders.get(position))).getShopName();
		// Only shop names containing 交费: are cut down to the text after the last colon; for
		// 交费:12.5, lastIndexOf finds the colon and the substring is 12.5.
		if (!CommonUtil.isEmpty(money) && money.contains("交费:")) {
			int startIndex = money.lastIndexOf(":");
			int endIndex = money.length();
			money = money.substring(startIndex + 1, endIndex);
		}
		double totalFee = 0.00;
		// The remaining text must parse as a double, since Double.valueOf throws
		// NumberFormatException otherwise. An empty value leaves 0.0, shown as ￥:0.0, and 12.5 is
		// shown as ￥:12.5.
		if (!CommonUtil.isEmpty(money)) {
			totalFee = Double.valueOf(money);
		}
		viewHolder.money.setTextColor(activity.getResources().getColor(
				R.color.shb_user_red));
		viewHolder.money.setText("￥:" + totalFee);
		int level = ((ShopDetail) (orders.get(position))).getLevel();
		DebugLog.log("status：" + level);
		// These resets run on every bind because a recycled row may come from a cancelled or
		// failed order, with hidden layouts, a gone pay button, or disabled grey buttons.
		viewHolder.layoutEnd.setVisibility(View.VISIBLE);
		viewHolder.layoutStart.setVisibility(View.VISIBLE);

		viewHolder.payButton.setVisibility(View.VISIBLE);
		viewHolder.payButton.setEnabled(true);
		viewHolder.deleteButton.setEnabled(true);
		viewHolder.payButton.setBackgroundResource(R.drawable.order_button_item);
		viewHolder.deleteButton.setBackgroundResource(R.drawable.order_button_item);
		// Level 2 hides the end layout and disables both pay and delete buttons with the grey
		// background. Level 4 only hides the pay button, so delete stays usable.
		if (level == 2) {// 已取消
			viewHolder.status.setText("已取消");
			viewHolder.status.setTextColor(activity.getResources().getColor(
					R.color.shb_user_gray));
			viewHolder.layoutEnd.setVisibility(View.GONE);
			viewHolder.layoutStart.setVisibility(View.VISIBLE);

			viewHolder.payButton.setEnabled(false);
			viewHolder.deleteButton.setEnabled(false);
			viewHolder.payButton.setBackgroundResource(R.drawable.order_gray);
			viewHolder.deleteButton.setBackgroundResource(R.drawable.order_gray);

		} else if (level == 4) {// 支付失败
			viewHolder.payButton.setVisibility(View.GONE);
			viewHolder.status.setText("支付失败");
			viewHolder.status.setTextColor(activity.getResources().getColor(
					R.color.shb_user_red));
			viewHolder.layoutEnd.setVisibility(View.GONE);
			viewHolder.layoutStart.setVisibility(View.VISIBLE);
		} else {
			// For other levels the summary string picks the rule. hgj_order_base and
			// jk_integral_info count as paid when uuid is non-empty and not "0", and both outcomes
			// show the end layout. edj_service is unpaid when uuid is empty or "1".
			if (((ShopDetail) (orders.get(position))).getSummary().equals(
					"hgj_order_base")
					|| ((ShopDetail) (orders.get(position))).getSummary()
							.equals("jk_integral_info")) {
				if (!CommonUtil.isEmpty(((ShopDetail) (orders.get(position)))
						.getUuid())
						&& !((ShopDetail) (orders.get(position))).getUuid()
								.equals("0")) {
					viewHolder.layoutEnd.setVisibility(View.VISIBLE);
					viewHolder.layoutStart.setVisibility(View.GONE);
					viewHolder.status.setText("已成功");
					viewHolder.status.setTextColor(activity.getResources()
							.getColor(R.color.shb_user_green));
				} else {
					viewHolder.status.setText("未付款");
					viewHolder.status.setTextColor(activity.getResources()
							.getColor(R.color.shb_user_red));
					viewHolder.layoutEnd.setVisibility(View.VISIBLE);
					viewHolder.layoutStart.setVisibility(View.GONE);
				}
			} else if (((ShopDetail) (orders.get(position))).getSummary()
					.equals("edj_service")) {
				if (CommonUtil.isEmpty(((ShopDetail) (orders.get(position)))
						.getUuid())
						|| ((ShopDetail) (orders.get(position))).getUuid()
								.equals("1")) {
					viewHolder.layoutEnd.setVisibility(View.GONE);
					viewHolder.layoutStart.setVisibility(View.VISIBLE);
					viewHolder.status.setText("未付款");
					viewHolder.status.setTextColor(activity.getResources()
							.getColor(R.color.shb_user_red));
				} else {
					viewHolder.layoutEnd.setVisibility(View.VISIBLE);
					viewHolder.layoutStart.setVisibility(View.GONE);
					viewHolder.status.setText("已成功");
					viewHolder.status.setTextColor(activity.getResources()
							.getColor(R.color.shb_user_green));
				}
			} else if (((ShopDetail) (orders.get(position))).getSummary()
					.equals("gjb_order") && totalFee <= 0) {
				if (CommonUtil.isEmpty(((ShopDetail) (orders.get(position)))
						.getUuid()) || ((ShopDetail) (orders.get(position))).getUuid().equals("0")) {
					viewHolder.layoutEnd.setVisibility(View.VISIBLE);
					viewHolder.layoutStart.setVisibility(View.GONE);
					viewHolder.status.setText("未付款");
					viewHolder.status.setTextColor(activity.getResources()
							.getColor(R.color.shb_user_red));
				} else {
					viewHolder.layoutEnd.setVisibility(View.VISIBLE);
					viewHolder.layoutStart.setVisibility(View.GONE);
					viewHolder.status.setText("已成功");
					viewHolder.status.setTextColor(activity.getResources()
							.getColor(R.color.shb_user_green));
				}
			} else {
				// Default rule: a uuid that is non-empty and not "0" is shown as paid with the end
				// layout; anything else is shown as unpaid with the start layout.
				if (!CommonUtil.isEmpty(((ShopDetail) (orders.get(position)))
						.getUuid())
						&& !((ShopDetail) (orders.get(position))).getUuid()
								.equals("0")) {
					viewHolder.layoutEnd.setVisibility(View.VISIBLE);
					viewHolder.layoutStart.setVisibility(View.GONE);
					viewHolder.status.setText("已成功");
					viewHolder.status.setTextColor(activity.getResources()
							.getColor(R.color.shb_user_green));

				} else {
					viewHolder.layoutEnd.setVisibility(View.GONE);
					viewHolder.layoutStart.setVisibility(View.VISIBLE);
					viewHolder.status.setText("未付款");
					viewHolder.status.setTextColor(activity.getResources()
							.getColor(R.color.shb_user_red));
				}
			}
		}

		viewHolder.orderId.setText("订单编号："
				+ ((ShopDetail) (orders.get(position))).getCreateTime());
		viewHolder.time.setText("订单时间："
				+ ((ShopDetail) (orders.get(position))).getEmail());
		// Reads the first element of getItems() as a MessageEnvelope for the driver label, and
		// again below for the phone, so each order must carry at least one item.
		viewHolder.people.setText("代驾司机："
				+ ((MessageEnvelope) ((ShopDetail) (orders.get(position)))
						.getItems().get(0)).getLabel());
		viewHolder.service.setText(((ShopDetail) (orders.get(position)))
				.getLogo());
		PrefsUtil.getString2("shb_user_data", "shb_user_id");

		// CommentClickListener captures this same OrderItem and uses its flag to choose which
		// comment screen opens, so the button text and the screen it opens agree.
		OrderItem item = ((ShopDetail) (orders.get(position))).getDetail();
		if (item.getFlag() == 1) {
			viewHolder.seeCommentButton.setText("查看评价");
		} else {
			viewHolder.seeCommentButton.setText("评价");
		}
		viewHolder.seeCommentButton.setOnClickListener(new CommentClickListener(this, item, position));
		// The pay listener gets the money string after the prefix cut, not the formatted totalFee.
		viewHolder.payButton.setOnClickListener(new CardPayClickListener(this, money, position));

		// Only a total of 1 or 0 sets the show-order button's text.
		int total = ((ShopDetail) (orders.get(position))).getTotal();
		if (total == 1) {
			viewHolder.showOrderButton.setText("查看晒单");
		} else if (total == 0) {
			viewHolder.showOrderButton.setText("晒单");
		}

		viewHolder.showOrderButton.setOnClickListener(new OrderDetailClickListener(this, total, position));

		String phone = ((MessageEnvelope) ((ShopDetail) (orders.get(position))).getItems().get(0)).getPayload();
		long userId = ((ShopDetail) (orders.get(position))).getStartTime();
		viewHolder.callButton.setOnClickListener(new ConfirmPayClickListener(this, phone, userId, position));
		// The call button is hidden when the first item's payload is empty, though its listener is
		// still attached.
		if (CommonUtil.isEmpty(phone)) {
			viewHolder.callButton.setVisibility(View.GONE);
		} else {
			viewHolder.callButton.setVisibility(View.VISIBLE);
		}
		viewHolder.deleteButton.setOnClickListener(new CancelOrderClickListener(this, position, convertView));

		convertView.setOnClickListener(new NoOpClickListener(this));
		return convertView;
	}

	private final class ViewHolder {
		private TextView orderId;
		private TextView service;
		private TextView money;
		private TextView status;
		private TextView time;
		private TextView people;
		private ImageView callButton;

		private LinearLayout layoutEnd;
		private Button seeCommentButton;
		private Button showOrderButton;

		private LinearLayout layoutStart;
		private Button payButton;
		private Button deleteButton;
	}

	/**
	 * Receives the reply to a cancel request for one order, using the orders list and position
	 * given at construction.
	 */
	public class CancelOrderCallback extends HttpCallback {
		View view;
		int position;
		ArrayList orders;

		public CancelOrderCallback(View view, int position, ArrayList orders) {
			super();
			this.view = view;
			this.position = position;
			this.orders = orders;
		}

		@Override
		public void onStart() {
			DebugLog.log("开始");
			// A loading dialog is shown on the adapter's activity when the request starts and is
			// dismissed in onFinish.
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
				// Only a body starting with { is parsed. A ret of success marks the order level 2,
				// failed shows a failure toast, and any other ret shows nothing.
				if (t != null && t.startsWith("{")) {
					JSONObject resultObject = new JSONObject(t);
					String msg = resultObject.optString("ret");
					if ("success".equals(msg)) {
						((ShopDetail) (orders.get(position))).setLevel(2);
						CommonUtil.showLongToast( "撤销订单成功", activity);
					} else if ("failed".equals(msg)) {
						CommonUtil.showLongToast( "撤销订单失败", activity);
					}
				} else {
					CommonUtil.showLongToast("撤销订单失败", activity);
				}
				// The refresh message is sent for every reply that gets past parsing, including
				// failures, so the list redraws either way; if new JSONObject throws, the catch
				// skips it.
				Message msgMessage = handler.obtainMessage();
				msgMessage.what = 1111;
				handler.sendMessage(msgMessage);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			DebugLog.log("成功：" + t);
			super.onSuccess(t);
		}

		@Override
		public void onFailure(Throwable t, String strMsg) {
			// A transport failure only shows the failure toast; no level changes and no refresh
			// message is sent.
			CommonUtil.showLongToast( "撤销订单失败", activity);
			DebugLog.log("失败：" + strMsg);
			super.onFailure(t, strMsg);
		}
	}
}
