/*
 * List adapter that shows rows from the shb_new_card_item layout for a caller-supplied list,
 * reusing recycled row views through a holder stored as the view tag.
 */
package com.galvenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvenix.driverhire.R;

import java.util.ArrayList;

public class CardItemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read on every getCount and getItem call, so the adapter reflects this list's current
     * contents.
     */
    public ArrayList items;

    /**
     * Caches the two TextViews looked up once when a row view is inflated, so reused rows skip
     * findViewById.
     */
    private final class CardItemHolder {
        private TextView cardNum;
        private TextView checked;

        private CardItemHolder() {
        }
    }

    public CardItemAdapter(Context context2, ArrayList items2) {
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
        CardItemHolder holder;
        // A recycled view already carries its holder in the tag; only a new view is inflated, with
        // a null parent, and tagged.
        if (convertView != null) {
            holder = (CardItemHolder)convertView.getTag();
        } else {
            holder = new CardItemHolder();
            convertView = this.inflater.inflate(R.layout.shb_new_card_item, (ViewGroup)null);
            holder.cardNum = (TextView)convertView.findViewById(R.id.tv_cardnum);
            holder.checked = (TextView)convertView.findViewById(R.id.tv_checked);
            convertView.setTag(holder);
        }
        return convertView;
    }
}
