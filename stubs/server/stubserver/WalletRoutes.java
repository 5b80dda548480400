package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for the app's server: wallet, bound cards, recharge, paying an order from a card (feedback's
 * reportBugCopy shares reportBug's URL, answered by PageRoutes).
 * Tables (seed.json starts "cards", "consume" and "ecoins"):
 * - cards: card_num, card_name, card_type, card_over_money (balance), overtime, card_use_time, and the owner's phone / userId.
 * - consume: a card's records for its owner's phone: card_id, order_id, cost_amonut, cost_time, order_type ("6" a recharge).
 * - ecoins: e-coin records per userId: id, serviceName, value, comments, serviceTime.
 * - payorders: what putOrder keeps, keyed by oi.
 * - recharges: rechargeByPhone's unpaid orders (id, tableName "recharge", card_num, recharge_money); the payment that settles
 *   one (its oi is the id, os "recharge": pay here or an accepted gateway payment, PayRoutes) adds recharge_money to the card
 *   and a consume row with order_type "6".
 * getCardByBindPerson1 (phoneNumber, userNum) answers "error" when no card is bound.
 * putOrder (CardPayActivity, SHB_OnlinePay1/2) keys: oi order id, os order type, cn card number, cm amount paid from that card,
 * oc amount left for online payment, pt 1 online only / 2 card and online / 3 card only; answers {"ret":"success"} or "failed".
 * pay keys oi, ot: takes cm off card cn (refused with "falied", as the app reads it, when the order or card is unknown or the
 * balance is short), records the consumption and marks the order cardPaid, and paid when oc is 0 (settle: the "orders" row
 * oi then reads paid); answers {"ret":"success"}.
 */
final class WalletRoutes {
	static void register(StubServer s) {
		Store st = s.store;
		s.route("/jsp/payorder/payList", r -> list(page(rows(st.table("consume"), "phone", r.get("phone")), r)));
		s.route("/jsp/eMoney/findEMoney.action", r -> list(page(rows(st.table("ecoins"), "userId", r.get("userId")), r)));
		s.route("/member/getCardByBindPerson1", r -> {
			List<JSONObject> cards = new ArrayList<>();
			for (JSONObject c : st.table("cards"))
				if (is(c, "phone", r.get("phoneNumber")) || is(c, "userId", r.get("userNum"))) cards.add(c);
			return cards.isEmpty() ? ret("error").toJSONString() : list(cards);
		});
		s.route("/ws/gjb/rechargeByPhone", r -> {
			JSONObject card = card(st, r.get("card_num"));
			if (card == null || !is(card, "userId", r.get("operator")) || money(r.get("recharge_money")).signum() <= 0) return ret("error").toJSONString();
			JSONObject o = new JSONObject();
			o.put("id", st.nextId());
			o.put("tableName", "recharge");
			o.put("card_num", card.getString("card_num"));
			o.put("recharge_money", r.get("recharge_money"));
			st.table("recharges").add(o);
			return ret("success").fluentPutAll(o).toJSONString();
		});
		s.route("/jsp/order/putOrder", r -> {
			if (r.get("oi") == null || "null".equals(r.get("oi"))) return ret("failed").toJSONString();
			JSONObject o = new JSONObject(new LinkedHashMap<>(r.params));
			o.remove("desString");
			st.table("payorders").removeIf(p -> is(p, "oi", r.get("oi")));
			st.table("payorders").add(o);
			return ret("success").toJSONString();
		});
		s.route("/jsp/payorder/pay", r -> {
			JSONObject o = null;
			for (JSONObject p : st.table("payorders")) if (is(p, "oi", r.get("oi"))) o = p;
			if (o == null || o.getBooleanValue("cardPaid")) return ret("falied").toJSONString();
			BigDecimal amount = money(o.getString("cm"));
			if (amount.signum() > 0) {
				JSONObject card = card(st, o.getString("cn"));
				if (card == null || money(card.getString("card_over_money")).compareTo(amount) < 0) return ret("falied").toJSONString();
				consume(st, card, o.getString("oi"), amount.negate(), o.getString("pt"));
			}
			o.put("cardPaid", true);
			o.put("paid", money(o.getString("oc")).signum() <= 0);
			if (o.getBooleanValue("paid")) settle(st, o.getString("os"), o.getString("oi"));
			return ret("success").toJSONString();
		});
	}

	/** An accepted payment of order oi of type os: its "orders" row gets client_pay "2" (paid in every order list);
	 *  a "recharge" adds its recharge_money to the card, records it (order_type "6") and leaves "recharges". */
	static void settle(Store st, String os, String oi) {
		for (JSONObject o : st.table("orders")) if (String.valueOf(o.get("sysmainid")).equals(oi)) o.put("client_pay", "2");
		if (!"recharge".equals(os)) return;
		for (JSONObject o : rows(st.table("recharges"), "id", oi)) {
			JSONObject card = card(st, o.getString("card_num"));
			consume(st, card, oi, money(o.getString("recharge_money")), "6");
			st.table("recharges").remove(o);
		}
	}

	/** Adds amount (negative for a payment) to the card's balance and records it as a consume row, newest first. */
	private static void consume(Store st, JSONObject card, String order, BigDecimal amount, String type) {
		card.put("card_over_money", money(card.getString("card_over_money")).add(amount).toPlainString());
		JSONObject c = new JSONObject();
		c.put("phone", card.getString("phone"));
		c.put("card_id", card.getString("card_num"));
		c.put("order_id", order);
		c.put("cost_amonut", amount.abs().toPlainString());
		c.put("cost_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		c.put("order_type", type);
		st.table("consume").add(0, c);
	}

	private static JSONObject ret(String ret) {
		return new JSONObject().fluentPut("ret", ret);
	}

	private static String list(List<JSONObject> rows) {
		return ret("success").fluentPut("list", new JSONArray(new ArrayList<Object>(rows))).toJSONString();
	}

	private static List<JSONObject> rows(List<JSONObject> table, String key, String value) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : table) if (is(o, key, value)) out.add(o);
		return out;
	}

	/** Page pn (from 1) of ps rows. */
	private static List<JSONObject> page(List<JSONObject> rows, Request r) {
		int pn = Integer.parseInt(r.get("pn")), ps = Integer.parseInt(r.get("ps"));
		return rows.subList(Math.min(rows.size(), (pn - 1) * ps), Math.min(rows.size(), pn * ps));
	}

	private static boolean is(JSONObject o, String key, String value) {
		return value != null && value.equals(o.getString(key));
	}

	private static JSONObject card(Store st, String num) {
		for (JSONObject c : st.table("cards")) if (is(c, "card_num", num)) return c;
		return null;
	}

	private static BigDecimal money(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (RuntimeException e) {
			return BigDecimal.ZERO;
		}
	}
}
