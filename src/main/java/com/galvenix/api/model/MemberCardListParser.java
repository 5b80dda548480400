/*
 * Parses the "list" array of a member-card response into ArticleInfo items through one shared
 * MemberCardParser instance.
 */
package com.galvenix.api.model;

import com.galvenix.api.ArticleInfo;
import com.galvenix.calllog.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberCardListParser {

    public static java.util.ArrayList parseList(final String content) throws JSONException {
        java.util.ArrayList list = new java.util.ArrayList();
        if (!CommonUtil.isEmpty(content)) {

        	JSONObject root = new JSONObject(content);
        	JSONArray array = root.optJSONArray("list");

            if (array != null) {
                int size = array.length();
                MemberCardParser sp = new MemberCardParser();
                for (int i = 0; i < size; i++) {
                    // A non-object element makes getJSONObject throw JSONException.
                    JSONObject obj = array.getJSONObject(i);
                    ArticleInfo item = sp.parse(obj);
                    list.add(item);
                }

                return list;
            }
        }
        // Returns null, not an empty list, for empty content or when "list" is not an array; an
        // empty array gives an empty list.
        return null;
    }
}
