/*
 * Holds one service company's listing and builds a list of them from a JSON response.
 * parseCompanies checks the "ret" status, walks the "list" array and fills each new instance
 * through its setters. Along the way it turns member_id, logo_temp, album_temp and photo_path into
 * absolute image URLs under a fixed host prefix. Several fields are set only there and have no
 * getter in this class, and some values are fixed or random rather than read from the response.
 */
package com.galvenix.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

import com.galvenix.calllog.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorpInfo implements Serializable{
	private String memberId;
	private String corpName;
	private String contactMobile;
    private String	contactUser;
    private String	city;
    private String	address;
    private String	desc;
    /**
     * Filled from the response key "x" by parseCompanies; latitude below comes from "y".
     */
    private double longitude;
    private double latitude;
    private String	serviceItems;
    private String	serviceType;
    /**
     * parseCompanies sets this to a random decimal string, not to any response value.
     */
    private String	code;
    private String logo;
    /**
     * Absolute photo URLs; this stays null when member_id or photo_path is empty.
     */
    private String[] photos;
    private String serviceRecord;
    private String albumTemp;
    private String logoTemp;
    private String coopId;
	
	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}
	public String getCorpName() {
		return corpName;
	}
	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}
	public String getContactMobile() {
		return contactMobile;
	}
	public void setContactUser(String contactUser) {
		this.contactUser = contactUser;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setServiceItems(String serviceItems) {
		this.serviceItems = serviceItems;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getLogo() {
		return logo;
	}
	public String[] getPhotos() {
		return photos;
	}
	public void setPhotos(String[] photos) {
		this.photos = photos;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddress() {
		return address;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getMemberId() {
		return memberId;
	}
	public void setServiceRecord(String serviceRecord) {
		this.serviceRecord = serviceRecord;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public String getCoopId() {
		return coopId;
	}
	public void setCoopId(String coopId) {
		this.coopId = coopId;
	}
	public void setAlbumTemp(String albumTemp) {
		this.albumTemp = albumTemp;
	}
	public void setLogoTemp(String logoTemp) {
		this.logoTemp = logoTemp;
	}

	/**
	 * Returns an empty list, never null, when content is empty, "ret" is not "success", or "list"
	 * is missing or empty. Malformed JSON, or a "list" holding an object instead of an array,
	 * throws JSONException.
	 */
	public static ArrayList parseCompanies(final String content)
            throws JSONException {
		
		ArrayList companies = new ArrayList();
        if (!CommonUtil.isEmpty(content)) {
        	JSONObject obj = new JSONObject(content);
        	
        	String status = obj.optString("ret");
        	// The list is read as text and reparsed below, so a missing key gives an empty string
        	// and the loop is skipped.
        	String companyList = obj.optString("list");
        	
            if ("success".equals(status) && !CommonUtil.isEmpty(companyList)){
            	
            	JSONArray temp = new JSONArray(companyList);
            	int size = temp.length();
            	
            	for (int i = 0; i < size; i++) {
            		
            		CorpInfo company = new CorpInfo();
            		JSONObject item = temp.optJSONObject(i);

            		company.setMemberId(CommonUtil.optString(item, "member_id"));
            		company.setAlbumTemp(CommonUtil.optString(item, "album_temp"));
            		String albumTemp = CommonUtil.optString(item, "album_temp");
            		company.setLogoTemp(CommonUtil.optString(item, "logo_temp"));
            		String logoTemp = CommonUtil.optString(item, "logo_temp");
            		company.setCorpName(CommonUtil.optString(item, "corp_name"));
            		String member_id = CommonUtil.optString(item, "member_id");
            		// Logo and photo URLs need the numeric member id, so when it is empty both
            		// stay null.
            		if(!CommonUtil.isEmpty(member_id)){
            			// Round-tripping through Long normalizes the id, e.g. "007" becomes "7" in
            			// the stored memberId and the URLs. A non-numeric id throws
            			// NumberFormatException out of this method.
            			Long memberId = Long.parseLong(member_id);
            			String crptPath = CommonUtil.buildPath(memberId, "");
            			company.setMemberId("" + memberId);
            			// The logo URL is the prefix + logo_temp + the buildPath result +
            			// "/logo.jpg"; spaces are removed before it is stored.
            			String logoUrl = "http://www.service.example/" + logoTemp + crptPath + "/logo.jpg";
            			String photoPath = CommonUtil.optString(item, "photo_path");
            			
            			if(!CommonUtil.isEmpty(photoPath)){
            				// Each comma-separated name becomes prefix + album_temp + id + "/" +
            				// name; e.g. photo_path "a.jpg,b.jpg" with id 12 yields two URLs
            				// ending in "12/a.jpg" and "12/b.jpg".
            				String[] temp2 = photoPath.split(",");
            				StringBuffer sb = new StringBuffer();
            				for(int j = 0; j < temp2.length; j++){
            					sb.append("http://www.service.example/" + albumTemp + memberId + "/" + temp2[j]).append(",");
            				}
            				// The trailing comma left by the loop adds no empty element, because
            				// String.split drops trailing empty strings; spaces inside names are
            				// removed too.
            				company.setPhotos(sb.toString().replace(" ", "").trim().split(","));
            			}
            			company.setLogo(logoUrl.replace(" ", "").trim());
            		}
            		
            		company.setCity(CommonUtil.optString(item, "city"));
            		company.setContactUser(CommonUtil.optString(item, "contact_user"));
            		// The description has HTML tags, all spaces, newlines and "&nbsp;" removed, so
            		// any word separation by spaces is lost.
            		company.setDesc(CommonUtil.stripHtmlTags(CommonUtil.optString(item, "corp_desc")).replace(" ", "").replace("\n", "").replaceAll("&nbsp;", "").trim());
            		// nextInt(10) gives 0 to 9, so the code is always between "78" and "87".
            		company.setCode("" + (new Random().nextInt(10) + 78));
            		// Colons in the service item text become pipes, and the service type on the
            		// next line is always "4".
            		company.setServiceItems(CommonUtil.optString(item, "service_item").replace(":", "|"));
            		company.setServiceType("4");
            		company.setContactMobile(CommonUtil.optString(item, "contact_mobile"));
            		company.setAddress(CommonUtil.optString(item, "corp_addr"));
            		company.setLongitude(CommonUtil.optDouble(item, "x"));
            		company.setLatitude(CommonUtil.optDouble(item, "y"));
            		// Full-width semicolons in the HTML-stripped service record become newlines.
            		company.setServiceRecord(CommonUtil.stripHtmlTags(CommonUtil.optString(item, "service_pireord")).replace("；", "\n"));
            		company.setCoopId(CommonUtil.optString(item, "coop_id"));
                	companies.add(company);
				}
            	
            }
        }
        return companies;
    }
}
