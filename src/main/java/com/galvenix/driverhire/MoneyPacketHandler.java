/*
 * Applies loaded data to the money packet screen's two lists. Codes 1 and 3 put a page into cards
 * or ecoins and refresh that list's adapter. Codes 2 and 4 show a short toast instead.
 */
package com.galvenix.driverhire;

import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包handler
 */
class MoneyPacketHandler extends Handler {
	final Edj_MoneyPacketActivity activity;

	MoneyPacketHandler(Edj_MoneyPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1: {
			List list = (ArrayList) message.obj;
			// The list is cleared while payPage is at most 1, so a first page replaces old rows
			// and later pages append to them.
			if ((activity.payPage <= 1) && (activity.cards != null)) {
				activity.cards.clear();
			}
			if ((list != null) && (list.size() > 0)) {
				activity.cards.addAll(list);
			}
			activity.cardAdapter.notifyDataSetChanged();
			break;
		}
		case 2:
			CommonUtil.showShortToast("未获取到数据", activity);
			break;
		case 3: {
			List list = (ArrayList) message.obj;
			if ((activity.eMoneyPage <= 1) && (activity.ecoins != null)) {
				activity.ecoins.clear();
			}
			if ((list != null) && (list.size() > 0)) {
				activity.ecoins.addAll(list);
			}
			activity.ecoinAdapter.notifyDataSetChanged();
			break;
		}
		case 4:
			// If ecoins is still empty the toast says no data was found; otherwise it says there
			// is no more data.
			CommonUtil.showShortToast(activity.ecoins.size() <= 0 ? "未获取到数据" : "暂无更多数据", activity);
			break;
		}
	}
}
