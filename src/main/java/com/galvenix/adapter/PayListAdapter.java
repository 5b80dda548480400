/*
 * List adapter that shows one edj_pay_item row per entry of the list passed by the activity. Its
 * count and items come straight from that list.
 */
package com.galvenix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvenix.driverhire.R;

import java.util.ArrayList;

public class PayListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;
    private LayoutInflater inflater;

    /**
     * Holder with no fields; one is created per inflated row and stored as that row's tag.
     */
    private final class PayListHolder {
        private PayListHolder() {
        }
    }

    public PayListAdapter(Activity activity, ArrayList items2) {
        this.context = activity;
        this.items = items2;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // The row id is the position.
        return (long)position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup arg2) {
        PayListHolder holder;
        // A recycled row is returned as it is after its tag is read back; a new row is inflated
        // with a null parent.
        if (convertView != null) {
            holder = (PayListHolder)convertView.getTag();
        } else {
            holder = new PayListHolder();
            convertView = this.inflater.inflate(R.layout.edj_pay_item, (ViewGroup)null);
            convertView.setTag(holder);
        }
        return convertView;
    }
}
