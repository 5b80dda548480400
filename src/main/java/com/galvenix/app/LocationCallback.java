/*
 * Listener that EdjApp registers with LocationHelper; each location state change is written to
 * DebugLog as "location callback:state=" followed by the state number.
 */
package com.galvenix.app;

import com.galvenix.calllog.DebugLog;
import com.galvenix.location.LocationHelper;

class LocationCallback implements LocationHelper.LocationListener
{

    LocationCallback(EdjApp edjapp)
    {
        app = edjapp;
    }

    @Override
    public void onLocationState(int i)
    {
    	DebugLog.log((new StringBuilder()).append("location callback:state=").append(i).toString());
    }

    final EdjApp app;
}
