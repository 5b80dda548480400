package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's server: daily sign-in (ServerApi.sign / signHistory, read by
 * SignInRequestCallback and SignInHistoryCallback); rows of table "signs" are {member_id, create_time}.
 * News (MemberApi.getNewsList): a page of seed.json's "news" in NewsItem's keys (city the headline,
 * keywords the body, content the text to share); their thumbnails are served as the placeholder
 * picture. Feedback: ServerApi.reportBug (multipart, photo in uploadName; read by NewFeedbackCallback) and the older screen's MemberApi.incomeHelp; both kept in
 * table "feedback", text required. Price pages (ServerApi.getJzPrice, read by PriceWebCallback): the
 * URL of seed.json's prices.pages entry for servicetype and city, each page served from the city's
 * hourly price; and the agreement page that SHB_WebActivity shows.
 */
final class PageRoutes {
	static void register(StubServer s) {
		List<JSONObject> signs = s.store.table("signs");
		s.route("/jsp/usersign/sign.htm", r -> {
			String member = r.get("member_id"), now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			if (member == null || member.isEmpty() || "0".equals(member)) return ret("faild").toJSONString();
			for (JSONObject row : signs)
				if (member.equals(row.getString("member_id")) && row.getString("create_time").startsWith(now.substring(0, 10))) return ret("already").toJSONString();
			signs.add(new JSONObject().fluentPut("member_id", member).fluentPut("create_time", now));
			return ret("success").toJSONString();
		});
		s.route("/jsp/usersign/signHistory.htm", r -> {
			JSONArray list = new JSONArray();
			for (JSONObject row : signs)
				if (row.getString("member_id").equals(r.get("member_id")) && row.getString("create_time").startsWith(r.get("month") + "-")) list.add(row);
			return ret("本月已签到" + list.size() + "天").fluentPut("list", list).toJSONString();
		});
		for (JSONObject n : s.store.table("news")) s.pictures(n.getString("thumbnail"));
		s.route("/c/jzbreacher/getnews", r -> {
			List<JSONObject> news = s.store.table("news");
			int row = Integer.parseInt(r.get("pagerow")), from = Math.min(news.size(), (Integer.parseInt(r.get("currentpage")) - 1) * row);
			JSONArray page = new JSONArray();
			for (JSONObject n : news.subList(from, Math.min(news.size(), from + row)))
				page.add(new JSONObject().fluentPut("city", n.get("title")).fluentPut("keywords", n.get("content"))
						.fluentPut("content", n.get("title") + "：" + n.get("summary")).fluentPut("thumbnail", n.get("thumbnail")).fluentPut("createTime", n.get("createtime")));
			return page.toJSONString();
		});
		s.route("/bughelp/bug_saveBug.htm", r -> feedback(s, r, r.get("description"), r.files.get("uploadName")) ? "{\"result\":\"success\"}" : "{\"result\":\"error\"}");
		s.route("members.example/ws/income/help/centrerService", r -> ret(feedback(s, r, r.get("describe"), null) ? "success" : "error").toJSONString());
		JSONObject prices = s.store.seed.getJSONObject("prices");
		s.route("/jsp/driverPriceAction/getJzPrice.action", r -> {
			for (JSONObject p : prices.getJSONArray("pages").toJavaList(JSONObject.class))
				if (p.getString("servicetype").equals(r.get("servicetype")) && p.getString("city").equals(r.get("city")))
					return ret("success").fluentPut("content", p.get("content")).toJSONString();
			return ret("failed").toJSONString();
		});
		for (JSONObject p : prices.getJSONArray("pages").toJavaList(JSONObject.class))
			s.route(java.net.URI.create(p.getString("content")).getPath(), r -> {
				String price = "";
				for (JSONObject h : prices.getJSONArray("hourly").toJavaList(JSONObject.class))
					if (h.getString("city").equals(p.getString("city"))) price = h.getString("price");
				return page(p.getString("city") + "收费标准", "每小时" + price + "元，不足一小时按一小时计。");
			});
		s.route("agreement.example/sh/xieye.html", r -> page("用户使用协议", "使用本软件即表示您同意遵守本协议的各项条款。"));
	}

	private static String page(String title, String text) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
	}

	private static boolean feedback(StubServer s, Request r, String text, byte[] photo) {
		if (text == null || text.trim().isEmpty()) return false;
		s.store.table("feedback").add(new JSONObject().fluentPutAll(r.params).fluentPut("text", text).fluentPut("photo", photo));
		return true;
	}

	private static JSONObject ret(String value) {
		return new JSONObject().fluentPut("ret", value);
	}
}
