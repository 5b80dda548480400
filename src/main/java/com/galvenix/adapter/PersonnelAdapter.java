/*
 * Builds personnel list rows from ProductInfo entries held by ActivityBaseAdapter. getView
 * recycles the row through a PersonnelHolder tag, loads the head image and sets the state and
 * call-button look from the model field. It then fills the text fields with units and attaches a
 * CallDriverClickListener to the button and a PersonnelInfoClickListener to the row.
 */
package com.galvenix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.api.ProductInfo;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.driverhire.R;
import com.galvenix.widget.HeadImageView;

import java.math.BigDecimal;

public class PersonnelAdapter extends ActivityBaseAdapter {
    private Context context;

    static class PersonnelHolder {
        Button callButton;
        TextView distance;
        TextView driverTime;
        HeadImageView imageView;
        TextView name;
        TextView serviceTimes;
        TextView state;
        TextView time;
    }

    public PersonnelAdapter(Activity activity) {
        super(activity);
        this.context = activity;
    }

    @Override // com.galvenix.adapter.ActivityBaseAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup arg2) {
        PersonnelHolder holder;
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.shb_personnel_list_item, (ViewGroup)null);
            holder = new PersonnelHolder();
            holder.imageView = (HeadImageView)convertView.findViewById(R.id.imageView1);
            holder.name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.state = (TextView)convertView.findViewById(R.id.tv_state);
            holder.distance = (TextView)convertView.findViewById(R.id.tv_distance);
            holder.time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.driverTime = (TextView)convertView.findViewById(R.id.tv_drivertime);
            holder.callButton = (Button)convertView.findViewById(R.id.butt_calldriver);
            holder.serviceTimes = (TextView)convertView.findViewById(R.id.tv_servicetimes);
            convertView.setTag(holder);
        } else {
            holder = (PersonnelHolder)convertView.getTag();
        }
        // The head image URL comes from getGrade and the last-update value from getLastUpdate;
        // both go to loadImage along with the position and listView.
        String headUrl = ((ProductInfo)this.items.get(position)).getGrade();
        String lastUpdata = ((ProductInfo)this.items.get(position)).getLastUpdate();
        // The default image is set before the load, so a row with an empty URL shows the default
        // picture.
        holder.imageView.setDefaultImage(Integer.valueOf(R.drawable.jz_defult_icon));
        if (!CommonUtil.isEmpty(headUrl)) {
            holder.imageView.loadImage(headUrl, position, this.listView, lastUpdata, 0);
        }
        // getModel must hold an integer string or parseInt throws. A value of 0 shows the spare
        // state with an enabled call button; any other number shows the working state with the
        // button disabled.
        if (Integer.parseInt(((ProductInfo)this.items.get(position)).getModel()) == 0) {
            holder.state.setBackgroundResource(R.drawable.jz_serice_spareing);
            holder.callButton.setBackgroundResource(R.drawable.edj_personlist_call);
            holder.callButton.setEnabled(true);
        } else {
            holder.state.setBackgroundResource(R.drawable.jz_serice_working);
            holder.callButton.setBackgroundResource(R.drawable.edj_cannot_call);
            holder.callButton.setEnabled(false);
        }
        String nm = ((ProductInfo)this.items.get(position)).getBrand();
        holder.name.setText(nm);
        String distance = ((ProductInfo)this.items.get(position)).getMainPic();
        String tt = ((ProductInfo)this.items.get(position)).getVideoUrl();
        if (!CommonUtil.isEmpty(distance)) {
            // Rounding mode 4 is ROUND_HALF_UP to one decimal place, e.g. "2.35" becomes 2.4 and
            // shows as "2.4公里  " (kilometres). A non-numeric string makes the BigDecimal
            // constructor throw.
            BigDecimal b = new BigDecimal(distance).setScale(1, 4);
            holder.distance.setText(b + "公里  ");
        }
        if (!CommonUtil.isEmpty(tt)) {
            // getVideoUrl is shown as minutes (分钟); below, getVersion gets 年 (years) and getStock
            // gets 次 (times).
            holder.time.setText(String.valueOf(tt) + "分钟");
        }
        holder.driverTime.setText(String.valueOf(((ProductInfo)this.items.get(position)).getVersion()) + "年");
        holder.serviceTimes.setText(String.valueOf(((ProductInfo)this.items.get(position)).getStock()) + "次");
        // The call listener gets getSize as the id, getRank as the amount text and getColor as the
        // phone, all fixed at bind time, plus the position.
        String uId = ((ProductInfo)this.items.get(position)).getSize();
        String uPhone = ((ProductInfo)this.items.get(position)).getColor();
        String totalPrice = new StringBuilder(String.valueOf(((ProductInfo)this.items.get(position)).getRank())).toString();
        holder.callButton.setOnClickListener(new CallDriverClickListener(this, uId, totalPrice, uPhone, position));
        // The row click carries the ProductInfo object itself rather than an index.
        convertView.setOnClickListener(new PersonnelInfoClickListener(this, (ProductInfo)this.items.get(position)));
        return convertView;
    }
}
