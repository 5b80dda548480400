package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.galvenix.AppTestBase;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.driverhire.Edj_UseAgreementActivity;
import com.galvenix.driverhire.PersonnelListActivity;
import com.galvenix.driverhire.R;
import com.galvenix.service.SHBService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

	@Test
	public void splashLoadsConfigAndOpensGuideOnFirstRunThenHome() {
		SHB_InitActivity splash = Robolectric.buildActivity(SHB_InitActivity.class).setup().get();
		waitFor(() -> app().cityNames != null);
		assertEquals(2, app().cityNames.length);
		assertEquals(2, app().districtCodes.length);
		idleFor(2500);
		assertEquals(SHBService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
		assertEquals(TeachGuideViewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		app().getPrefsEditor().putBoolean("com.galvenix.show.teachinfo_v1", true).commit();
		splash = Robolectric.buildActivity(SHB_InitActivity.class).setup().get();
		idleFor(2500);
		assertEquals(NewHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void guidePagesThroughAndOpensAgreementOnlyOnTheVeryFirstRun() {
		TeachGuideViewActivity guide = Robolectric.buildActivity(TeachGuideViewActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
		assertEquals(3, pager.getAdapter().getCount());
		idleFor(100);
		swipeToLast(pager);
		assertTrue(guide.findViewById(R.id.into_btn).performClick());
		assertTrue(app().getPrefs().getBoolean("com.galvenix.show.teachinfo_v1", false));
		assertEquals(Edj_UseAgreementActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

		PrefsUtil.putString("Edj_InitActivity", "first", "yes");
		guide = Robolectric.buildActivity(TeachGuideViewActivity.class).setup().get();
		idleFor(100);
		swipeToLast((ViewPager) guide.findViewById(R.id.guidePages));
		guide.findViewById(R.id.into_btn).performClick();
		assertEquals(PersonnelListActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}

	/** Pages on to the last page and drags on it a little, as a user's swipe does. */
	private static void swipeToLast(ViewPager pager) {
		for (int page = 1; page < pager.getAdapter().getCount(); page++) {
			pager.setCurrentItem(page);
			idleFor(300);
		}
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 150, 100, 0));
		idleFor(500);
	}
}
