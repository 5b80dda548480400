/*
 * Reads the SIM card list on a worker thread and posts it to the engine's handler as message 4. It
 * holds the engine's monitor so the read does not run alongside other code synchronized on the
 * engine.
 */
package com.unionpay.mobile.android.pro.engine;

import android.os.Message;

import java.util.ArrayList;

final class SimListLoader implements Runnable
{
	final CardEngine engine;

    SimListLoader(final CardEngine cardengine)
    {
    	engine = cardengine;
    }

    public final void run()
    {
        synchronized (engine)
        {
            final ArrayList arraylist = engine.simList.readCardList();
            final Message message = engine.handler.obtainMessage(4, arraylist);
            engine.handler.sendMessage(message);
            return;
        }
    }
}
