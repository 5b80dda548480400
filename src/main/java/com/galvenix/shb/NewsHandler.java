/*
 * Dispatches news screen messages: code 1 binds the text, code 2 binds the image, and other codes
 * are ignored.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

/**
 * 新闻界面消息处理器
 */
class NewsHandler extends Handler {
	final SHB_NewsActivity activity;
	NewsHandler(SHB_NewsActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.bindText();
			break;
		case 2:
			activity.bindImage();
			break;
		}
	}
}
