/*
 * Receives location state changes from LocationHelper and only logs the state code.
 */
package com.galvenix.activity;

import com.galvenix.calllog.DebugLog;
import com.galvenix.location.LocationHelper;

class LocationCallback implements LocationHelper.LocationListener {
	final LocationBaseActivity activity;

	LocationCallback(LocationBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationState(int state) {
		DebugLog.log("location callback:state=" + state);
	}

}
