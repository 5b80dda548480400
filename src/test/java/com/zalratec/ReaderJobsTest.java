package com.zalratec;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.galvenix.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest extends AppTestBase {

	/** A swipe with no reader reports no device; with the stand-in reader plugged it waits for the card until stopped. */
	@Test
	public void swipe() {
		List<String> calls = new ArrayList<String>();
		CardReader.ReaderListener l = (CardReader.ReaderListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { CardReader.ReaderListener.class }, (p, m, args) -> calls.add(m.getName()));
		ReaderController rc = new ReaderController(app(), l);
		rc.startSwipe("A1B2C3D4");
		idleFor(10);
		assertEquals("[onWaitingForDevice, onNoDeviceDetected]", calls.toString());
		assertEquals(CardReader.ReaderState.STATE_IDLE, rc.getState());

		calls.clear();
		((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
		app().sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
		rc.startSwipe("A1B2C3D4");
		waitFor(() -> calls.contains("onWaitingForCardSwipe"));
		assertEquals(CardReader.ReaderState.STATE_RECORDING, rc.getState());
		rc.stopCommand();
		waitFor(() -> calls.contains("onInterrupted"));
		assertEquals("[onWaitingForDevice, onWaitingForCardSwipe, onInterrupted]", calls.toString());
		rc.release();
	}
}
