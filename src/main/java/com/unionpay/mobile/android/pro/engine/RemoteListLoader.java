/*
 * Runs on a worker thread to read the remote card list and post it to the engine's handler as
 * message 2. It holds the engine's monitor during the read so the read cannot overlap other code
 * synchronized on that engine.
 */
package com.unionpay.mobile.android.pro.engine;

import android.os.Message;

import java.util.ArrayList;

final class RemoteListLoader implements Runnable
{
	final CardEngine engine;

    RemoteListLoader(final CardEngine cardengine)
    {
    	engine = cardengine;
    }

    public final void run()
    {
        synchronized (engine)
        {
            final ArrayList arraylist = engine.remoteList.readCardList();
            final Message message = engine.handler.obtainMessage(2, arraylist);
            engine.handler.sendMessage(message);
            return;
        }
    }
}
