package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for the app's server: ratings of orders and of the people who served them. Each rating is a
 * row of "evaluations" with ServiceRemarkParser's keys (id, target_id, target_name, target_type,
 * order_id, order_flag, customer_id, remark 3 good/2 normal/1 bad, content, create_time, and from the
 * detailed form service_level, response, manner). commentByClient (desString, JSON answer) and
 * MemberApi saveComment (camel-case keys, plain-text answer) store one per order (else "dup", or
 * "parmerr" without order, stars or text), set the order's hremarkflag to 1 in "orders", which
 * findList answers, and take the order's memberid as customer_id and its reporttype less "收入" as order_type; evaluateDetail and saveCommentV2 answer the order's rating; listComments
 * (customer_id = id) and listMemberServiceComments (target_id = id) page them in HomeRemarkParser's
 * camel-case keys; listServiceComments and getServiceEvaluate page a target's ratings, of one remark
 * when type is not 0.
 */
final class RatingRoutes {
	private static final String[][] CAMEL = {{"target_id", "targetId"}, {"target_name", "targetName"}, {"target_type", "targetType"},
			{"order_id", "orderId"}, {"order_flag", "orderFlag"}, {"customer_id", "customerId"}, {"service_level", "serviceLevel"},
			{"create_time", "createTime"}, {"order_type", "orderType"}, {"remark", "remark"}, {"content", "content"}, {"response", "response"}, {"manner", "manner"}, {"id", "id"}};

	static void register(StubServer s) {
		s.route("/jsp/commitComment/comment_commentByClient.htm", r -> "{\"ret\":\"" + save(s, r.params, false) + "\"}");
		s.route("/ws/member/comment/", r -> save(s, r.params, true));
		s.route("/comm/evaluateDetail", r -> {
			JSONObject e = find(s, r.get("orId"));
			return e == null ? "{\"ret\":\"failed\"}" : new JSONObject().fluentPut("ret", "success").fluentPut("map", e).toJSONString();
		});
		s.route("/ws/member/comment/v2", r -> {
			JSONObject e = find(s, r.get("oId"));
			return e == null ? "{}" : e.toJSONString();
		});
		s.route("/ws/member/comments/list/", r -> camel("homeRemark", page(s, r, e -> r.get("id").equals(e.getString("customer_id")))));
		s.route("/ws/member/comments/listFromService/", r -> camel("homeRemarkByService", page(s, r, e -> r.get("id").equals(e.getString("target_id")))));
		s.route("/ws/service/comments/listFromService/", r -> list(page(s, r, of(r.get("id"), r.get("type")))));
		s.route("/jsp/evaluate1/serviceGetEvaluate.action", r -> list(page(s, r, of(r.get("id"), r.get("ty")))));
	}

	/** Keeps a rating from the form's parameters (camel-case names when camel) and flags its order rated. */
	private static String save(StubServer s, java.util.Map<String, String> p, boolean camel) {
		JSONObject e = new JSONObject();
		for (String[] k : CAMEL) {
			String v = p.get(camel ? k[1] : k[0]);
			if (v == null && camel) v = p.get(k[1] + "s"); // targetIds, targetNames
			if (v != null) e.put(k[0], v);
		}
		if (isEmpty(e.getString("order_id")) || isEmpty(e.getString("remark")) || isEmpty(e.getString("content"))) return "parmerr";
		if (find(s, e.getString("order_id")) != null) return "dup";
		e.put("id", s.store.nextId());
		e.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		s.store.table("evaluations").add(e);
		for (JSONObject o : s.store.table("orders")) {
			if (e.getString("order_id").equals(String.valueOf(o.get("sysmainid")))) {
				o.put("hremarkflag", 1);
				e.put("customer_id", o.getString("memberid")); // the app sends clientid, which "orders" rows don't keep
				e.put("order_type", String.valueOf(o.getOrDefault("reporttype", "")).replace("收入", "")); // the service, as the order lists show it
			}
		}
		return "success";
	}

	private static JSONObject find(StubServer s, String orderId) {
		for (JSONObject e : s.store.table("evaluations")) {
			if (e.getString("order_id").equals(orderId)) return e;
		}
		return null;
	}

	/** Ratings of target id, of one remark unless type is 0 or absent. */
	private static Predicate<JSONObject> of(String id, String type) {
		return e -> id.equals(e.getString("target_id")) && (type == null || "0".equals(type) || type.equals(e.getString("remark")));
	}

	/** Page pn (from 1) of ps rows, newest first. */
	private static List<JSONObject> page(StubServer s, Request r, Predicate<JSONObject> which) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject e : s.store.table("evaluations")) {
			if (which.test(e)) rows.add(0, e);
		}
		int size = Integer.parseInt(r.get("ps")), from = Math.min(rows.size(), (Integer.parseInt(r.get("pn")) - 1) * size);
		return rows.subList(from, Math.min(rows.size(), from + size));
	}

	private static String list(List<JSONObject> rows) {
		return new JSONObject().fluentPut("ret", "success").fluentPut("list", new JSONArray(new ArrayList<>(rows))).toJSONString();
	}

	private static String camel(String key, List<JSONObject> rows) {
		JSONArray a = new JSONArray();
		for (JSONObject e : rows) {
			JSONObject c = new JSONObject();
			for (String[] k : CAMEL) c.put(k[1], e.get(k[0]));
			a.add(c);
		}
		return new JSONObject().fluentPut(key, a).toJSONString();
	}

	private static boolean isEmpty(String v) {
		return v == null || v.isEmpty();
	}
}
