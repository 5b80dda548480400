/*
 * Reports an SD engine initialisation result to CardEngine under code 1. Success calls
 * CardEngine.onInitDone, and failure is logged and posted as message 1 with a null object, the
 * same what-code that SdListLoader uses for its list.
 */
package com.unionpay.mobile.android.pro.engine;

import android.os.Message;

import com.unionpay.mobile.android.pboctransaction.InitCallback;
import com.unionpay.mobile.android.utils.LogUtil;

final class SdInitCallback implements InitCallback
{
	final CardEngine engine;
	
	SdInitCallback(final CardEngine cardengine)
	{
		engine = cardengine;
	}
	
	public final void onInitSucceeded()
	{
		CardEngine.onInitDone(engine, 1);
	}

    public final void onInitFailed()
    {
    	LogUtil.error("UPCardEngine", "mSDInitCallback.initFailed!!!!");
        final Message message = engine.handler.obtainMessage(1, null);
        engine.handler.sendMessage(message);
    }
}
