/*
 * Handles the member-card list request. A non-cancelable loading dialog covers the call from start
 * to finish, and the response becomes a message for the activity's payHandler. A "success" reply
 * with a non-empty parsed list posts message 1 carrying the list; an empty response or any other
 * ret posts message 2.
 */
package com.galvenix.activity;

import android.os.Message;

import com.galvenix.api.ArticleInfo;
import com.galvenix.api.model.MemberCardListParser;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.net.http.HttpCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CardDataCallback extends HttpCallback {
	final CardPayActivity activity;

	CardDataCallback(CardPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DebugLog.log("开始");
		LoadingDialog.show(activity, "正在获取数据中.......");
		LoadingDialog.getDialog().setCancelable(false);
		super.onStart();
	}

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		LoadingDialog.dismiss(activity);
		super.onFinish();
	}

	@Override
	public void onSuccess(String response) {
		try {
			if (!CommonUtil.isEmpty(response)) {
				JSONObject obj = new JSONObject(response);
				String ret = obj.optString("ret");
				if ("success".equals(ret)) {
					List<ArticleInfo> lst = MemberCardListParser
							.parseList(response);
					// A "success" reply that parses to no cards posts nothing, so the card list
					// stays unchanged.
					if (lst != null && lst.size() > 0) {
						Message msg = activity.payHandler.obtainMessage();
						msg.what = 1;
						msg.obj = lst;
						activity.payHandler.sendMessage(msg);
					}
				} else {
					Message msg = activity.payHandler.obtainMessage();
					msg.what = 2;
					activity.payHandler.sendMessage(msg);
				}
			} else {
				Message msg = activity.payHandler.obtainMessage();
				msg.what = 2;
				activity.payHandler.sendMessage(msg);
			}
		} catch (JSONException e) {
			// A malformed reply is only printed; no message is posted, so no failure toast
			// appears.
			e.printStackTrace();
		}
		DebugLog.log("成功：" + response);
		super.onSuccess(response);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		DebugLog.log("失败：" + strMsg);
		// Transport failures are logged only; no message reaches payHandler.
		super.onFailure(t, strMsg);
	}
}
