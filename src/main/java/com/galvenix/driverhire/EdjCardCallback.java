/*
 * Handles the HTTP reply for the member card list and turns it into messages for the card
 * activity's handler. A non-empty parsed list goes out as message 1 carrying the list. An empty
 * reply or an "error" status goes out as message 2. onFinish hides the activity's progress view.
 */
package com.galvenix.driverhire;

import android.os.Message;
import android.view.View;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.api.model.MemberCardListParser;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;

/**
 * 卡包callback
 */
class EdjCardCallback extends HttpCallback {
	final EdjCardActivity activity;

	EdjCardCallback(EdjCardActivity paramEdjCardActivity) {
		this.activity = paramEdjCardActivity;
	}

	@Override
	public void onStart() {
		DebugLog.log("开始");
		super.onStart();
	};

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		this.activity.progressView.setVisibility(View.INVISIBLE);
		super.onFinish();
	};

	// 成功
	@Override
	public void onSuccess(String paramString) {
		try {
			if (!CommonUtil.isEmpty(paramString)) {
				JSONObject localJSONObject = new JSONObject(paramString);
				String ret = localJSONObject.optString("ret");
				List list = null;
				if ("success".equals(ret)) {
					list = MemberCardListParser.parseList(paramString);
					if (list != null && list.size() > 0) {
						// The page number advances only when a non-empty page arrives, and before
						// the message is sent. A success with no cards leaves it unchanged and
						// sends no message.
						activity.pageNumber++;
						Message message = activity.handler.obtainMessage();
						message.what = 1;
						message.obj = list;
						activity.handler.sendMessage(message);

					}

				} else if ("error".equals(ret)) {
					// Any ret value other than "success" or "error" sends nothing, so the handler
					// is never notified.
					Message message = activity.handler.obtainMessage();
					message.what = 2;
					activity.handler.sendMessage(message);
				}
			} else {
				Message message = activity.handler.obtainMessage();
				message.what = 2;
				activity.handler.sendMessage(message);
			}
		} catch (JSONException e) {
			// A malformed JSON body is only printed, and no message reaches the handler.
			e.printStackTrace();
		}
		DebugLog.log("成功：" + paramString);
		super.onSuccess(paramString);
	}

	// 失败
	@Override
	public void onFailure(Throwable paramThrowable, String paramString) {
		DebugLog.log("失败：" + paramString);
		super.onFailure(paramThrowable, paramString);
	}
}
