package com.galvenix.pay;

import android.app.Activity;
import android.content.Intent;

import com.galvenix.api.ShopDetail;
import com.galvenix.app.EdjApp;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.driverhire.RechargeFail;
import com.galvenix.driverhire.RechargeSuccess;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.shb.SHB_OnlinePayFail;
import com.galvenix.shb.SHB_OnlinePaySuccess;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Pays an order through the YishiPay channel (ServerApi.yishiPay). A "success" answer opens the
 * success screen, anything else the fail screen; the recharge screens when deviceId is "1".
 */
public class PayHelper {

	private final Activity activity;

	public PayHelper(Activity activity) {
		this.activity = activity;
	}

	public void process(ShopDetail order) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("oi", String.valueOf(order.getCreateTime()));
		treeMap.put("os", String.valueOf(order.getSummary()));
		treeMap.put("oc", String.valueOf(order.getRating()));
		treeMap.put("pt", String.valueOf(order.getRank()));
		ServerApi.yishiPay(activity, CommonUtil.encryptParams(treeMap), new HttpCallback() {
			@Override
			public void onSuccess(String t) {
				String ret = "";
				try {
					ret = new JSONObject(t).optString("ret");
				} catch (Exception e) {
					e.printStackTrace();
				}
				showResult("success".equals(ret));
			}

			@Override
			public void onFailure(Throwable error, String s) {
				showResult(false);
			}
		});
	}

	void showResult(boolean paid) {
		boolean recharge = "1".equals(EdjApp.getInstance().deviceId);
		Class target = paid ? (recharge ? RechargeSuccess.class : SHB_OnlinePaySuccess.class)
				: (recharge ? RechargeFail.class : SHB_OnlinePayFail.class);
		activity.startActivity(new Intent(activity, target));
	}
}
