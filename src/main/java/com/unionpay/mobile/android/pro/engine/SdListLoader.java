/*
 * Reads the SD card list and posts it to the engine's handler as message 1. Unlike the remote and
 * SIM loaders, it reads without taking the engine's lock.
 */
package com.unionpay.mobile.android.pro.engine;

import android.os.Message;

import java.util.ArrayList;

final class SdListLoader implements Runnable
{
	final CardEngine engine;

    SdListLoader(final CardEngine cardengine)
    {
    	engine = cardengine;
    }

    public final void run()
    {
        final ArrayList arraylist = engine.sdList.readCardList();
        final Message message = engine.handler.obtainMessage(1, arraylist);
        engine.handler.sendMessage(message);
    }
}
