package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.galvenix.calllog.EncryptUtil;

import java.util.List;

/**
 * Stand-in for the app's server: the service cards and vouchers bound to a phone
 * (ServerApi.getCardByBindPerson, read by SHB_OnlinePay1.ContentCallback as "card_num,card_over_money;…"
 * of the table "cards" and "code,amount;…" of "vouchers") and
 * the payment gateways, billing stand-ins: YishiPay (ServerApi.yishiPay, read by PayHelper) and
 * the Yeepay card path (MemberApi.yeepay, its JSON DES-encrypted both ways, read by
 * PayWaySubmitActivity). Both decline unless a test's own call sets accept; an accepted payment
 * is kept in the table "payments" and settles its order (WalletRoutes.settle: YishiPay's os/oi,
 * Yeepay's tablename/orderid).
 */
public final class PayRoutes {
	/** Set only by a test's own call; false declines every gateway payment. */
	public static boolean accept = false;

	static void register(StubServer s) {
		s.route("/member/getCardByBindPerson", r -> {
			JSONObject o = new JSONObject();
			o.put("content", list(s.store.table("cards"), r.get("phone"), r.get("type"), "card_num", "card_over_money"));
			o.put("content1", list(s.store.table("vouchers"), r.get("phone"), r.get("type"), "code", "amount"));
			return o.toJSONString();
		});
		s.route("/payemotte/pay/YishiPay", r -> {
			JSONObject o = new JSONObject();
			o.put("ret", paid(s, "yishipay", r.get("os"), r.get("oi"), r.get("oc")) ? "success" : "failed");
			return o.toJSONString();
		});
		s.route("/payemotte/Yeepay/pay", r -> {
			JSONObject o = new JSONObject();
			o.put("orderid", r.get("orderid"));
			o.put("amount", r.get("amount"));
			boolean card = r.get("cardno") != null && r.get("cardno").matches("\\d{12,19}");
			o.put("accept", card && paid(s, "yeepay", r.get("tablename"), r.get("orderid"), r.get("amount")) ? 1 : 0);
			if (o.getIntValue("accept") == 0) o.put("error_msg", card ? "支付被拒绝" : "卡号错误");
			return EncryptUtil.encrypt(o.toJSONString(), EncryptUtil.key);
		});
	}

	/** "code,value;…" of the rows bound to the phone (and order type, when the row names one). */
	private static String list(List<JSONObject> rows, String phone, String type, String code, String value) {
		StringBuilder sb = new StringBuilder();
		for (JSONObject row : rows) {
			if (!String.valueOf(row.getString("phone")).equals(phone) || row.containsKey("type") && !row.getString("type").equals(type)) continue;
			sb.append(sb.length() == 0 ? "" : ";").append(row.getString(code)).append(',').append(row.getString(value));
		}
		return sb.toString();
	}

	private static boolean paid(StubServer s, String channel, String type, String order, String amount) {
		if (!accept) return false;
		JSONObject p = new JSONObject();
		p.put("channel", channel);
		p.put("order", order);
		p.put("amount", amount);
		s.store.table("payments").add(p);
		WalletRoutes.settle(s.store, type, order);
		return true;
	}
}
