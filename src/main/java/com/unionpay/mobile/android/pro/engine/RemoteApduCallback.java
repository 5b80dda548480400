/*
 * Reports how the remote engine's initialisation went back to CardEngine under code 2. Success
 * calls CardEngine.onInitDone, and failure is logged and posted to the engine's handler as message
 * 2 with a null object.
 */
package com.unionpay.mobile.android.pro.engine;

import android.os.Message;

import com.unionpay.mobile.android.pboctransaction.InitCallback;
import com.unionpay.mobile.android.utils.LogUtil;

final class RemoteApduCallback implements InitCallback
{
	final CardEngine engine;

    RemoteApduCallback(final CardEngine cardengine)
    {
    	engine = cardengine;
    }
    
    public final void onInitSucceeded()
    {
    	CardEngine.onInitDone(engine, 2);
    }

    public final void onInitFailed()
    {
    	LogUtil.error("UPCardEngine", "mRemoteApduEngineCallback.initFailed!!!!");
        final Message message = engine.handler.obtainMessage(2, null);
        engine.handler.sendMessage(message);
    }
}
