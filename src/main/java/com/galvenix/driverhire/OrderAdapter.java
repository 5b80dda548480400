/*
 * List adapter that shows one row per ShowOrderEntry with its title, creation time and a grid of
 * images. The image URLs come from splitting the entry's status string, and each row gets a new
 * OrderImageAdapter over that list. A tap on a grid cell goes through OrderItemClickListener back
 * to openImage, which starts Edj_ImagePageActivity at the tapped index.
 */
package com.galvenix.driverhire;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvenix.api.ShowOrderEntry;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	private LayoutInflater inflater;
	
	public OrderAdapter(Context context,ArrayList items){
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
    public int getCount() {
		// items must not be null here; unlike CommentAdapter there is no empty fallback.
		return items.size();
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
    public View getView(int position, View view, ViewGroup viewgroup) {
		OrderViewHolder holder = null;
		if (view == null) {
			holder = new OrderViewHolder();
			view = inflater.inflate(R.layout.shb_allorder_list_item, null);
			holder.title = (TextView) view.findViewById( R.id.tv_content );
			holder.time = (TextView) view.findViewById( R.id.tv_creattime );
			holder.gridView = (MyGridView) view.findViewById( R.id.list_gridview );
			view.setTag(holder);
		}else {
			holder = (OrderViewHolder)view.getTag();
		}
		holder.title.setText(((ShowOrderEntry)items.get(position)).getTitle());
		holder.time.setText(((ShowOrderEntry)items.get(position)).getCreateTime() );
		// A new URL list, adapter and click listener are built on every bind, so a recycled row
		// never keeps the previous entry's images.
		List imageUrls = CommonUtil.splitToList( ((ShowOrderEntry)items.get( position )).getStatus() );
		OrderImageAdapter adapter = new OrderImageAdapter( context, imageUrls );
		holder.gridView.setAdapter(adapter);
		holder.gridView.setOnItemClickListener( new OrderItemClickListener(this, imageUrls) );
		return view;
	}
	/**
	 * 跳转到图片详情页
	 * 
	 * @param position 图片位置
	 */
	final void openImage( List imageUrls, int position ) {
		Intent intent = new Intent( context, Edj_ImagePageActivity.class );
		Bundle mBundle = new Bundle();
		// The cast needs splitToList to return an ArrayList, because putStringArrayList accepts
		// only that type.
		mBundle.putStringArrayList( "imageurl", (ArrayList)imageUrls );
		// This is the index in imageurl of the image to show first; a tap on the third cell passes
		// 2.
		mBundle.putInt( "imageposition", position );
		intent.putExtras( mBundle );
		context.startActivity( intent );
	}
	
	class OrderViewHolder{
		public TextView title;
		public TextView time;
		public MyGridView gridView;
	}
}
