package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's server: photo posts of orders and albums. saveOrderShowPhoto (both paths)
 * keeps each uploaded filePic[i] of order "id", serves it back at http://files.example/ordershow/…
 * (the host CommonUtil.splitToUrlList puts before a stored path) and answers the stored paths;
 * saveOrderShow (both paths) makes a post of order oid from its uploads ("exist" if the order has
 * one, "failed" if none was uploaded), with the poster's (user uid's) name as "email", and marks the order's showflag; listOrderShows (as
 * DriverRoutes' queryOrderShow) pages the posts of an order (type 3), a driver (1) or a member;
 * getalbum lists the album paths of the shop whose member_id is personalid. The seed posts' photos
 * and the seed shops' album paths, under both hosts the album screens put before them
 * (photos.example, images.example), are served as the placeholder picture.
 */
final class ShowRoutes {
	static void register(StubServer s) {
		for (JSONObject show : s.store.table("ordershows")) s.pictures(show.getString("url"));
		for (JSONObject shop : s.store.table("shops"))
			for (String p : shop.getString("photo_path").split(","))
				s.pictures("http://photos.example/" + shop.getString("album_temp") + p + ",http://images.example/" + shop.getString("album_temp") + p);
		Route upload = r -> {
			List<String> paths = new ArrayList<>();
			for (byte[] data : r.files.values()) {
				String path = "ordershow/" + r.get("id") + "_" + s.store.nextId() + ".jpg";
				s.files.put("files.example/" + path, data);
				JSONObject row = new JSONObject();
				row.put("oid", r.get("id"));
				row.put("path", path);
				s.store.table("showphotos").add(row);
				paths.add(path);
			}
			return paths.isEmpty() ? null : String.join(",", paths);
		};
		s.route("/jsp/orderShowAction/saveOrderShowPhoto.action", r -> {
			String url = upload.answer(r);
			return url == null ? "{\"ret\":\"failed\"}" : "{\"ret\":\"success\",\"url\":\"" + url + "\"}";
		});
		s.route("service.example/c/shb/saveOrderShowPhoto", r -> {
			String url = upload.answer(r);
			return url == null ? "{\"code\":\"0\"}" : "{\"code\":\"1\",\"url\":\"" + url + "\"}";
		});
		Route save = r -> {
			String oid = r.get("oid");
			if (!rows(s, "ordershows", "3", oid).isEmpty()) return "{\"ret\":\"exist\"}";
			List<String> paths = new ArrayList<>();
			for (JSONObject p : rows(s, "showphotos", "3", oid)) paths.add(p.getString("path"));
			if (paths.isEmpty()) return "{\"ret\":\"failed\"}";
			JSONObject show = new JSONObject();
			long id = s.store.nextId();
			show.put("id", id);
			show.put("oid", oid);
			show.put("uid", r.get("serviceIds"));
			show.put("userid", r.get("uid"));
			JSONObject poster = AccountRoutes.byId(s.store.table("users"), r.get("uid")); // its name, as NoticeParser reads it: mname, else the mobile
			if (poster != null) show.put("email", String.valueOf(poster.getOrDefault("mname", "")).isEmpty() ? poster.get("mobile") : poster.get("mname"));
			for (String k : new String[] {"title", "content", "serviceName", "orderFlag"}) show.put(k, r.get(k));
			show.put("url", String.join(",", paths));
			show.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			s.store.table("ordershows").add(show);
			for (JSONObject o : s.store.table("orders")) {
				if (String.valueOf(o.get("sysmainid")).equals(oid)) o.put("showflag", 1);
			}
			return "{\"ret\":\"success\",\"id\":" + id + "}";
		};
		s.route("/jsp/orderShowAction/orderShowSave.action", save);
		s.route("members.example/ws/member/ordershow/", save);
		Route list = r -> {
			List<JSONObject> all = rows(s, "ordershows", r.get("type"), r.get("uid"));
			int ps = Integer.parseInt(r.get("ps")), from = Math.min(all.size(), (Integer.parseInt(r.get("pn")) - 1) * ps);
			JSONObject answer = new JSONObject();
			answer.put("ret", from < all.size() ? "success" : "failed");
			answer.put("list", new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + ps)))));
			return answer.toJSONString();
		};
		s.route("members.example/ws/member/ordershow/list", list);
		s.route("service.example/c/jzbministry/getalbum", r -> {
			JSONArray paths = new JSONArray();
			for (JSONObject shop : s.store.table("shops")) {
				if (!shop.getString("member_id").equals(r.get("personalid"))) continue;
				for (String p : shop.getString("photo_path").split(",")) {
					if (!p.isEmpty()) paths.add(new JSONObject().fluentPut("path", shop.getString("album_temp") + p));
				}
			}
			return paths.toJSONString();
		});
	}

	/** The key of a post row that a query type names: an order's (3: oid), a driver's (1: uid) or a member's (userid). */
	static String key(String type) {
		return "3".equals(type) ? "oid" : "1".equals(type) ? "uid" : "userid";
	}

	private static List<JSONObject> rows(StubServer s, String table, String type, String value) {
		String key = key(type);
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : s.store.table(table)) {
			if (String.valueOf(o.get(key)).equals(value)) out.add(o);
		}
		return out;
	}
}
