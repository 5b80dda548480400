/*
 * Handles a click on a banner page using the app's districtCodes and cityCodes arrays, each
 * indexed by position modulo its own length. For example, position 5 with arrays of length 3 reads
 * index 2. Depending on those entries, it opens either a web link or an activity class in the app
 * package.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.galvenix.app.EdjApp;

//banner页广告图片的点击监听器
class ServiceItemClickListener implements View.OnClickListener 
{
	
	final BannerAdapter owner;
	private final int position;

	ServiceItemClickListener(BannerAdapter owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	    public void onClick(View v) {
			//点击广告条切换到相应的网页或详细信息页面
			if (EdjApp.getInstance().districtCodes[position%EdjApp.getInstance().districtCodes.length].startsWith("http://")&&"0".equals(EdjApp.getInstance().cityCodes[position%EdjApp.getInstance().cityCodes.length])) {
				Uri uri = Uri.parse(EdjApp.getInstance().districtCodes[position%EdjApp.getInstance().districtCodes.length]);  
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				owner.context.startActivity(intent);
			}else if (!"0".equals(EdjApp.getInstance().cityCodes[position%EdjApp.getInstance().cityCodes.length])) {
				Intent intent = new Intent();
				intent.setClassName("com.galvenix.shb", EdjApp.getInstance().districtCodes[position%EdjApp.getInstance().districtCodes.length]);
				owner.context.startActivity(intent);
			}else if (!TextUtils.isEmpty(EdjApp.getInstance().districtCodes[position%EdjApp.getInstance().districtCodes.length])
					&& !TextUtils.isEmpty(EdjApp.getInstance().cityCodes[position%EdjApp.getInstance().cityCodes.length])) {
				Intent intent = new Intent();
				intent.setClassName("com.galvenix.shb", EdjApp.getInstance().districtCodes[position%EdjApp.getInstance().districtCodes.length]);
				owner.context.startActivity(intent);
			}
			
	    	
	    }
}
