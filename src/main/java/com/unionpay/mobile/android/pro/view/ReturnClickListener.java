/*
 * Back handler for the title bar; it forwards the click to CardPayView.goBack, which shows page
 * 16.
 */
package com.unionpay.mobile.android.pro.view;

import android.view.View;

final class ReturnClickListener implements View.OnClickListener
{
	final CardPayView view;
	
	ReturnClickListener(CardPayView cardpayview)
	{
		view = cardpayview;
	}

    public final void onClick(View view1)
    {
    	view.goBack();
    }
}
