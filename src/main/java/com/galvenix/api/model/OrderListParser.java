/*
 * Parses an order-list response into ShopDetail entries, each also carrying one MessageEnvelope
 * from PeopleParser in its items. Only a "ret" of "success" with a non-empty "list" is parsed; any
 * other response gives an empty list. "list" is read as an array of order objects or else as one
 * order object. Both branches apply the same field mapping and the same title rule.
 */
package com.galvenix.api.model;

import com.galvenix.api.ShopDetail;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DateStringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListParser {
	public static ArrayList parseOrderList(String json) throws JSONException {
		ArrayList list = new ArrayList();
		JSONArray array = null;
		JSONObject object = null;
		if (CommonUtil.isEmpty(json)) {
			return list;
		} else {
			object = new JSONObject(json);
			String retStr = object.optString("ret");
			String valueStr = object.optString("list");
			if ("success".equals(retStr) && !CommonUtil.isEmpty(valueStr)) {
				array = object.optJSONArray("list");
			}else{
				return list;
			}
		}

		// Array entries that are not JSON objects are skipped: optJSONObject returns null for them
		// and no ShopDetail is added.
		if (array != null) {
			int Size = array.length();
			for (int i = 0; i < Size; ++i) {
				ShopDetail shop = new ShopDetail();
				JSONObject json2 = array.optJSONObject(i);
				if(json2 !=null){
				shop.setShopName(CommonUtil.optString(json2, "actualmoney"));
				shop.setShopAddress(CommonUtil.optString(json2, "businesstype"));
				shop.setTag(CommonUtil.optString(json2, "class_shore"));
				shop.setStartTime(CommonUtil.optLong(json2, "clientid"));
				String createDate = CommonUtil.optString(json2, "createdate");
				// createdate is formatted by DateStringUtil only when present; otherwise the email
				// field gets the empty string.
				if (!CommonUtil.isEmpty(createDate)) {
					shop.setEmail(DateStringUtil.formatDate(CommonUtil.optString(json2, "createdate")));
				} else {
					shop.setEmail("");
				}
				shop.setLevel(CommonUtil.optInt(json2, "dealstatus"));
				shop.setPhone(CommonUtil.optString(json2, "clientphone"));
				shop.setScore(CommonUtil.optInt(json2, "flag"));
				shop.setTotal(CommonUtil.optInt(json2, "showflag"));
				shop.setNote(CommonUtil.optString(json2, "incomeTotal"));
				shop.setSummary(CommonUtil.optString(json2, "sysbusmain"));
				shop.setCreateTime(CommonUtil.optLong(json2, "sysmainid"));
				shop.setCategory(CommonUtil.optString(json2, "driverfee"));
				// The title first takes hdeb, and the payment check below may replace it with "1".
				shop.setTitle(CommonUtil.optString(json2, "hdeb"));
				shop.setUuid(CommonUtil.optString(json2, "client_pay"));
				// actualmoney may carry the prefix 交费:, in which case only the text after the last
				// colon is kept, e.g. "交费:250" becomes "250".
				String str=CommonUtil.optString(json2, "actualmoney");
				if(!CommonUtil.isEmpty(str) && str.contains("交费:")){
					str=str.substring(str.lastIndexOf(":")+1, str.length());
				}
				// The title becomes "1" when the amount is empty, below 100, or at least 100 with
				// sysbusmain equal to "shop_order". For example, "250" with any other sysbusmain
				// keeps hdeb. Float.valueOf throws NumberFormatException on text that is not a
				// number, and that exception leaves this method.
				if(!CommonUtil.isEmpty(str)){
					float payMoney=Float.valueOf(str);
					if(payMoney<100){
						shop.setTitle("1");
					}else{
						if(CommonUtil.optString(json2, "sysbusmain").equals("shop_order")){
							shop.setTitle("1");
						}
					}
				}else{
					shop.setTitle("1");
				}
				// When reporttype is present, it becomes the logo with every occurrence of 收入
				// removed.
				if(!CommonUtil.isEmpty(CommonUtil.optString(json2, "reporttype"))){
					shop.setLogo(CommonUtil.optString(json2, "reporttype").replace("收入", ""));
				}
				list.add(shop);
				// The people fields (peoid, peoname, peomobile) sit in the same order object, so
				// the whole object is handed to PeopleParser. hremarkflag is stored as the flag of
				// the entry's detail.
				PeopleParser peoplePareser = new PeopleParser();
				((ShopDetail) list.get(i)).getItems().add(peoplePareser.parsePeople(json2));
				((ShopDetail) list.get(i)).getDetail().setFlag(CommonUtil.optInt(json2, "hremarkflag"));
			}
			}
		} else {
			ShopDetail shop = new ShopDetail();
			// This object form uses the same mapping as the array branch, and its single entry is
			// always at index 0 of the fresh list.
			JSONObject json2 = object.optJSONObject("list");
			if(json2 !=null){
			shop.setShopName(CommonUtil.optString(json2, "actualmoney"));
			shop.setShopAddress(CommonUtil.optString(json2, "businesstype"));
			shop.setTag(CommonUtil.optString(json2, "class_shore"));
			shop.setStartTime(CommonUtil.optLong(json2, "clientid"));
			shop.setPhone(CommonUtil.optString(json2, "clientphone"));
			String createDate = CommonUtil.optString(json2, "createdate");
			if (!CommonUtil.isEmpty(createDate)) {
				shop.setEmail(DateStringUtil.formatDate(CommonUtil.optString(json2, "createdate")));
			} else {
				shop.setEmail("");
			}
			shop.setLevel(CommonUtil.optInt(json2, "dealstatus"));
			shop.setScore(CommonUtil.optInt(json2, "flag"));
			shop.setTotal(CommonUtil.optInt(json2, "showflag"));
			shop.setNote(CommonUtil.optString(json2, "incomeTotal"));
			shop.setSummary(CommonUtil.optString(json2, "sysbusmain"));
			shop.setCreateTime(CommonUtil.optLong(json2, "sysmainid"));
			shop.setCategory(CommonUtil.optString(json2, "driverfee"));
			shop.setTitle(CommonUtil.optString(json2, "hdeb"));
			shop.setUuid(CommonUtil.optString(json2, "client_pay"));
			String str=CommonUtil.optString(json2, "actualmoney");
			if(!CommonUtil.isEmpty(str) && str.contains("交费:")){
				str=str.substring(str.lastIndexOf(":")+1, str.length());
			}
			if(!CommonUtil.isEmpty(str)){
				float payMoney=Float.valueOf(str);
				if(payMoney<100){
					shop.setTitle("1");
				}else{
					if(CommonUtil.optString(json2, "sysbusmain").equals("shop_order")){
						shop.setTitle("1");
					}
				}
			}else{
				shop.setTitle("1");
			}
			if(!CommonUtil.isEmpty(CommonUtil.optString(json2, "reporttype"))){
				shop.setLogo(CommonUtil.optString(json2, "reporttype").replace("收入", ""));
			}
			list.add(shop);
			PeopleParser peoplePareser = new PeopleParser();
			((ShopDetail) list.get(0)).getItems().add(
					peoplePareser.parsePeople(json2));
			((ShopDetail) list.get(0)).getDetail().setFlag(CommonUtil.optInt(json2, "hremarkflag"));
		}
		}
		return list;
	}
}
