/*
 * Lists CorpInfo business halls in shb_business_hall_item rows and wires each row's buttons to
 * small listener classes that read back the adapter's shops list and activity. The call button
 * goes to CallClickListener, the navigation button to DetailClickListener, the show button to
 * ImageClickListener, and the row itself to ItemClickListener, each given the row's position. Row
 * views are recycled through a ViewHolder kept in the view tag.
 */
package com.galvenix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.api.CorpInfo;
import com.galvenix.driverhire.R;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;

public class HallAdapter extends BaseAdapter {
	public HallAdapter(Activity activity, List shops) {
		this.activity = activity;
		this.shops = shops;
		inflater = LayoutInflater.from(activity);
	}

	public int getCount() {
		// A null or empty shops list gives a count of 0.
		if (shops != null && shops.size() > 0) {
			return shops.size();
		}
		return 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.shb_business_hall_item,
					null);
			holder.hallImage = (HeadImageView) convertView
					.findViewById(R.id.shb_hall_image);
			holder.hallName = (TextView) convertView
					.findViewById(R.id.hall_name);
			holder.hallAddress = (TextView) convertView
					.findViewById(R.id.hall_address);
			holder.callButton = (TextView) convertView
					.findViewById(R.id.shb_call_btn);
			holder.navigationButton = (TextView) convertView
					.findViewById(R.id.shb_navigation_btn);
			holder.showButton = (TextView) convertView
					.findViewById(R.id.shb_show_btn);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String path = ((CorpInfo) shops.get(position)).getLogo();
		holder.hallImage.setDefaultImage(Integer.valueOf(R.drawable.jz_defult_icon));
		holder.hallImage.loadImage(path, position, listView, 0);
		holder.hallName.setText(((CorpInfo) shops.get(position)).getCorpName());
		holder.hallAddress.setText(((CorpInfo) shops.get(position))
				.getAddress());
		((CorpInfo) shops.get(position)).getContactMobile();
		// New listeners are made on every bind because a recycled row may have belonged to another
		// position; keeping the old ones would act on the wrong shop.
		holder.callButton
				.setOnClickListener(new CallClickListener(this, position,
						position));
		holder.navigationButton
				.setOnClickListener(new DetailClickListener(this, position));
		holder.showButton
				.setOnClickListener(new ImageClickListener(this, position));
		convertView.setOnClickListener(new ItemClickListener(this, position));
		return convertView;
	}

	private ListView listView;
	List shops = new ArrayList();
	/**
	 * holder is an instance field reassigned in every getView, so it only refers to the row
	 * currently being bound.
	 */
	ViewHolder holder = null;
	Activity activity;
	private LayoutInflater inflater;

	public static class ViewHolder {
		private HeadImageView hallImage;
		private TextView hallName;
		private TextView hallAddress;
		private TextView callButton;
		private TextView navigationButton;
		private TextView showButton;

	}
}
