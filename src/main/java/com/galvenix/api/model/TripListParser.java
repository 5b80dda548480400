/*
 * Parses the "list" of a trip response into UserProfile items through TripParser, taking either an
 * array or a single object.
 */
package com.galvenix.api.model;

import com.galvenix.api.UserProfile;
import com.galvenix.calllog.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TripListParser {

    public static java.util.ArrayList parseList(final String content) throws JSONException {
        java.util.ArrayList list = new java.util.ArrayList();
        if (!CommonUtil.isEmpty(content)) {

        	JSONObject root = new JSONObject(content);
        	JSONArray array = root.optJSONArray("list");

			// An array returns at once with one item per element; a non-object element throws
			// JSONException.
			if (array != null) {
				int size = array.length();
				 TripParser sp = new TripParser();
				for (int i = 0; i < size; i++) {
					JSONObject obj = array.getJSONObject(i);
					UserProfile item = sp.parse(obj);
					list.add(item);
				}
				
				 return list;
			} else {
				// If "list" is neither an array nor an object, nothing is added.
				JSONObject obj = root.optJSONObject("list");
				if (obj != null) {
					list.add(new TripParser().parse(obj));
				}
			}
        }
        // Empty content yields an empty list rather than null.
        return list;
    }
}
