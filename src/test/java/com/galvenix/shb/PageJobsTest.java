package com.galvenix.shb;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galvenix.AppTestBase;
import com.galvenix.driverhire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PageJobsTest extends AppTestBase {

	@Test
	public void signInMarksTodayOnceAndMonthsReload() {
		app().userInfo.setUserId(59);
		SHB_SignInActivity sign = Robolectric.buildActivity(SHB_SignInActivity.class).setup().get();
		TextView note = (TextView) sign.findViewById(R.id.tv_e_gold);
		waitFor(() -> note.getText().length() > 0);
		assertEquals("本月已签到0天", note.getText().toString());
		sign.findViewById(R.id.bt_sign_in).performClick();
		waitFor(() -> "本月已签到1天".equals(note.getText().toString()));
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), sign.signedDays.get(0).toString().substring(0, 10));
		sign.findViewById(R.id.bt_sign_in).performClick();
		waitFor(() -> "当天已经签到".equals(ShadowToast.getTextOfLatestToast()));
		sign.findViewById(R.id.iv_last).performClick();
		waitFor(() -> "本月已签到0天".equals(note.getText().toString()));
		sign.findViewById(R.id.iv_next).performClick();
		waitFor(() -> "本月已签到1天".equals(note.getText().toString()));
	}
}
