/*
 * Dialog button handler used after a device error during payment; it only closes the dialog and
 * leaves state and device untouched.
 */
package com.unionpay.mobile.android.pro.view;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
	final CardPayView view;
	
	DismissClickListener(CardPayView cardpayview)
	{
		view = cardpayview;
	}
	
    
	public final void onClick(View view1)
    {
        view.dialog.dismiss();
    }
    
}
