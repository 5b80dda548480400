/*
 * Click handler for the service checkbox: it commits pending form input, hides the soft keyboard
 * for the view's window, then shows the checkbox's detail text with its detail flag.
 */
package com.unionpay.mobile.android.pro.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeypadShowClickListener implements View.OnClickListener
{
	final CardPayView view;
	
	KeypadShowClickListener(CardPayView cardpayview)
	{
		view = cardpayview;	
	}
	
	public final void onClick(View view1)
    {
        view.cardListView.commit();
        ((InputMethodManager)view.context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.showMessage(view.keypadView.getDetail(), view.keypadView.getDetailFlag());
    }
}
