package com.galvenix.driverhire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.galvenix.AppTestBase;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.shb.TeachGuideViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

	@Test
	public void splashLoadsConfigAndOpensGuideUntilAgreedThenDriverList() {
		Edj_InitActivity splash = Robolectric.buildActivity(Edj_InitActivity.class).setup().get();
		waitFor(() -> app().cityNames != null);
		idleFor(2500);
		assertEquals(TeachGuideViewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		app().getPrefsEditor().putBoolean("com.galvenix.show.teachinfo_v1", true).commit();
		PrefsUtil.putString("Edj_InitActivity", "first", "yes");
		splash = Robolectric.buildActivity(Edj_InitActivity.class).setup().get();
		idleFor(2500);
		assertEquals(PersonnelListActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void agreementStoresConsentAndOpensDriverListWhileDisagreeJustLeaves() {
		Edj_UseAgreementActivity agreement = Robolectric.buildActivity(Edj_UseAgreementActivity.class).setup().get();
		assertEquals(View.VISIBLE, agreement.findViewById(R.id.rl_select).getVisibility());
		agreement.findViewById(R.id.iv_use_no).performClick();
		assertTrue(agreement.isFinishing());
		assertNull(shadowOf(agreement).getNextStartedActivity());
		assertEquals("", PrefsUtil.getString2("Edj_InitActivity", "first"));

		agreement = Robolectric.buildActivity(Edj_UseAgreementActivity.class).setup().get();
		agreement.findViewById(R.id.iv_use_yes).performClick();
		assertEquals("yes", PrefsUtil.getString2("Edj_InitActivity", "first"));
		assertEquals(PersonnelListActivity.class.getName(), shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, Robolectric.buildActivity(Edj_UseAgreementActivity.class).setup().get()
				.findViewById(R.id.rl_select).getVisibility());
	}
}
