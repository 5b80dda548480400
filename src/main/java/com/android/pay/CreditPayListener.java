/*
 * Moves from the order summary to the card entry screen, forwarding the five order extras under
 * the same keys PayWaySubmitActivity reads. It then finishes the summary screen so Back does not
 * return to it.
 */
package com.android.pay;

import android.content.Intent;
import android.view.View;

class CreditPayListener implements View.OnClickListener {

	final PayWayActivity activity;

	CreditPayListener(PayWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PayWaySubmitActivity.class);
		intent.putExtra("userid", activity.userId);
		intent.putExtra("order_type", activity.orderType);
		intent.putExtra("order_id", activity.orderId);
		intent.putExtra("sys_BusMain", activity.busMain);
		intent.putExtra("money", activity.money);
		activity.startActivity(intent);
		activity.finish();
	}
}
