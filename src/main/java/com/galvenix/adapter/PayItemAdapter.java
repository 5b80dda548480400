/*
 * List adapter that fills shb_new_pay_item rows from ArticleInfo entries, recycling row views
 * through a holder kept in the view tag. getView rewrites all four text fields on every call, so a
 * reused view shows the current entry.
 */
package com.galvenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.api.ArticleInfo;
import com.galvenix.driverhire.R;

import java.util.List;

public class PayItemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    public List items;

    /**
     * Caches the views found once when a row is inflated, including the buy button.
     */
    private final class PayItemHolder {
        private Button buyButton;
        private TextView cardNum;
        private TextView endDay;
        private TextView money;
        private TextView orderNo;

        private PayItemHolder() {
        }
    }

    public PayItemAdapter(Context context2, List items2) {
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
        // Every row reports id 0, whatever its position.
        return 0;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup arg2) {
        PayItemHolder holder;
        // Only a missing convertView is inflated, with a null parent, and given a new holder;
        // otherwise the holder in the tag is reused.
        if (convertView != null) {
            holder = (PayItemHolder)convertView.getTag();
        } else {
            holder = new PayItemHolder();
            convertView = this.inflater.inflate(R.layout.shb_new_pay_item, (ViewGroup)null);
            holder.cardNum = (TextView)convertView.findViewById(R.id.tv_cardnum);
            holder.money = (TextView)convertView.findViewById(R.id.tv_money);
            holder.endDay = (TextView)convertView.findViewById(R.id.tv_end_day);
            holder.orderNo = (TextView)convertView.findViewById(R.id.tv_order);
            holder.buyButton = (Button)convertView.findViewById(R.id.bt_buy);
            convertView.setTag(holder);
        }
        // Both cardNum and orderNo come from getTitle; orderNo prefixes it with "№:", so a title
        // "A12" shows as "№:A12". money shows getCode and endDay shows getSummary.
        holder.cardNum.setText(((ArticleInfo)this.items.get(position)).getTitle());
        holder.money.setText(((ArticleInfo)this.items.get(position)).getCode());
        holder.endDay.setText(((ArticleInfo)this.items.get(position)).getSummary());
        holder.orderNo.setText("№:" + ((ArticleInfo)this.items.get(position)).getTitle());
        return convertView;
    }
}
