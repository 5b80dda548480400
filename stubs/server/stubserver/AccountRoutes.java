package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Stand-in for the app's server: member accounts of both parts (ServerApi sendMessage, register,
 * login, verifyUpUserPass, upKxjtNameById, updatePhoto; MemberApi loginMember, registerMember,
 * sendVerifyCode, changePassword), all on the one user store. updatePhoto keeps the upload in
 * "photos", sets the user's logo_path and serves the upload at each address the app reads the
 * avatar from: <host>/<logo_path> under img, manager, admin and server.example, <host>/<id> under
 * app and images.example.
 */
final class AccountRoutes {
	// users row (MemberParser's keys): id, mobile, pass, mname, loginName, rank, logo_path, others_phone, car_number
	static void register(StubServer s) {
		List<JSONObject> users = s.store.table("users");
		s.route("/jsp/sendMsg/senMsg", r -> sendCode(s, r.get("mobile")));
		s.route("/ws/member/login/verify/", r -> sendCode(s, r.get("mobile")));
		s.route("/ws/member/sendVerifyCode/", r -> sendCode(s, r.get("uid")));
		s.route("/jsp/member/regsit", r -> ret(empty(r.get("ph")) ? "nullph" : user(s, r.get("ph")) != null ? "existph"
				: !codeOk(s, r.get("ph"), r.get("cd")) ? "errorcd" : add(s, r.get("ph"), r.get("pd"))));
		s.route("/ws/member/login/regist/", r -> ret(empty(r.get("nm")) || empty(r.get("pwd")) ? "failed"
				: user(s, r.get("nm")) != null ? "dup" : !codeOk(s, r.get("nm"), r.get("code")) ? "failedVerify" : add(s, r.get("nm"), r.get("pwd"))));
		s.route("/member/memberLogin", r -> {
			JSONObject u = user(s, r.get("phone"));
			if (u == null) return ret("inexistencePhone");
			if (empty(r.get("pass")) || !r.get("pass").equals(u.getString("pass"))) return ret("errorPassWord");
			JSONObject o = new JSONObject();
			o.put("ret", "success");
			o.put("map", u);
			return o.toJSONString();
		});
		s.route("/member/verificUpUserPass", r -> ret(!codeOk(s, r.get("phone"), r.get("verific")) ? "failed is error"
				: setPass(user(s, r.get("phone")), r.get("pass"))));
		s.route("/ws/member/changepwdwithverify/", r -> ret(!codeOk(s, r.get("uid"), r.get("code")) ? "failed"
				: setPass(user(s, r.get("uid")), r.get("pwd")).equals("success") ? "success" : "failed"));
		s.route("/member/upKxjtNameById", r -> {
			JSONObject u = byId(users, r.get("id"));
			if (u == null) return ret("error");
			if (r.get("name") != null) u.put("mname", r.get("name"));
			if (r.get("others_phone") != null) u.put("others_phone", r.get("others_phone"));
			if (r.get("car_number") != null) u.put("car_number", r.get("car_number"));
			return ret("success");
		});
		s.route("/jsp/upload/updatePhoto.htm", r -> {
			JSONObject u = byId(users, r.get("id"));
			byte[] image = r.files.get("image");
			if (u == null || image == null || image.length == 0) return ret("failed");
			JSONObject photo = new JSONObject();
			photo.put("user", u.get("id"));
			photo.put("name", r.get("imagename"));
			photo.put("data", image);
			s.store.table("photos").add(photo);
			u.put("logo_path", "head/" + u.get("id") + "/" + r.get("imagename"));
			for (String h : new String[] {"img", "manager", "admin", "server"}) s.files.put(h + ".example/" + u.get("logo_path"), image);
			for (String h : new String[] {"app", "images"}) s.files.put(h + ".example/" + u.get("id"), image);
			JSONObject o = new JSONObject();
			o.put("ret", "success");
			o.put("content", u.get("logo_path"));
			return o.toJSONString();
		});
	}

	static JSONObject user(StubServer s, String phone) {
		for (JSONObject u : s.store.table("users")) {
			if (u.getString("mobile").equals(phone)) return u;
		}
		return null;
	}

	static JSONObject byId(List<JSONObject> users, String id) {
		for (JSONObject u : users) {
			if (String.valueOf(u.get("id")).equals(id)) return u;
		}
		return null;
	}

	private static String sendCode(StubServer s, String phone) {
		if (empty(phone)) return ret("failed");
		s.store.issueCode(phone);
		return ret("success");
	}

	private static boolean codeOk(StubServer s, String phone, String code) {
		return !empty(code) && code.equals(s.store.code(phone));
	}

	private static String add(StubServer s, String phone, String pass) {
		JSONObject u = new JSONObject();
		u.put("id", s.store.nextId());
		u.put("mobile", phone);
		u.put("loginName", phone);
		u.put("pass", pass);
		u.put("mname", "");
		u.put("rank", 0);
		s.store.table("users").add(u);
		return "success";
	}

	private static String setPass(JSONObject u, String pass) {
		if (u == null || empty(pass)) return "error";
		u.put("pass", pass);
		return "success";
	}

	private static boolean empty(String v) {
		return v == null || v.isEmpty();
	}

	private static String ret(String ret) {
		return "{\"ret\":\"" + ret + "\"}";
	}
}
