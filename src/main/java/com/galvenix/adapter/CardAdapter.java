/*
 * Renders a list of ArticleContent card transactions into edj_card_item rows, recycling row views
 * through a ViewHolder stored as each view's tag. Each row shows the last four characters of the
 * card code, a signed amount, an order number and a time. Whether the entry's extra equals "6"
 * decides the sign, whether the order number shows and which time label is used.
 */
package com.galvenix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvenix.api.ArticleContent;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.driverhire.R;

import java.util.ArrayList;

public class CardAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList cards;

	public CardAdapter(Activity context, ArrayList cards) {
		this.context = context;
		this.cards = cards;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return cards.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already carries its holder in the tag, so only a freshly inflated row has
		// to look up the four text views.
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.edj_card_item, null);
			viewHolder.cardNumber = (TextView) convertView
					.findViewById(R.id.tv_num);
			viewHolder.orderNumber = (TextView) convertView
					.findViewById(R.id.tv_order_num);
			viewHolder.amount = (TextView) convertView
					.findViewById(R.id.tv_money);
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		}
		String moneyCode=((ArticleContent) cards.get(position)).getCode();
		if(!CommonUtil.isEmpty(moneyCode)){
			int length=moneyCode.length();
			// Keeps at most the last four characters: a 16-character code ending in 7890 gives
			// substring(12, 16) = "7890", while a 3-character code gives max(0, -1) = 0 and is
			// shown whole.
			String number=moneyCode.substring(Math.max(0, length-4), length);
			viewHolder.cardNumber.setText("卡尾号：" + number);
		}else{
			viewHolder.cardNumber.setText("卡尾号：" +"1234");
		}
		if ("6".equals(((ArticleContent) cards.get(position)).getExtra())) {
			viewHolder.amount.setText("+"
					+ ((ArticleContent) cards.get(position)).getDescription());
		} else {
			viewHolder.amount.setText("-"
					+ ((ArticleContent) cards.get(position)).getDescription());
		}
		if ("6".equals(((ArticleContent) cards.get(position)).getExtra())) {
			// INVISIBLE rather than GONE keeps the order number's space in the layout. The else
			// branch must set VISIBLE again because a recycled row may have been hidden.
			viewHolder.orderNumber.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.orderNumber.setVisibility(View.VISIBLE);
			viewHolder.orderNumber.setText("单号："
					+ ((ArticleContent) cards.get(position)).getSummary());
		}
		if ("6".equals(((ArticleContent) cards.get(position)).getExtra())) {
			viewHolder.time.setText("充值时间："
					+ ((ArticleContent) cards.get(position)).getContent());
		} else {
			viewHolder.time.setText("服务时间："
					+ ((ArticleContent) cards.get(position)).getContent());
		}

		return convertView;
	}

	private final class ViewHolder {
		private TextView cardNumber;
		private TextView orderNumber;
		private TextView amount;
		private TextView time;
	}
}
