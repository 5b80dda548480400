package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvenix.calllog.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's server: the home's badge (ServerApi.unRemark, read by NewHomeActivity's
 * userDataCallback): paynum is the count of the user's orders (memberid = id) not cancelled
 * (dealstatus 2) that are unpaid (client_pay empty or "0") or not yet rated (hremarkflag not 1).
 * The business hall (ServerApi.getStoresList, read by CorpInfo.parseCompanies): seed shops whose
 * "type" list holds the type, within 50 km of lat/lng, nearest first, page cp of pn rows. Each seed
 * shop's logo and album photos are served as the placeholder picture at the addresses CorpInfo
 * builds from logo_temp, album_temp, photo_path and member_id.
 */
final class HomeRoutes {
	static void register(StubServer s) {
		for (JSONObject shop : s.store.table("shops")) {
			String id = shop.getString("member_id");
			s.pictures("http://www.service.example/" + CommonUtil.buildPath(Long.parseLong(id), shop.getString("logo_temp")) + "/logo.jpg");
			for (String p : shop.getString("photo_path").split(",")) s.pictures("http://www.service.example/" + shop.getString("album_temp") + id + "/" + p);
		}
		s.route("/jsp/order/unRemark", r -> {
			int n = 0;
			for (JSONObject o : s.store.table("orders"))
				if (String.valueOf(o.get("memberid")).equals(r.get("id")) && o.getIntValue("dealstatus") != 2
						&& (Arrays.asList(null, "", "0").contains(o.getString("client_pay")) || o.getIntValue("hremarkflag") != 1)) n++;
			return new JSONObject().fluentPut("success", "true").fluentPut("result", "success").fluentPut("paynum", n).toJSONString();
		});
		s.route("/group/getStoresList", r -> {
			double lat = Double.parseDouble(r.get("lat")), lng = Double.parseDouble(r.get("lng"));
			List<JSONObject> near = new ArrayList<>();
			for (JSONObject shop : s.store.table("shops"))
				if (Arrays.asList(String.valueOf(shop.get("type")).split(",")).contains(r.get("type")) && km(shop, lat, lng) <= 50) near.add(shop);
			near.sort(Comparator.comparingDouble(shop -> km(shop, lat, lng)));
			int pn = Integer.parseInt(r.get("pn")), from = Math.min(near.size(), (Integer.parseInt(r.get("cp")) - 1) * pn);
			return new JSONObject().fluentPut("ret", "success").fluentPut("list", new JSONArray(new ArrayList<>(near.subList(from, Math.min(near.size(), from + pn))))).toJSONString();
		});
	}

	/** Distance in km between a shop (x longitude, y latitude) and a point. */
	private static double km(JSONObject shop, double lat, double lng) {
		double dy = Math.toRadians(shop.getDoubleValue("y") - lat), dx = Math.toRadians(shop.getDoubleValue("x") - lng) * Math.cos(Math.toRadians(lat));
		return 6371 * Math.sqrt(dx * dx + dy * dy);
	}
}
