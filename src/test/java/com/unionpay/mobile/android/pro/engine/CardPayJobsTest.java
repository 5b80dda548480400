package com.unionpay.mobile.android.pro.engine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvenix.AppTestBase;
import com.unionpay.mobile.android.pro.view.CardPayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardPayJobsTest extends AppTestBase {

	static String texts(View v) {
		if (v instanceof TextView) return ((TextView) v).getText() + "|";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	static void plug(Activity a, int state) {
		((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(state == 1);
		a.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state).putExtra("microphone", 1));
		idleFor(10);
	}

	/** The page reports no device, then a plugged reader that doesn't answer; the card sources hand their lists on. */
	@Test
	public void cardReaderPage() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		CardPayView page = new CardPayView(a);
		a.setContentView(page);
		idleFor(10);
		assertTrue(texts(page), texts(page).contains("无法连接，请重新插入"));
		plug(a, 1);
		assertTrue(texts(page), texts(page).contains("请插入|"));
		assertTrue(!texts(page).contains("无法连接"));

		List<Message> got = new ArrayList<Message>();
		CardEngine engine = new CardEngine(new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message m) {
				got.add(Message.obtain(m));
			}
		});
		new SdInitCallback(engine).onInitSucceeded();
		new SimApduCallback(engine).onInitFailed();
		new RemoteApduCallback(engine).onInitSucceeded();
		waitFor(() -> got.size() == 3);
		List<String> seen = new ArrayList<String>();
		for (Message m : got) seen.add(m.what + "=" + m.obj);
		assertTrue(seen.toString(), seen.contains("1=[]") && seen.contains("4=null") && seen.contains("2=[]"));
	}
}
