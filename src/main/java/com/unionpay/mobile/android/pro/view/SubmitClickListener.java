/*
 * Submit button handler that does nothing while the view is busy. Otherwise it commits and checks
 * the form, shows the form's message if the form is invalid or the checkbox error if the checkbox
 * exists unchecked, and starts the payment.
 */
package com.unionpay.mobile.android.pro.view;

import android.view.View;

import com.unionpay.mobile.android.form.FormLayout;
import com.unionpay.mobile.android.lang.Texts;

final class SubmitClickListener implements View.OnClickListener
{
	final CardPayView view;
	
	SubmitClickListener(CardPayView cardpayview)
	{
		view = cardpayview;
	}
	
	public final void onClick(View view1)
    {
        if(!view.isBusy())
        {
            view.cardListView.commit();
            FormLayout.Result result = view.cardListView.getResult();
            if(!result.isValid())
                view.showError(result.value);
            else
            if(view.keypadView != null && !view.keypadView.isChecked())
                view.showError(view.keypadView.getErrorMessage());
            else
            {
                view.dialog.showLoading(Texts.instance.loadingText);
                // State 4 is set before pay so that any device error reported during payment takes
                // the payment branch of onDeviceError; the "tm" value is read from params.
                view.state = 4;
                view.engine.pay(result.value, (String)view.params.get("tm"));
            }
        }
    }
}
