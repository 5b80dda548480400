/*
 * Handles the button of the error dialog that CardPayView.handleError shows: it closes the dialog
 * and resets the device, which moves the view into state 2.
 */
package com.unionpay.mobile.android.pro.view;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
	final CardPayView view;
	
	CancelClickListener(CardPayView cardpayview)
	{
		view = cardpayview;
	}
	
    public final void onClick(View view1)
    {
        view.dialog.dismiss();
        view.resetDevice();
    }
    
}
