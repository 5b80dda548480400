package com.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvenix.AppTestBase;
import com.galvenix.driverhire.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayRoutes;

@RunWith(RobolectricTestRunner.class)
public class PayWayJobsTest extends AppTestBase {

	@After
	public void decline() {
		PayRoutes.accept = false;
	}

	/** Card form checked (bank chosen, bad phone refused); the gateway's encrypted answer is decrypted: a decline shown, an acceptance on the result screen. */
	@Test
	public void creditCardForm() {
		Intent in = new Intent(app(), PayWayActivity.class).putExtra("userid", "u48").putExtra("order_type", "家政")
				.putExtra("order_id", "48").putExtra("sys_BusMain", "edj_service").putExtra("money", "105.5");
		PayWayActivity a = Robolectric.buildActivity(PayWayActivity.class, in).setup().get();
		assertEquals("105.5元", ((TextView) a.findViewById(R.id.money_textView)).getText().toString());
		a.findViewById(R.id.credit_pay).performClick();
		PayWaySubmitActivity b = (PayWaySubmitActivity) next(a);
		assertEquals("105.5", b.moneyEditText.getText().toString());
		b.bankSelectView.performClick();
		AlertDialog banks = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(banks).clickOnItem(1);
		assertEquals("中国建设银行", b.bankSelectView.getText().toString());
		b.cardNoEditText.setText("6225880112345678");
		b.validThruEditText.setText("1228");
		b.cvv2EditText.setText("123");
		b.phoneEditText.setText("12345");
		b.submitButton.performClick();
		assertEquals("手机号码格式错误!", ShadowToast.getTextOfLatestToast());
		b.phoneEditText.setText("13800138000");
		b.submitButton.performClick();
		waitFor(() -> b.errorView.getVisibility() == View.VISIBLE);
		assertEquals("提示：支付被拒绝", b.errorView.getText().toString());
		PayRoutes.accept = true;
		b.submitButton.performClick();
		waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
		Activity c = next(b);
		assertTrue(c instanceof PayWayResultActivity);
		assertEquals(View.VISIBLE, c.findViewById(R.id.pay_success_page).getVisibility());
		assertEquals("105.5元", ((TextView) c.findViewById(R.id.pay_moneny_amount)).getText().toString());
		assertTrue(((TextView) c.findViewById(R.id.result_prompt)).getText().toString().contains("\"amount\":\"10550\""));
	}
}
