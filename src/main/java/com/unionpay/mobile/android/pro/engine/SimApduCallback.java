/*
 * Reports how the SIM engine's initialisation went back to CardEngine under code 4. Success calls
 * CardEngine.onInitDone, and failure is logged and posted to the engine's handler as message 4
 * with a null object.
 */
package com.unionpay.mobile.android.pro.engine;

import android.os.Message;

import com.unionpay.mobile.android.pboctransaction.InitCallback;
import com.unionpay.mobile.android.utils.LogUtil;

final class SimApduCallback implements InitCallback
{
	final CardEngine engine;

    SimApduCallback(final CardEngine cardengine)
    {
    	engine = cardengine;
    }
    
    public final void onInitSucceeded()
    {
    	CardEngine.onInitDone(engine, 4);
    }

    public final void onInitFailed()
    {
    	LogUtil.error("UPCardEngine", "mSimApduEngineCallback.initFailed!!!!");
        final Message message = engine.handler.obtainMessage(4, null);
        engine.handler.sendMessage(message);
    }
}
