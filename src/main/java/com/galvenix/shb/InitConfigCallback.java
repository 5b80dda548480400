/*
 * Reads the app configuration reply and spreads its fields into shared preferences under
 * "app_config" and into string arrays on the application object. Comma-separated lists are split
 * into arrays, and a blank field leaves the matching array unchanged. The city list is rewritten
 * by screen width before it is split and stored. The other lifecycle hooks just log.
 */
package com.galvenix.shb;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.activity.BaseActivity;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;

/**
 * 加载配置网络请求回调类
 */
public class InitConfigCallback extends HttpCallback{
	final BaseActivity activity;
	public InitConfigCallback(BaseActivity activity){
		this.activity = activity;
	}
	@Override
	public void onStart() {
		DebugLog.log("开始");
		super.onStart();
	}

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		super.onFinish();
	}

	@Override
	public void onSuccess(String result) {
		// Only the JSONObject constructor can throw here, so a malformed reply fails before
		// anything is stored or assigned.
		try {
			if (!CommonUtil.isEmpty(result)) {
				JSONObject jsonObj = new JSONObject(result);
				String shopCity = jsonObj.optString("shopcity");
				String cities = jsonObj.optString("home_url");
				String districts = jsonObj.optString("url_android1");
				String streets = jsonObj.optString("url_android2");
				String shareContent = jsonObj.optString("share_content");
				String href_url = jsonObj.optString("href_url");
				PrefsUtil.putString("app_config",
						"jz_shop_city", shopCity);
				
				
				// 宽度大于480的屏幕使用大图地址
				int w = activity.context.getWindowManager().getDefaultDisplay().getWidth();
				activity.context.getWindowManager().getDefaultDisplay().getHeight();
				
				// Example: at width 480 the list is kept as received; at 720,
				// "a/small/1.png,b/small/2.png" becomes "a/big/1.png,b/big/2.png" before
				// splitting.
				if(w <= 480){
					if(!CommonUtil.isEmpty(cities)){
						activity.app.cityNames = cities.split(",");
					}
				}else{
					if(!CommonUtil.isEmpty(cities)){
						cities = cities.replaceAll("small", "big");
						activity.app.cityNames = cities.split(",");
					}
				}
				if (!CommonUtil.isEmpty(districts)) {
					activity.app.cityCodes = districts.split(",");
				}
				if (!CommonUtil.isEmpty(streets)) {
					activity.app.districtNames = streets.split(",");
				}
				
				// Stores the list as rewritten for the screen width, and writes it even when it is
				// blank.
				PrefsUtil.putString("app_config", "shb_home_url", cities);
				if(!CommonUtil.isEmpty(href_url)){
					activity.app.districtCodes = href_url.split(",");
				}
				// Written even when blank, unlike districtCodes above, which keeps its old value
				// in that case.
				PrefsUtil.putString("app_config", "shb_home_url_link", href_url);
				
				//取得分享内容
				PrefsUtil.putString("app_config", "shb_share_content", shareContent);
				
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		DebugLog.log("成功：" + result);
		super.onSuccess(result);
	}

	@Override
	public void onFailure(Throwable e, String msg) {
		DebugLog.log("失败：" + msg);
		super.onFailure(e, msg);
	}
}
