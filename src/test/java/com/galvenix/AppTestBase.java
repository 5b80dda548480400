package com.galvenix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvenix.app.EdjApp;
import com.galvenix.net.http.HttpCallback;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stub server and points the app's HTTP clients at it through the proxy setting. */
public abstract class AppTestBase {
	protected static final StubServer server = StubServer.start();

	static {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	/** Each test starts on a device whose geocoder knows no address yet. */
	@Before
	public void noAddressYet() {
		HostGeocoder.answer.clear();
	}

	/** Lets the requests a test leaves running finish within it, so no late answer reaches the next test's start. */
	@After
	public void finishRequests() {
		answered().clear(); // one that never finishes would hold up every later test
	}

	/** Runs the main looper until the requests started so far are answered (at most 5 s); gives what is left. */
	public static Set<?> answered() {
		try {
			Field field = HttpCallback.class.getDeclaredField("pending");
			field.setAccessible(true);
			Set<?> pending = (Set<?>) field.get(null);
			Thread.sleep(100); // a request counts as pending from its start message, which the pool's thread sends
			for (long end = System.currentTimeMillis() + 5000; !pending.isEmpty() && System.currentTimeMillis() < end; ) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			return pending;
		} catch (ReflectiveOperationException | InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	protected static EdjApp app() {
		return (EdjApp) RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds (answers of the server arrive on other threads). */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the clock run on, e.g. for a splash animation. */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Taps a list row's call button: the tap returns at once, and the order dialog shows two seconds later. */
	public static Dialog callAndAsk(View button) {
		long t = SystemClock.uptimeMillis();
		button.performClick();
		if (SystemClock.uptimeMillis() - t >= 2000) throw new AssertionError("the tap held the main thread");
		idleFor(2000);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing()) throw new AssertionError("no order dialog");
		return d;
	}

	/** The state a log-in leaves behind, for screens that need a user but aren't about logging in. */
	public static void logIn(long userId, String phone) {
		app().userInfo.setUserId(userId);
		app().userInfo.setPhone(phone);
		app().loggedIn = true;
	}

	/** The device's location fix and the geocoder's answer for it: what the host gives the app. */
	public static void locate(double lat, double lng, String city) {
		Address a = new Address(Locale.CHINA);
		a.setLocality(city);
		a.setAddressLine(0, city);
		HostGeocoder.answer.clear();
		HostGeocoder.answer.add(a);
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** The class name of the activity that the given one started last. */
	public static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/** Whether the view shows a picture decoded from an answer's bytes (a loaded picture, not one of the app's own). */
	public static boolean loaded(ImageView v) {
		return v.getDrawable() instanceof BitmapDrawable && shadowOf(((BitmapDrawable) v.getDrawable()).getBitmap()).getCreatedFromBytes() != null;
	}

	public static String textOf(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The activity that the given one started last, built and shown. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
		}
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
