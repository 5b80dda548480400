/*
 * Abstract list adapter base that holds an activity, an optional ListView and a raw item list.
 * Subclasses supply getView, while count, item and id lookups read the list and treat a null list
 * as empty.
 */
package com.galvenix.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public abstract class ActivityBaseAdapter extends BaseAdapter{

	protected ArrayList items;
	protected Activity activity;
	protected ListView listView;

	/**
	 * @param activity
	 */
	public ActivityBaseAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return items==null?null:items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
	}	

	public void setListView(ListView listView) {
		this.listView = listView;
	}
}
