/*
 * List adapter that shows CodeTitle entries in shb_new_ecoin_item rows, with four text fields per
 * row. Row views are recycled through a holder kept in the view tag. getView rewrites every field
 * on each call, so a reused view shows the current entry, not the one it last held.
 */
package com.galvenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvenix.api.CodeTitle;
import com.galvenix.driverhire.R;

import java.util.ArrayList;

public class EcoinItemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    public ArrayList items;

    /**
     * Holds the four TextViews found once at inflation time.
     */
    private final class EcoinItemHolder {
        private TextView backup;
        private TextView count;
        private TextView time;
        private TextView type;

        private EcoinItemHolder() {
        }
    }

    public EcoinItemAdapter(Context context2, ArrayList items2) {
        this.inflater = LayoutInflater.from(context2);
        this.items = items2;
        this.context = context2;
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
        return (long)position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup arg2) {
        EcoinItemHolder holder;
        // A recycled view brings its holder back from the tag; only a fresh view is inflated and
        // has its fields looked up.
        if (convertView != null) {
            holder = (EcoinItemHolder)convertView.getTag();
        } else {
            holder = new EcoinItemHolder();
            convertView = this.inflater.inflate(R.layout.shb_new_ecoin_item, (ViewGroup)null);
            holder.time = (TextView)convertView.findViewById(R.id.tv_e_time);
            holder.count = (TextView)convertView.findViewById(R.id.tv_e_count);
            holder.type = (TextView)convertView.findViewById(R.id.tv_e_type);
            holder.backup = (TextView)convertView.findViewById(R.id.tv_e_backup);
            convertView.setTag(holder);
        }
        // Mapping from entry to field: time shows getCode, count shows getRemark, type shows
        // getSubtitle and backup shows getTitle. Each item must be a CodeTitle or the cast throws.
        holder.time.setText(((CodeTitle)this.items.get(position)).getCode());
        holder.count.setText(((CodeTitle)this.items.get(position)).getRemark());
        holder.type.setText(((CodeTitle)this.items.get(position)).getSubtitle());
        holder.backup.setText(((CodeTitle)this.items.get(position)).getTitle());
        return convertView;
    }
}
