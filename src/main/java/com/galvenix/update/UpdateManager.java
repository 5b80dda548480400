package com.galvenix.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;

import org.json.JSONObject;

/**
 * 版本检测：从服务器配置读取最新版本号（sh_version 家政/ dj_version 代驾）与本地版本比较，
 * 有新版本时提示下载（update_url）。
 */
public class UpdateManager {

	public static void checkVersion(final Activity activity, final boolean shb) {
		ServerApi.getAppConfig(activity, new RequestParams(), new HttpCallback() {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject json = new JSONObject(response);
					String latest = json.optString(shb ? "sh_version" : "dj_version");
					final String url = json.optString("update_url");
					if (compare(latest, shb ? CommonUtil.shRevision : CommonUtil.djRevision) > 0) {
						new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage("最新版本：V" + latest)
								.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
									}
								}).setNegativeButton("以后再说", null).show();
					} else {
						CommonUtil.showShortToast("当前已是最新版本", activity);
					}
				} catch (Exception e) {
					CommonUtil.showShortToast("检查更新失败", activity);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				CommonUtil.showShortToast("检查更新失败", activity);
			}
		});
	}

	/** 按点分段比较版本号，如 1.10 > 1.9；空版本视为 0。 */
	static int compare(String a, String b) {
		String[] x = CommonUtil.isEmpty(a) ? new String[0] : a.trim().split("\\.");
		String[] y = CommonUtil.isEmpty(b) ? new String[0] : b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0)
				return d;
		}
		return 0;
	}
}
