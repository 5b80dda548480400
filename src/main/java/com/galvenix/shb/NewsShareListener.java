/*
 * Shares the current news by passing its content and an empty string to CommonUtil.sendSms.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.calllog.CommonUtil;

/**
 * 新闻界面按钮点击监听类
 */
class NewsShareListener implements View.OnClickListener{
	final SHB_NewsActivity activity;
	NewsShareListener(SHB_NewsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		CommonUtil.sendSms(activity, activity.news.getContent(), "");
	}
}
