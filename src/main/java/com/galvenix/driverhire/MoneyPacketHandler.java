package com.galvenix.driverhire;

import android.os.Handler;
import android.os.Message;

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
			if ((activity.cardPage <= 1) && (activity.cardList != null)) {
				activity.cardList.clear();
			}
			if ((list != null) && (list.size() > 0)) {
				activity.cardList.addAll(list);
			}
			activity.cardAdapter.notifyDataSetChanged();
			break;
		}
		case 3: {
			List list = (ArrayList) message.obj;
			if ((activity.ecoinPage <= 1) && (activity.ecoinList != null)) {
				activity.ecoinList.clear();
			}
			if ((list != null) && (list.size() > 0)) {
				activity.ecoinList.addAll(list);
			}
			activity.ecoinAdapter.notifyDataSetChanged();
			break;
		}
		}
	}
}
