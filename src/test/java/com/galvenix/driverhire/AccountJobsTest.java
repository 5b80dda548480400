package com.galvenix.driverhire;

import static com.galvenix.shb.AccountJobsTest.addUser;
import static com.galvenix.shb.AccountJobsTest.click;
import static com.galvenix.shb.AccountJobsTest.clickForToast;
import static com.galvenix.shb.AccountJobsTest.type;
import static com.galvenix.shb.AccountJobsTest.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.galvenix.AppTestBase;
import com.galvenix.calllog.PrefsUtil;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {

	@Test
	public void logInAndLogInAgainWithStoredCredentials() {
		addUser(1101, "13900001101", "pw1101");
		Edj_LoginActivity login = Robolectric.buildActivity(Edj_LoginActivity.class).setup().get();
		click(login, R.id.bt_login);
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
		logIn(login, "13900001101", "wrong1", "密码错误");
		logIn(login, "13900001199", "pw1101", "手机号不存在");
		logIn(login, "13900001101", "pw1101", "登录成功");
		assertTrue(login.isFinishing() && app().loggedIn);
		assertEquals("13900001101", app().userInfo.getPhone());
		assertEquals(PersonnelListActivity.class, next(login).getClass());

		app().userInfo = null;
		Edj_LoginActivity again = Robolectric.buildActivity(Edj_LoginActivity.class).setup().get();
		assertEquals("13900001101", ((EditText) again.findViewById(R.id.et_username)).getText().toString());
		waitFor(again::isFinishing);
		assertEquals(1101, app().userInfo.getUserId());
	}

	@Test
	public void registerInThreeStepsThenLogIn() {
		Edj_RegisterActivity reg = Robolectric.buildActivity(Edj_RegisterActivity.class).setup().get();
		type(reg, R.id.et_phone, "13900001201");
		clickForToast(reg, R.id.iv_first_next, "已发送验证码");
		type(reg, R.id.et_captcha, server.store.code("13900001201"));
		click(reg, R.id.iv_second_next);
		type(reg, R.id.et_pwd, "pw1201");
		type(reg, R.id.et_pwd_again, "pw1201");
		clickForToast(reg, R.id.iv_ok, "注册成功");
		Activity login = next(reg);
		waitFor(login::isFinishing);
		assertEquals("13900001201", app().userInfo.getPhone());
	}

	@Test
	public void resetPasswordWithSmsCode() {
		JSONObject u = addUser(1301, "13900001301", "old1301");
		Edj_UpdatePwdActivity upd = Robolectric.buildActivity(Edj_UpdatePwdActivity.class).setup().get();
		type(upd, R.id.et_update_number, "13900001301");
		clickForToast(upd, R.id.bt_getcaptcha, "已发送");
		type(upd, R.id.et_update_pwd, "new1301");
		type(upd, R.id.et_update_Captcha, wrong(server.store.code("13900001301")));
		clickForToast(upd, R.id.bt_ok, "验证码错误 ");
		type(upd, R.id.et_update_Captcha, "");
		clickForToast(upd, R.id.bt_ok, "验证码不能为空");
		answered();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast()); // nothing was sent
		type(upd, R.id.et_update_Captcha, server.store.code("13900001301"));
		clickForToast(upd, R.id.bt_ok, "修改成功");
		assertEquals("new1301", u.getString("pass"));
		assertEquals(Edj_LoginActivity.class, next(upd).getClass());
	}

	@Test
	public void profileShowsEditsUploadsAvatarAndLogsOut() throws Exception {
		JSONObject u = addUser(1401, "13900001401", "pw1401");
		logIn(Robolectric.buildActivity(Edj_LoginActivity.class).setup().get(), "13900001401", "pw1401", "登录成功");
		Edj_PersonInfoActivity info = Robolectric.buildActivity(Edj_PersonInfoActivity.class).setup().get();
		assertEquals("13900001401", ((EditText) info.findViewById(R.id.et_username)).getText().toString());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "Android/data").mkdirs();
		File picture = new File(app().getCacheDir(), "face.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		click(info, R.id.iv_head);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(Uri.fromFile(picture), crop.getData());
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", BitmapFactory.decodeFile(picture.getPath())));
		waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(u.getString("logo_path"), app().userInfo.getPhotoPath());
		assertFalse(server.store.table("photos").isEmpty());
		assertNotNull(((ImageView) info.findViewById(R.id.iv_head)).getDrawable());

		click(info, R.id.butt_right);
		type(info, R.id.et_name, "钱先生");
		type(info, R.id.et_phone, "13900001402");
		type(info, R.id.et_carno, "京A12345");
		clickForToast(info, R.id.bt_bottom, "修改成功");
		assertEquals("京A12345", u.getString("car_number"));
		Edj_PersonInfoActivity shown = Robolectric.buildActivity(Edj_PersonInfoActivity.class).setup().get();
		assertEquals("钱先生", ((EditText) shown.findViewById(R.id.et_name)).getText().toString());
		assertEquals("13900001402", ((EditText) shown.findViewById(R.id.et_phone)).getText().toString());
		waitFor(() -> ((ImageView) shown.findViewById(R.id.iv_head)).getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);

		click(info, R.id.bt_bottom);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertFalse(app().loggedIn);
		assertEquals("", PrefsUtil.getString2("shb_user_data", "shb_user_passwd"));
		assertEquals(PersonnelListActivity.class, next(info).getClass());
	}

	@Test
	public void registerRefusesMismatchedPasswordsAndATakenPhone() {
		addUser(1701, "13900001701", "pw1701");
		Edj_RegisterActivity reg = Robolectric.buildActivity(Edj_RegisterActivity.class).setup().get();
		type(reg, R.id.et_phone, "13900001701");
		clickForToast(reg, R.id.iv_first_next, "已发送验证码");
		type(reg, R.id.et_captcha, server.store.code("13900001701"));
		click(reg, R.id.iv_second_next);
		type(reg, R.id.et_pwd, "pw1702");
		type(reg, R.id.et_pwd_again, "pw1703");
		clickForToast(reg, R.id.iv_ok, "两次密码不一致");
		type(reg, R.id.et_pwd_again, "pw1702");
		clickForToast(reg, R.id.iv_ok, "用户已存在");
		for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
			reg.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		assertFalse(reg.isFinishing()); // Back on the password step only clears the passwords
		assertEquals("", ((EditText) reg.findViewById(R.id.et_pwd)).getText().toString());
		assertEquals("pw1701", server.store.table("users").stream()
				.filter(u -> "13900001701".equals(u.getString("mobile"))).findFirst().get().getString("pass"));
	}

	private static void logIn(Edj_LoginActivity login, String phone, String pass, String message) {
		type(login, R.id.et_username, phone);
		type(login, R.id.et_pwd, pass);
		clickForToast(login, R.id.bt_login, message);
	}
}
