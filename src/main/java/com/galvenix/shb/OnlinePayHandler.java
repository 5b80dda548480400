/*
 * Delivers background results to SHB_OnlinePay1 on the handler's thread. Codes 12, 14, 15 and 16
 * only show a toast. Code 1 carries a service-card map and code 2 a voucher map; each map is
 * stored on the activity and decides whether its row is shown. The card key later feeds
 * CouponWatcher's description.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Map;
import java.util.Set;

import com.galvenix.calllog.CommonUtil;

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
		case 14:
			CommonUtil.showLongToast("获取服务卡信息失败", activity.context);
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
			activity.brp=(Map<String, String>) msg.obj;
			if (activity.brp!=null && activity.brp.size()>0) {
				//显示卡券
				Set<String> key = activity.brp.keySet();
				// Each pass overwrites extraNoteOne and extraNoteTwo, so with several entries only
				// the last one iterated is shown.
				for (String string : key) {
					activity.extraNoteOne=string;
					activity.extraNoteTwo=activity.brp.get(string);
				}
				activity.ll_servecard.setVisibility(View.VISIBLE);
				activity.tv_cardpay.setText(activity.extraNoteOne);
				activity.tv_cardpayyu.setText(activity.extraNoteTwo);
			}else {
				//不显示
				activity.ll_servecard.setVisibility(View.GONE);
				activity.tv_cardpay.setText("");
				activity.tv_cardpayyu.setText("");
			}
			break;
		case 2:
			activity.vp=(Map<String, String>) msg.obj;
			if (activity.vp!=null && activity.vp.size()>0) {
				//显示卡券
				Set<String> key = activity.vp.keySet();
				for (String string : key) {
					activity.extraNoteThree=string;
					activity.extraNoteFour=activity.vp.get(string);
				}
				// An orderType of "1115" hides the voucher row even when vouchers exist. orderType
				// must be non-null here, or equals throws.
				if (activity.orderType.equals("1115")) {
					activity.ll_onlinepay_dai.setVisibility(View.GONE);
				}else {
					activity.ll_onlinepay_dai.setVisibility(View.VISIBLE);
				}
				
				// Only the map value is shown; the key stays in extraNoteThree.
				activity.tv_dai.setText(activity.extraNoteFour);
			}else {
				//不显示
				activity.ll_onlinepay_dai.setVisibility(View.GONE);
				activity.tv_dai.setText("");
			}
			break;

		default:
			break;
		}
	}
}
