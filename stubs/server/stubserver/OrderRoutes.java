package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the app's server: driver hire orders and prices. saveOrder_d puts an order with a free
 * driver of the city in "orders"; getCurrentOrder answers the user's latest open driver order as
 * TripParser reads it (BookingRoutes' findList and cancleOrder list and cancel them), small_photo
 * being the driver photo's path, which OrderHandler puts after http://media.example/ and which is
 * served there as the placeholder picture; getDjPrice
 * answers seed.json's driving price of the city as DrivingCharges reads it.
 */
final class OrderRoutes {
	// "orders" rows carry OrderListParser's keys (sysmainid id, sysbusmain type, memberid owner, clientphone, createdate, dealstatus 2=cancelled, client_pay ("2" once paid: WalletRoutes.settle), actualmoney, reporttype, peo* driver) + ad/count/ct
	static void register(StubServer s) {
		for (JSONObject d : s.store.table("drivers")) s.pictures("http://media.example/" + photoPath(d));
		s.route("/jsp/order_f/saveOrder_d", r -> {
			JSONObject o = new JSONObject(), driver = null;
			o.put("memberid", r.get("kd"));
			for (JSONObject u : s.store.table("users")) {
				if (r.get("ph").equals(u.getString("mobile"))) o.put("memberid", u.getString("id"));
			}
			for (JSONObject d : s.store.table("drivers")) {
				if ("0".equals(d.getString("status")) && (driver == null || d.getString("city").equals(r.get("ct")) && !driver.getString("city").equals(r.get("ct")))) driver = d;
			}
			o.put("sysmainid", s.store.nextId());
			o.put("sysbusmain", "edj_service");
			o.put("clientphone", r.get("ph"));
			o.put("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			o.put("dealstatus", 0);
			o.put("client_pay", "");
			o.put("actualmoney", "");
			o.put("reporttype", "代驾服务收入");
			o.put("peoid", driver == null ? 0 : driver.getLong("id"));
			o.put("peoname", driver == null ? "" : driver.getString("name"));
			o.put("peomobile", driver == null ? "" : driver.getString("ph"));
			for (String k : new String[] {"ad", "count", "ct"}) o.put(k, r.get(k));
			s.store.table("orders").add(o);
			return "{\"ret\":\"success\"}";
		});
		s.route("/jsp/order_f/getCurrentOrder", r -> {
			JSONObject answer = new JSONObject(), current = null;
			for (JSONObject o : s.store.table("orders")) {
				boolean mine = String.valueOf(o.get("memberid")).equals(r.get("cId")) || String.valueOf(o.get("clientphone")).equals(r.get("cm"));
				if (mine && "edj_service".equals(o.get("sysbusmain")) && o.getIntValue("dealstatus") != 2 && o.getString("client_pay").isEmpty()) current = o;
			}
			answer.put("ret", "success");
			answer.put("list", new JSONObject[0]);
			for (JSONObject d : s.store.table("drivers")) {
				if (current == null || d.getLongValue("id") != current.getLongValue("peoid")) continue;
				JSONObject t = new JSONObject();
				t.put("id", d.get("id"));
				t.put("driver_name", d.get("name"));
				t.put("mobile", d.get("ph"));
				t.put("small_photo", photoPath(d));
				t.put("latitude", d.get("la"));
				t.put("longitude", d.get("ln"));
				t.put("create_time", current.get("createdate"));
				t.put("order_id", current.get("sysmainid"));
				answer.put("list", new JSONObject[] {t});
			}
			return answer.toJSONString();
		});
		s.route("/jsp/driverPriceAction/getDjPrice.action", r -> {
			for (Object p : s.store.seed.getJSONObject("prices").getJSONArray("driving")) {
				if (((JSONObject) p).getString("city").equals(r.get("city"))) return ((JSONObject) p).toJSONString();
			}
			return "{}";
		});
	}

	/** The driver photo's address without "http://host/". */
	private static String photoPath(JSONObject driver) {
		return driver.getString("photo").replaceFirst("^http://[^/]*/", "");
	}
}
