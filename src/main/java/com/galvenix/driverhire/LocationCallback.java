/*
 * Receives the outcome of a location request for PersonnelListActivity and first dismisses its
 * loading dialog. It then either starts loading nearby personnel or asks the activity's handler to
 * show the location-failure view.
 */
package com.galvenix.driverhire;

import android.os.Message;

import com.galvenix.dialog.LoadingDialog;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.location.LocationHelper;

class LocationCallback implements LocationHelper.LocationListener {
	LocationCallback(PersonnelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationState(int what) {
		LoadingDialog.dismiss(this.activity);

		if (CommonUtil.isDebug) {
			DebugLog.log("dj_location callback:state=" + what);
		}
		// State 1 sets loadPending and loads with the current refreshFlag. State 0 clears
		// loadPending and posts message 24, which PersonnelListHandler turns into the failure
		// layout. Other states only dismiss the dialog.
		if (what == 1) {
			this.activity.loadPending = true;

			this.activity.loadPersonnel(this.activity.refreshFlag);
		} else if (what == 0)
        {
          if (CommonUtil.isDebug) {
            System.out.println("location baidu fail");
            }
          this.activity.loadPending = false;

          Message msg = this.activity.handler.obtainMessage();
          msg.what = 24;
          this.activity.handler.sendMessage(msg);
        }
	}

	final PersonnelListActivity activity;
}
