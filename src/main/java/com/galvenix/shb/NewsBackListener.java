/*
 * Closes the news screen when its back button is clicked.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * 新闻界面返回按钮点击监听类
 */
class NewsBackListener implements View.OnClickListener{
	final SHB_NewsActivity activity;
	NewsBackListener(SHB_NewsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
