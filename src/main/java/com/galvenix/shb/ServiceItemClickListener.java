package com.galvenix.shb;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.calllog.CommonUtil;

//banner页广告图片的点击监听器
class ServiceItemClickListener implements View.OnClickListener 
{
	
	final BannerAdapter owner;
	private final int position;

	/**
	 * Position may exceed the banner array lengths; every lookup below wraps it with a modulo, so
	 * with 3 links position 7 maps to index 1.
	 */
	ServiceItemClickListener(BannerAdapter owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	    public void onClick(View v) {
			//点击广告条切换到相应的网页或详细信息页面
			if (EdjApp.getInstance().bannerLinks[position%EdjApp.getInstance().bannerLinks.length].startsWith("http://")&&"0".equals(EdjApp.getInstance().bannerCityIds[position%EdjApp.getInstance().bannerCityIds.length])) {
				Uri uri = Uri.parse(EdjApp.getInstance().bannerLinks[position%EdjApp.getInstance().bannerLinks.length]);  
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				owner.activity.startActivity(intent);
			}else if (!"0".equals(EdjApp.getInstance().bannerCityIds[position%EdjApp.getInstance().bannerCityIds.length])) {
				final String cityStr = EdjApp.getInstance().bannerCityIds[position%EdjApp.getInstance().bannerCityIds.length];
				// Throws NumberFormatException if the city id string is not an integer; the city
				// name is derived after this, so cityId must be set first.
				EdjApp.getInstance().cityId = Integer.parseInt(cityStr);
				EdjApp.getInstance().cityName = CommonUtil.getCityName(EdjApp.getInstance().cityId);
				Intent intent = new Intent();
				intent.setClassName("com.galvenix.shb", EdjApp.getInstance().bannerLinks[position%EdjApp.getInstance().bannerLinks.length]);
				owner.activity.startActivity(intent);
			}else if (!TextUtils.isEmpty(EdjApp.getInstance().bannerLinks[position%EdjApp.getInstance().bannerLinks.length])
					&& !TextUtils.isEmpty(EdjApp.getInstance().bannerCityIds[position%EdjApp.getInstance().bannerCityIds.length])) {
				Intent intent = new Intent();
				intent.setClassName("com.galvenix.shb", EdjApp.getInstance().bannerLinks[position%EdjApp.getInstance().bannerLinks.length]);
				owner.activity.startActivity(intent);
			}
			
	    	
	    }
}
