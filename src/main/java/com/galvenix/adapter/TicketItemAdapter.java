/*
 * List adapter that inflates shb_new_ticket_item rows and recycles them through a holder kept in
 * the view tag; getItem reads the caller-supplied list by position.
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

public class TicketItemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    public ArrayList items;

    /**
     * Caches the ticket number and hour TextViews found once when a row is inflated.
     */
    private final class TicketItemHolder {
        private TextView hour;
        private TextView ticketNum;

        private TicketItemHolder() {
        }
    }

    public TicketItemAdapter(Context context2, ArrayList items2) {
        this.inflater = LayoutInflater.from(context2);
        this.items = items2;
        this.context = context2;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return 3;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup arg2) {
        TicketItemHolder holder;
        // A recycled view returns its holder from the tag; a new one is inflated with a null
        // parent, has its views looked up and is tagged.
        if (convertView != null) {
            holder = (TicketItemHolder)convertView.getTag();
        } else {
            holder = new TicketItemHolder();
            convertView = this.inflater.inflate(R.layout.shb_new_ticket_item, (ViewGroup)null);
            holder.ticketNum = (TextView)convertView.findViewById(R.id.tv_ticketNum);
            holder.hour = (TextView)convertView.findViewById(R.id.tv_hour);
            convertView.setTag(holder);
        }
        return convertView;
    }
}
