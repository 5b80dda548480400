/*
 * Builds one AccountDetail from a member JSON object. A single Long variable is reused to carry
 * each numeric value into its setter, and every string key is copied as is.
 */
package com.galvenix.api.model;

import com.galvenix.api.AccountDetail;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DateStringUtil;

import org.json.JSONObject;

public class MemberParser extends BaseParser {
	/**
	 * Maps member fields onto AccountDetail by position rather than meaning, e.g. email into
	 * nickname and realName into secret; readers must use this mapping.
	 */
	public AccountDetail parse(JSONObject obj) {
		AccountDetail account = new AccountDetail();

		Long rankScore = CommonUtil.optLong(obj, "id");
		account.setUserId(rankScore);
		account.setName(CommonUtil.optString(obj, "mname"));
		account.setPhotoPath(CommonUtil.optString(obj, "logo_path"));
		account.setNickname(CommonUtil.optString(obj, "email"));
		// An empty createTime stores "" instead of calling DateStringUtil.formatDate.
		account.setCreateTime(CommonUtil.isEmpty(CommonUtil.optString(obj, "createTime"))?"":DateStringUtil.formatDate(CommonUtil.optString(obj, "createTime")));
		// Values read with optInt are widened to long and narrowed back with intValue, so each int
		// reaches its setter unchanged.
		rankScore = (long) CommonUtil.optInt(obj, "defaultFamily");
		account.setStartTime(rankScore);
		account.setUserName(CommonUtil.optString(obj, "loginName"));
		rankScore = (long) CommonUtil.optInt(obj, "loginType");
		account.setVersion((int) rankScore.intValue());
		// The pass value goes into callbackUrl and, further down, pro2 into eCoin, following the
		// same positional mapping.
		account.setCallbackUrl(CommonUtil.optString(obj, "pass"));
		account.setSecret(CommonUtil.optString(obj, "realName"));
		rankScore = (long) CommonUtil.optInt(obj, "registFlag");
		account.setStatus(rankScore.intValue());
		rankScore = CommonUtil.optLong(obj, "pro2");
		account.setECoin(rankScore);
		rankScore = (long) CommonUtil.optInt(obj, "source");
		account.setLevel(rankScore.intValue());
		rankScore = (long) CommonUtil.optInt(obj, "rank");
		account.setRank(rankScore.intValue());
		account.setPhone(CommonUtil.optString(obj, "mobile"));
		// consume_card is kept as the balance string without numeric parsing, and city becomes the
		// region.
		account.setBalance(CommonUtil.optString(obj, "consume_card"));
		account.setCarNumber(CommonUtil.optString(obj, "car_number"));
		account.setRegion(CommonUtil.optString(obj, "city"));
		account.setOtherPhone(CommonUtil.optString(obj, "others_phone"));	

		return account;
	}
}
