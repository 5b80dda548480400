package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.galvenix.AppTestBase;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.driverhire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {

	@Test
	public void logInRoutesToMemberCentreAndStoresTheUser() {
		addUser(501, "13900000501", "abc123").put("mname", "赵女士");
		SHB_New_LoginActivity login = Robolectric.buildActivity(SHB_New_LoginActivity.class).setup().get();
		click(login, R.id.bt_login);
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
		assertToastAfterLogin(login, "13900000501", "wrong1", "密码错误");
		assertToastAfterLogin(login, "13900000599", "abc123", "手机号不存在");
		type(login, R.id.et_login_userNum, "13900000501");
		type(login, R.id.et_register_pwd, "abc123");
		click(login, R.id.bt_login);
		waitFor(login::isFinishing);
		assertEquals(501, app().userInfo.getUserId());
		assertEquals("赵女士", app().userInfo.getName());
		assertTrue(app().loggedIn);
		assertEquals("abc123", PrefsUtil.getString2("shb_user_data", "shb_user_passwd"));
		assertEquals("501", PrefsUtil.getString2("shb_user_data", "shb_user_id"));
		assertEquals(NewMemberCenterActivity.class, next(login).getClass());
	}

	@Test
	public void registerWithSmsCodeThenLogIn() {
		SHB_New_RegisterActivity reg = Robolectric.buildActivity(SHB_New_RegisterActivity.class).setup().get();
		type(reg, R.id.et_register_usernum, "13900000601");
		clickForToast(reg, R.id.bt_getcaptcha, "已发送");
		type(reg, R.id.et_register_pwd, "pass601");
		type(reg, R.id.et_register_captcha, wrong(server.store.code("13900000601")));
		clickForToast(reg, R.id.bt_accomplish, "验证失败");
		type(reg, R.id.et_register_captcha, server.store.code("13900000601"));
		clickForToast(reg, R.id.bt_accomplish, "注册成功");
		assertTrue(reg.isFinishing());
		Activity login = next(reg);
		assertEquals(SHB_New_LoginActivity.class, login.getClass());
		waitFor(login::isFinishing);
		assertEquals("13900000601", app().userInfo.getPhone());
	}

	@Test
	public void changePasswordBySmsCode() {
		addUser(701, "13900000701", "old701");
		SHB_UpdatePwdActivity upd = Robolectric.buildActivity(SHB_UpdatePwdActivity.class).setup().get();
		type(upd, R.id.et_update_number, "13900000701");
		clickForToast(upd, R.id.bt_getcaptcha, "已发送");
		type(upd, R.id.et_update_pwd, "new701");
		type(upd, R.id.et_update_Captcha, wrong(server.store.code("13900000701")));
		clickForToast(upd, R.id.bt_ok, "验证码错误 ");
		type(upd, R.id.et_update_Captcha, server.store.code("13900000701"));
		clickForToast(upd, R.id.bt_ok, "修改成功");
		SHB_New_LoginActivity login = (SHB_New_LoginActivity) next(upd);
		assertToastAfterLogin(login, "13900000701", "old701", "密码错误");
		type(login, R.id.et_register_pwd, "new701");
		click(login, R.id.bt_login);
		waitFor(login::isFinishing);
		assertEquals(701, app().userInfo.getUserId());
	}

	@Test
	public void findAndResetPassword() {
		JSONObject u = addUser(801, "13900000801", "old801");
		SHB_FindPWDActivity find = Robolectric.buildActivity(SHB_FindPWDActivity.class).setup().get();
		type(find, R.id.et_account, "13900000801");
		clickForToast(find, R.id.send_code, "已发送");
		type(find, R.id.code, server.store.code("13900000801"));
		click(find, R.id.bt_next);
		Activity reset = next(find);
		type(find, R.id.code, "");
		click(find, R.id.bt_next);
		assertEquals(null, shadowOf(find).getNextStartedActivity()); // a cleared code no longer passes
		click(find, R.id.bt_back);
		assertTrue(find.isFinishing());
		type(reset, R.id.et_new_pwd, "new801");
		type(reset, R.id.et_new_repwd, "new801");
		clickForToast(reset, R.id.bt_commit, "修改成功");
		assertEquals("new801", u.getString("pass"));
		assertEquals(SHB_SuccessPWDActivity.class, next(reset).getClass());
	}

	@Test
	public void olderRegistrationScreenRegistersThroughMemberApi() {
		SHB_RegisterActivity reg = Robolectric.buildActivity(SHB_RegisterActivity.class).setup().get();
		type(reg, R.id.phone, "13900000901");
		clickForToast(reg, R.id.send_code, "已发送");
		type(reg, R.id.login_mima, "pass901");
		type(reg, R.id.remima, "pass901");
		type(reg, R.id.code, server.store.code("13900000901"));
		click(reg, R.id.submit);
		waitFor(reg::isFinishing);
		assertEquals("pass901", server.store.table("users").stream()
				.filter(u -> "13900000901".equals(u.getString("mobile"))).findFirst().get().getString("pass"));
	}

	@Test
	public void modifyPasswordScreenOpens() {
		NewModifyPwdActivity a = Robolectric.buildActivity(NewModifyPwdActivity.class).setup().get();
		assertTrue(a.findViewById(R.id.bt_submit).isShown());
	}

	@Test
	public void bothRegisterScreensRefuseATakenPhoneAndAWrongCode() {
		addUser(1501, "13900001501", "pw1501");
		SHB_New_RegisterActivity reg = Robolectric.buildActivity(SHB_New_RegisterActivity.class).setup().get();
		type(reg, R.id.et_register_usernum, "13900001501");
		clickForToast(reg, R.id.bt_getcaptcha, "已发送");
		type(reg, R.id.et_register_pwd, "pass1501");
		type(reg, R.id.et_register_captcha, server.store.code("13900001501"));
		clickForToast(reg, R.id.bt_accomplish, "用户已存在");

		SHB_RegisterActivity old = Robolectric.buildActivity(SHB_RegisterActivity.class).setup().get();
		type(old, R.id.phone, "13900001502");
		clickForToast(old, R.id.send_code, "已发送");
		type(old, R.id.login_mima, "pass1502");
		type(old, R.id.remima, "pass1502");
		type(old, R.id.code, wrong(server.store.code("13900001502")));
		clickForToast(old, R.id.submit, "验证失败");
		type(old, R.id.phone, "13900001501");
		clickForToast(old, R.id.submit, "用户已存在");
		type(old, R.id.remima, "");
		clickForToast(old, R.id.submit, "确认密码不能为空");
		answered();
		assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast()); // nothing was sent
		assertEquals(1, server.store.table("users").stream().filter(u -> u.getString("mobile").startsWith("139000015")).count());
	}

	@Test
	public void resetRefusesMismatchedPasswordsBeforeAskingAndAWrongCodeAfter() {
		JSONObject u = addUser(1601, "13900001601", "old1601");
		server.store.issueCode("13900001601");
		Intent intent = new Intent().putExtra("phone", "13900001601").putExtra("code", wrong(server.store.code("13900001601")));
		SHB_ResetPWDActivity reset = Robolectric.buildActivity(SHB_ResetPWDActivity.class, intent).setup().get();
		type(reset, R.id.et_new_pwd, "new1601");
		type(reset, R.id.et_new_repwd, "new1602");
		clickForToast(reset, R.id.bt_commit, "两次输入的密码不一致");
		type(reset, R.id.et_new_repwd, "new1601");
		clickForToast(reset, R.id.bt_commit, "修改失败");
		type(reset, R.id.et_new_repwd, "");
		clickForToast(reset, R.id.bt_commit, "确认密码不能为空");
		answered();
		assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast()); // nothing was sent
		assertEquals("old1601", u.getString("pass"));
	}

	public static JSONObject addUser(long id, String phone, String pass) {
		JSONObject u = new JSONObject();
		u.put("id", id);
		u.put("mobile", phone);
		u.put("pass", pass);
		server.store.table("users").add(u);
		return u;
	}

	public static String wrong(String code) {
		return code.equals("000000") ? "111111" : "000000";
	}

	public static void clickForToast(Activity a, int id, String message) {
		int shown = ShadowToast.shownToastCount();
		click(a, id);
		waitFor(() -> ShadowToast.shownToastCount() > shown && message.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void assertToastAfterLogin(SHB_New_LoginActivity login, String phone, String pass, String message) {
		type(login, R.id.et_login_userNum, phone);
		type(login, R.id.et_register_pwd, pass);
		clickForToast(login, R.id.bt_login, message);
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		assertTrue(a.findViewById(id).performClick());
	}
}
