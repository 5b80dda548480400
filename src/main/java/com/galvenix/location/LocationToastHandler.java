/*
 * Shows location toasts through the helper's context: message 10 shows a failure text and 11 an
 * unsupported-network-location text, while any other code is ignored.
 */
package com.galvenix.location;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.driverhire.R;

class LocationToastHandler extends Handler {

  final LocationHelper manager;

  LocationToastHandler(LocationHelper manager) {
    this.manager = manager;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 10) {
      // Mode 1 picks the failure text that says default information is shown; any other mode shows
      // the plain failure text.
      if (CommonUtil.mode == 1) {
        Toast.makeText(this.manager.context,
            R.string.location_fail_show_default_info, Toast.LENGTH_LONG).show();
      } else {
        Toast.makeText(this.manager.context, R.string.location_fail, Toast.LENGTH_LONG).show();
      }
    } else if (msg.what == 11) {
      Toast.makeText(this.manager.context, R.string.unsupport_network_location,
        Toast.LENGTH_LONG).show();
    }
  }
}
