/*
 * Fills the price screen from a DrivingCharges message. A comma-separated time partition supplies
 * four period labels, and costs A, C, D and E supply the four matching prices. A and B are also
 * shown as starting prices. A numeric cost gains a yuan and included-distance suffix, and a
 * non-numeric one is shown as it is.
 */
package com.galvenix.driverhire;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galvenix.api.DrivingCharges;
import com.galvenix.calllog.CommonUtil;

class PriceHandler extends Handler {
	final Edj_PriceActivity activity;

        PriceHandler(Edj_PriceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 10:
			DrivingCharges charges = (DrivingCharges) message.obj;
			// A null object or an id of 0 counts as no data and leaves the screen unchanged.
			if ((charges != null)&& (charges.getId().longValue() != 0L)) {
				// Indexes 0 to 3 are read below, so the partition needs four comma-separated
				// parts; for example "a,b,c,d" puts a through d into time1View through time4View.
				String[] timeParts = charges.getTimePartition().split(",");
				this.activity.time1View.setText(timeParts[0]);
				// Text that is not numeric, such as a note, is shown trimmed; a number such as
				// "39" becomes "39元(含10公里)", meaning the price includes 10 km.
				if (CommonUtil.isEmpty(charges.getCostA())|| !CommonUtil.isNumeric(charges.getCostA()))
					this.activity.price1View.setText(charges.getCostA().trim());
				else
					this.activity.price1View.setText(charges.getCostA().trim() + "元(含10公里)");
				this.activity.time2View.setText(timeParts[1]);
				this.activity.time2View.setSingleLine(true);
				if (CommonUtil.isEmpty(charges.getCostC()) || !CommonUtil.isNumeric(charges.getCostC()))
					this.activity.price2View.setText(charges.getCostC().trim());
				else
					this.activity.price2View.setText(charges.getCostC().trim() + "元(含10公里)");
				this.activity.time3View.setText(timeParts[2]);
				if (CommonUtil.isEmpty(charges.getCostD())
						|| !CommonUtil.isNumeric(charges
								.getCostD()))
					this.activity.price3View.setText(charges
							.getCostD().trim());
				else
					this.activity.price3View.setText(charges
							.getCostD().trim() + "元(含10公里)");
				this.activity.time4View.setText(timeParts[3]);
				// Cost E adds a third branch: exactly 150 gets the 15 km suffix instead of 10, so
				// "150" shows "150元(含15公里)". E is not trimmed before either suffix is appended.
				if (CommonUtil.isEmpty(charges.getCostE())
						|| !CommonUtil.isNumeric(charges
								.getCostE()))
					this.activity.price4View.setText(charges
							.getCostE().trim());
				else if (Integer.parseInt(charges.getCostE().trim()) == 150)
					this.activity.price4View.setText(charges
							.getCostE()
							+ "元(含15公里)");
				else
					this.activity.price4View.setText(charges
							.getCostE() + "元(含10公里)");
				// Costs A and B are shown as starting prices; for example "39" becomes "39元起".
				this.activity.price5View.setText(charges.getCostA()
						.trim() + "元起");
				this.activity.price6View.setText(charges.getCostB()
						.trim() + "元起");
				this.activity.explainView.setText(charges
						.getStandardDescribe());
				// The three label views become visible only once valid charges have been shown.
				this.activity.tv1View.setVisibility(View.VISIBLE);
				this.activity.tv2View.setVisibility(View.VISIBLE);
				this.activity.tv3View.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}
