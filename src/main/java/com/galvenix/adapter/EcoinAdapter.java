/*
 * Renders ArticleContent e-coin entries into edj_ecoin_item rows, caching the three text views in
 * a ViewHolder kept in each row's tag so recycled rows skip findViewById. Each row shows the
 * entry's category as the order number, its title as the type, and its remark after an "e币 +"
 * prefix.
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
import com.galvenix.driverhire.R;

import java.util.ArrayList;

public class EcoinAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;
	public EcoinAdapter(Activity context,ArrayList items){
		this.context=context;
		this.items=items;
		inflater = LayoutInflater.from(context);
	}
	public int getCount() {
		return items.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A non-null convertView was inflated by this adapter, so its tag is a ViewHolder.
		if(convertView!=null){
			viewHolder = (ViewHolder) convertView.getTag();
		}else{
			viewHolder = new ViewHolder();	
			convertView = inflater.inflate(R.layout.edj_ecoin_item, null);
			viewHolder.orderNumber = (TextView) convertView.findViewById(R.id.tv_order_num);
			viewHolder.type = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.count = (TextView) convertView.findViewById(R.id.tv_ecoin_count);
			convertView.setTag(viewHolder);
		}
		// All three texts are set on every call, which overwrites whatever a recycled row showed
		// before.
		viewHolder.orderNumber.setText("单号："+((ArticleContent)items.get(position)).getCategory());
		viewHolder.type.setText(((ArticleContent)items.get(position)).getTitle());
		viewHolder.count.setText("e币 +"+((ArticleContent)items.get(position)).getRemark());
		return convertView;
	}
	private final class ViewHolder {
		private TextView orderNumber;
		private TextView type;
		private TextView count;
	}

}
