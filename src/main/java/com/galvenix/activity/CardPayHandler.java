/*
 * Applies card-list results on the handler's thread. Message 1 appends the received cards and
 * refreshes the adapter; messages 2 and 3 show failure toasts.
 */
package com.galvenix.activity;

import android.os.Handler;
import android.os.Message;

import com.galvenix.api.ArticleInfo;
import com.galvenix.calllog.CommonUtil;

import java.util.ArrayList;
import java.util.List;

class CardPayHandler extends Handler {
	final CardPayActivity activity;

	CardPayHandler(CardPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// msg.obj must hold an ArrayList for this cast to succeed.
			List<ArticleInfo> mCardNumbers = (ArrayList<ArticleInfo>) msg.obj;
			if (mCardNumbers != null && mCardNumbers.size() > 0) {
				activity.cardNumbers.addAll(mCardNumbers);
				// Names (from title) and balances (from code) are rewritten from index 0 across
				// the whole accumulated list, so cardNumberNames and cardBalances must be at least
				// as long as cardNumbers.
				int i = 0;
				for (ArticleInfo mCardNumber : (List<ArticleInfo>) activity.cardNumbers) {
					activity.cardNumberNames[i] = mCardNumber.getTitle();
					activity.cardBalances[i] = mCardNumber.getCode();
					i++;
				}
				activity.cardAdapter.notifyDataSetChanged();
			}
			break;
		case 2:
			CommonUtil.showLongToast("获取服务卡失败", activity.context);
			break;
		case 3:
			CommonUtil.showLongToast("处理数据失败", activity.context);
			break;
		default:
			break;
		}
	}

}
