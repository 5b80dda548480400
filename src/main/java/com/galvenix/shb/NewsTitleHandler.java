/*
 * Applies a loaded news list to SHB_NewsTitleActivity on the handler's thread and switches between
 * the list and the empty-state view.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galvenix.api.NewsItem;

import java.util.ArrayList;
import java.util.List;

class NewsTitleHandler extends Handler{
	final SHB_NewsTitleActivity activity;
	
	NewsTitleHandler(SHB_NewsTitleActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			List<NewsItem> newsList = (ArrayList<NewsItem>) msg.obj;
			// A null or empty result keeps the previous items rather than wiping the list.
			if (null!=newsList&& newsList.size() > 0) {
				activity.newsList.clear();
				activity.newsList.addAll(newsList);
			} 
			// Only when the list holds nothing does loadingView stay visible, with the spinner
			// hidden and a no-data text shown.
			if (null!=activity.newsList && activity.newsList.size()==0) {
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.progressBar.setVisibility(View.GONE);
				activity.emptyText.setText("暂无数据");
			} else {
				activity.loadingView.setVisibility(View.GONE);
			}
			activity.adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
}
