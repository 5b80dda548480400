/*
 * Copies one trip object onto UserProfile by position rather than meaning. For example, end_point
 * goes into nickname, starting_point into email, photo into phone, longitude into createTime and
 * latitude into updateTime.
 */
package com.galvenix.api.model;

import com.galvenix.api.UserProfile;
import com.galvenix.calllog.CommonUtil;

import org.json.JSONObject;

public class TripParser extends BaseParser {
    public UserProfile parse(JSONObject obj) {

    	UserProfile profile =  new UserProfile();
        profile.setNickname(CommonUtil.optString(obj, "end_point"));
        profile.setAvatar(CommonUtil.optString(obj, "driver_name"));
        // job is set again below from edit_time, so the end_time value does not survive in the
        // returned profile.
        profile.setJob(CommonUtil.optString(obj, "end_time"));
        profile.setEmail(CommonUtil.optString(obj, "starting_point"));
        profile.setPhone(CommonUtil.optString(obj, "photo"));
        profile.setSex(CommonUtil.optString(obj, "small_photo"));
        profile.setUserId(CommonUtil.optLong(obj, "id"));
        profile.setAddress(CommonUtil.optString(obj, "order_time"));
		profile.setBirthday(CommonUtil.optString(obj, "create_time"));
		profile.setCompany(CommonUtil.optString(obj, "start_time"));
		profile.setJob(CommonUtil.optString(obj, "edit_time"));
		// longitude and latitude are read with optLong, so the coordinates are stored as whole
		// numbers.
		profile.setCreateTime(CommonUtil.optLong(obj, "longitude"));
		profile.setUpdateTime(CommonUtil.optLong(obj, "latitude"));
        profile.setBio(CommonUtil.optString(obj, "mobile"));
        profile.setSignature(CommonUtil.optString(obj, "order_id"));

		return profile;
    }
}
