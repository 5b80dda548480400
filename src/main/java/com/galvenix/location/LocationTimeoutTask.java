/*
 * A timer task that ends a location attempt that ran too long: it clears the helper's locating
 * flag, posts message 10 to its handler (the code LocationToastHandler shows as a failure toast),
 * reports state 0 to any listener, and then stops locating.
 */
package com.galvenix.location;

import com.galvenix.calllog.DebugLog;

import java.util.TimerTask;

class LocationTimeoutTask
  extends TimerTask
{
  final LocationHelper manager;

  LocationTimeoutTask(LocationHelper manager)
  {
    this.manager = manager;
  }

  @Override
  public void run()
  {
    this.manager.locating = false;
    this.manager.handler.sendEmptyMessage(10);
    if (this.manager.listener != null) {
      this.manager.listener.onLocationState(0);
    }
    this.manager.stopLocating();
    DebugLog.log("baidu location outtime");
  }
}
