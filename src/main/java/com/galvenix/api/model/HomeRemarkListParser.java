/*
 * Turns a remark response into RegionInfo items through HomeRemarkParser. It reads either the
 * "homeRemarkByService" or the "homeRemark" key and accepts each as an array or a single object.
 */
package com.galvenix.api.model;

import com.galvenix.api.RegionInfo;
import com.galvenix.calllog.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeRemarkListParser {

    public static java.util.ArrayList parseList(final String content) throws JSONException {
        java.util.ArrayList list = new java.util.ArrayList();
        JSONArray array = null;
		if (!CommonUtil.isEmpty(content)) {
			// The key is chosen by a plain substring test on the raw text, so the service variant
			// is taken whenever that word appears anywhere, even inside a value.
			if(content.contains("homeRemarkByService")){
				JSONObject root = new JSONObject(content);
				array = root.optJSONArray("homeRemarkByService");
				if (array != null) {

					int size = array.length();
					HomeRemarkParser sp = new HomeRemarkParser();
					for (int i = 0; i < size; i++) {
						JSONObject obj = array.getJSONObject(i);
						RegionInfo item = sp.parse(obj);
						list.add(item);
					}
					return list;
				}else{
					// When the key does not hold an array, the object under it is parsed into a
					// one-element list.
					JSONObject obj = root.optJSONObject("homeRemarkByService");
					list.add(new HomeRemarkParser().parse(obj));
				}
				
			}else{
				JSONObject root = new JSONObject(content);
				array = root.optJSONArray("homeRemark");

				if (array != null) {
					int size = array.length();
					HomeRemarkParser sp = new HomeRemarkParser();
					for (int i = 0; i < size; i++) {
						JSONObject obj = array.getJSONObject(i);
						RegionInfo item = sp.parse(obj);
						list.add(item);
					}
				}else{
					// Same single-object fallback for the plain "homeRemark" key.
					JSONObject obj = root.optJSONObject("homeRemark");
					list.add(new HomeRemarkParser().parse(obj));
				}
			}
			
		}
        // Empty content yields an empty list, not null.
        return list;
    }
}
