/*
 * Maps a tap on one of the first six items to a service label in defaultMonth and a page index on
 * the app object, then opens the business hall; positions above 5 do nothing.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.AdapterView;

import com.galvenix.app.EdjApp;

class HomeServiceItemClickListener implements AdapterView.OnItemClickListener {

	final NewHomeActivity	activity;

	HomeServiceItemClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each case must match the adapter's item order. For example, a tap on position 2 selects
		// "育儿嫂" with index 1114.
		switch (position) {
		case 0:
			EdjApp.getInstance().defaultMonth = "小时工";
			this.activity.app.pageIndex = 1115;
			this.activity.openBusinessHall();
			break;
		case 1:
			EdjApp.getInstance().defaultMonth = "月嫂";
			this.activity.app.pageIndex = 1113;
			this.activity.openBusinessHall();
			break;
		case 2:
			EdjApp.getInstance().defaultMonth = "育儿嫂";
			this.activity.app.pageIndex = 1114;
			this.activity.openBusinessHall();
			break;
		case 3:
			EdjApp.getInstance().defaultMonth = "钟点工";
			this.activity.app.pageIndex = 1130;
			this.activity.openBusinessHall();
			break;
		case 4:
			EdjApp.getInstance().defaultMonth = "陪护";
			this.activity.app.pageIndex = 1112;
			this.activity.openBusinessHall();
			break;
		case 5:
			EdjApp.getInstance().defaultMonth = "保姆";
			this.activity.app.pageIndex = 1111;
			this.activity.openBusinessHall();
			break;
		}

	}

}
