package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Map;
import java.util.Set;

import com.galvenix.calllog.CommonUtil;

/**
 * Handles payment results and card/voucher lookups for SHB_OnlinePay1.
 */
class OnlinePayHandler extends Handler{
	final SHB_OnlinePay1 activity;
	
	OnlinePayHandler(SHB_OnlinePay1 activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 12:
			CommonUtil.showLongToast("处理数据失败", activity.context);
			break;
		case 15:
			//在线支付成功
			CommonUtil.showLongToast("支付成功", activity.context);
			break;
		case 16:
			//在线支付失败
			CommonUtil.showLongToast("支付失败", activity.context);
			break;
		case 1:
			// msg.obj must be a Map of code to balance; null or empty hides the card section.
			activity.cardParams=(Map<String, String>) msg.obj;
			if (activity.cardParams!=null && activity.cardParams.size()>0) {
				//显示卡券
				Set<String> key = activity.cardParams.keySet();
				// Only the last entry the iteration visits is kept, so with several cards only one
				// is shown.
				for (String string : key) {
					activity.extraNoteOne=string;
					activity.extraNoteTwo=activity.cardParams.get(string);
				}
				activity.serviceCardLayout.setVisibility(View.VISIBLE);
				activity.cardPayText.setText(activity.extraNoteOne);
				activity.cardBalanceText.setText(activity.extraNoteTwo);
			}else {
				//不显示
				activity.serviceCardLayout.setVisibility(View.GONE);
				activity.cardPayText.setText("");
				activity.cardBalanceText.setText("");
			}
			break;
		case 2:
			activity.voucherParams=(Map<String, String>) msg.obj;
			if (activity.voucherParams!=null && activity.voucherParams.size()>0) {
				//显示卡券
				Set<String> key = activity.voucherParams.keySet();
				for (String string : key) {
					activity.extraNoteThree=string;
					activity.extraNoteFour=activity.voucherParams.get(string);
				}
				// Order type "1115" keeps the voucher section hidden even when vouchers exist.
				if (activity.orderType.equals("1115")) {
					activity.voucherLayout.setVisibility(View.GONE);
				}else {
					activity.voucherLayout.setVisibility(View.VISIBLE);
				}
				
				activity.voucherText.setText(activity.extraNoteFour);
			}else {
				//不显示
				activity.voucherLayout.setVisibility(View.GONE);
				activity.voucherText.setText("");
			}
			break;

		default:
			break;
		}
	}
}
