/*
 * Updates the E-coin list screen from messages. Message 1 carries a page of items to merge, 2
 * swaps the list for the empty view, and 3 shows a no-data toast worded by page. Only page 1 or
 * lower clears the existing items, so later pages append.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galvenix.calllog.CommonUtil;

import java.util.ArrayList;
import java.util.List;

class NewECoinHandler extends Handler {
	final NewE_CoinActivity activity;
	
	NewECoinHandler(NewE_CoinActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
          case 1:
            List list = (ArrayList) msg.obj;
            if (activity.page <= 1){
                if (activity.ecoins != null) {
                	activity.ecoins.clear();
                }
            }
            if (list != null && list.size() > 0) {
            	activity.ecoins.addAll(list);
            }else{
                // An empty later page means the end of the data. With no items at all, the empty
                // view replaces the list; otherwise a toast says the most E-coins are already
                // shown.
                if (activity.page != 1){
                    if (activity.ecoins.size() <= 0){
                    	activity.emptyView.setVisibility(View.VISIBLE);
                    	activity.listView.setVisibility(View.GONE);   
                    }else{
                        Toast.makeText(activity, "已显示最多E币", 0).show();

                    }
                }
            }
            
            if(activity.hasMore){
            	activity.progressView.setVisibility(View.GONE);
            }
            activity.adapter.notifyDataSetChanged();
            break;
          case 2:
        	activity.emptyView.setVisibility(View.VISIBLE);
        	activity.listView.setVisibility(View.GONE);
        	break;
          case 3:
              // Page 1 gets the no-data wording; any other page gets the no-more-data wording.
              if (activity.page == 1){
            	  CommonUtil.showLongToast("暂无数据", activity.context);
              }else{
            	  CommonUtil.showLongToast("暂无更多数据", activity.context);
              }
            
        }
    }
}
