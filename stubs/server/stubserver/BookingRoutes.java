package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's server: home-services bookings and orders (AccountRoutes issues the SMS code);
 * saveOrder keeps a booking or a worker sign-up (cn1 "招工") in "bookings" when ic is the code sent to
 * ct; getPriceByCity answers seed.json's hourly price; saveOrder_f puts a quick order in "orders";
 * findList pages the user's orders (the OrderListParser keys) and cancleOrder sets dealstatus 2.
 */
final class BookingRoutes {
	static void register(StubServer s) {
		s.route("/jsp/order/saveOrder", r -> {
			String code = s.store.code(r.get("ct"));
			if (code == null || !code.equals(r.get("ic"))) return "{\"ret\":\"errorcd\"}";
			JSONObject row = new JSONObject();
			row.putAll(r.params);
			row.remove("desString");
			row.put("id", s.store.nextId());
			s.store.table("bookings").add(row);
			return "{\"ret\":\"success\"}";
		});
		s.route("/jsp/order_f/getPriceByCity", r -> {
			for (Object o : s.store.seed.getJSONObject("prices").getJSONArray("hourly")) {
				JSONObject p = (JSONObject) o;
				if (p.getString("city").equals(r.get("ct"))) return "{\"ret\":\"success\",\"obj\":\"" + p.getString("price") + "\"}";
			}
			return "{\"ret\":\"failed\"}";
		});
		s.route("/jsp/order_f/saveOrder_f", r -> {
			String member = r.get("kd");
			for (JSONObject u : s.store.table("users")) {
				if (String.valueOf(r.get("ph")).equals(u.getString("mobile"))) member = u.getString("id");
			}
			long id = s.store.nextId();
			JSONObject o = new JSONObject();
			o.put("memberid", member);
			o.put("sysmainid", id);
			o.put("sysbusmain", "order_f");
			o.put("actualmoney", r.get("pr"));
			o.put("reporttype", "小时工收入");
			o.put("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			o.put("dealstatus", 0);
			o.put("client_pay", "0");
			o.put("clientphone", r.get("ph"));
			o.put("peoname", "");
			for (String k : new String[] {"ad", "st", "ct"}) o.put(k, r.get(k));
			s.store.table("orders").add(o);
			return "{\"ret\":\"success\",\"map\":{\"id\":\"" + id + "\",\"cn\":\"\",\"tp\":\"1115\",\"tn\":\"小时工\"}}";
		});
		s.route("/jsp/order/findList", r -> {
			int pn = Integer.parseInt(r.get("pn")), ps = Integer.parseInt(r.get("ps"));
			List<JSONObject> mine = s.store.table("orders").stream()
					.filter(o -> String.valueOf(o.get("memberid")).equals(r.get("id")))
					.skip((long) (pn - 1) * ps).limit(ps).collect(Collectors.toList());
			JSONObject answer = new JSONObject();
			answer.put("ret", mine.isEmpty() ? "failed" : "success");
			answer.put("list", mine);
			return answer.toJSONString();
		});
		s.route("/jsp/order/cancleOrder", r -> {
			for (JSONObject o : s.store.table("orders")) {
				if (String.valueOf(o.get("sysmainid")).equals(r.get("id")) && o.getIntValue("dealstatus") != 2) {
					o.put("dealstatus", 2);
					return "{\"ret\":\"success\"}";
				}
			}
			return "{\"ret\":\"failed\"}";
		});
	}
}
