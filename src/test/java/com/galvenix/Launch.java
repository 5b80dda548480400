package com.galvenix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts a launcher as a user would (README: mvn test -Dtest=Launch -Dlauncher=NAME): the stub
 * server runs, the launcher activity is taken from the manifest, the splash hands on, and the screen
 * that shows (the device located in Beijing) is printed (activity and visible texts) and saved as target/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTestBase {

	@Test
	public void start() throws Exception {
		String name = System.getProperty("launcher", "SHB_InitActivity");
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
		Intent intent = null;
		for (ResolveInfo info : app().getPackageManager().queryIntentActivities(main, 0)) {
			if (info.activityInfo.name.endsWith("." + name)) {
				intent = new Intent(main).setClassName(app(), info.activityInfo.name);
			}
		}
		if (intent == null) {
			throw new AssertionError("no launcher " + name);
		}
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		locate(39.9160, 116.4060, "北京市"); // the device's location fix and its geocoder's answer
		Activity screen = Robolectric.buildActivity(type, intent).setup().get();
		waitFor(() -> app().cityNames != null);
		idleFor(2500);
		screen = next(screen);
		idleFor(1000);
		View root = screen.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("SCREEN " + screen.getClass().getName() + "\nTEXTS" + texts);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("PNG " + png.getAbsolutePath());
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
