package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's server: driver hire. getPersonList lists seed drivers of the city within
 * RADIUS_KM of the caller (lt/ln and the drivers' la/ln are degrees x 100000), nearest first, with
 * distance "dd" (km) and arrival time "tm" (minutes); queryOrderShow pages through the "ordershows"
 * rows of one driver (uid), or of the order or member that its type names (ShowRoutes.key); savecall stores a dialled call in "calls" (code 1, or 2 if that call is
 * stored already, 0 if a field is missing); callFeedback stores the outcome chosen after a call in
 * "callfeedback". A driver's ratings (getServiceEvaluate) are RatingRoutes'. Each seed driver's
 * photo is served as the placeholder picture, also at the full-size address the photo viewer asks
 * for (PersonnelInfoActivity: "head" made "body", "_" dropped).
 */
final class DriverRoutes {
	static final double RADIUS_KM = 10;

	static void register(StubServer s) {
		for (JSONObject d : s.store.table("drivers")) s.pictures(d.getString("photo") + "," + d.getString("photo").replace("head", "body").replace("_", ""));
		s.route("/jsp/person/getList", r -> {
			double lat = Long.parseLong(r.get("lt")) / 100000.0, lng = Long.parseLong(r.get("ln")) / 100000.0;
			List<JSONObject> near = new ArrayList<>();
			for (JSONObject d : s.store.table("drivers")) {
				double km = km(lat, lng, d.getLongValue("la") / 100000.0, d.getLongValue("ln") / 100000.0);
				if (km > RADIUS_KM || !d.getString("city").equals(r.get("c"))) continue;
				JSONObject o = (JSONObject) d.clone();
				o.put("dd", String.format(Locale.ROOT, "%.2f", km));
				o.put("tm", String.valueOf(5 + Math.round(km * 2)));
				near.add(o);
			}
			near.sort(Comparator.comparingDouble(o -> o.getDoubleValue("dd")));
			return list(page(near, r.get("cp"), r.get("pn")));
		});
		s.route("/jsp/orderShowAction/queryOrderShow.action",
				r -> list(page(rows(s, "ordershows", ShowRoutes.key(r.get("type")), r.get("uid")), r.get("pn"), r.get("ps"))));
		s.route("service.example/c/general/savecall", r -> {
			if (r.get("id") == null || r.get("telephone") == null || r.get("calltime") == null) return "{\"code\":\"0\"}";
			for (JSONObject c : s.store.table("calls")) {
				if (c.getString("id").equals(r.get("id")) && c.getString("calltime").equals(r.get("calltime"))) return "{\"code\":\"2\"}";
			}
			s.store.table("calls").add(new JSONObject(new java.util.LinkedHashMap<>(r.params)));
			return "{\"code\":\"1\"}";
		});
		s.route("/sms/callFeedback", r -> {
			s.store.table("callfeedback").add(new JSONObject(new java.util.LinkedHashMap<>(r.params)));
			return "{\"ret\":\"success\"}";
		});
	}

	private static List<JSONObject> rows(StubServer s, String table, String key, String value) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : s.store.table(table)) {
			if (String.valueOf(o.get(key)).equals(value)) out.add(o);
		}
		return out;
	}

	/** Page pn (from 1) of ps rows. */
	private static List<JSONObject> page(List<JSONObject> rows, String pn, String ps) {
		int size = Integer.parseInt(ps), from = Math.min(rows.size(), (Integer.parseInt(pn) - 1) * size);
		return rows.subList(from, Math.min(rows.size(), from + size));
	}

	private static String list(List<JSONObject> rows) {
		JSONObject o = new JSONObject();
		o.put("ret", "success");
		o.put("list", new JSONArray(new ArrayList<Object>(rows)));
		return o.toJSONString();
	}

	private static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}
}
