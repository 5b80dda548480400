package com.galvenix.api.model;

import com.galvenix.api.AccountDetail;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DateStringUtil;

import org.json.JSONObject;

public class MemberParser extends BaseParser {
	/**
	 * Maps member fields onto AccountDetail by position rather than meaning, e.g. mobile into
	 * lastName and realName into secret; readers must use this mapping.
	 */
	public AccountDetail parse(JSONObject obj) {
		AccountDetail account = new AccountDetail();

		Long rankScore = CommonUtil.optLong(obj, "id");
		account.setRecordId(rankScore);
		account.setFirstName(CommonUtil.optString(obj, "mname"));
		account.setDisplayName(CommonUtil.optString(obj, "logo_path"));
		account.setNickname(CommonUtil.optString(obj, "email"));
		account.setName(CommonUtil.isEmpty(CommonUtil.optString(obj, "createTime"))?"":DateStringUtil.formatDate(CommonUtil.optString(obj, "createTime")));
		// These int fields are widened to Long and narrowed back with intValue, so values outside
		// the int range are not expected here.
		rankScore = (long) CommonUtil.optInt(obj, "defaultFamily");
		account.setStartTime(rankScore);
		account.setEndpoint(CommonUtil.optString(obj, "loginName"));
		rankScore = (long) CommonUtil.optInt(obj, "loginType");
		account.setVersion((int) rankScore.intValue());
		account.setCallbackUrl(CommonUtil.optString(obj, "pass"));
		account.setSecret(CommonUtil.optString(obj, "realName"));
		rankScore = (long) CommonUtil.optInt(obj, "registFlag");
		account.setStatus(rankScore.intValue());
		// pro2 is read with optLong, unlike the other numeric fields, so it keeps the full long
		// range.
		rankScore = CommonUtil.optLong(obj, "pro2");
		account.setExpireTime(rankScore);
		rankScore = (long) CommonUtil.optInt(obj, "source");
		account.setLevel(rankScore.intValue());
		rankScore = (long) CommonUtil.optInt(obj, "rank");
		account.setTotal(rankScore.intValue());
		account.setLastName(CommonUtil.optString(obj, "mobile"));
		account.setToken(CommonUtil.optString(obj, "consume_card"));
		// car_number is stored in both zone and label.
		account.setZone(CommonUtil.optString(obj, "car_number"));
		account.setRegion(CommonUtil.optString(obj, "city"));
		account.setHost(CommonUtil.optString(obj, "others_phone"));	
		account.setLabel(CommonUtil.optString(obj, "car_number"));	

		return account;
	}
}
