package com.galvenix.api;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The driving price table.
 */
public class DrivingCharges implements Serializable {
	private Long id;
	private String timePartition;
	private String costA;
	private String costB;
	private String costC;
	private String costD;
	private String costE;
	private String standardDescribe;

	public Long getId() { return id; }
	public String getTimePartition() { return timePartition; }
	public String getCostA() { return costA; }
	public String getCostB() { return costB; }
	public String getCostC() { return costC; }
	public String getCostD() { return costD; }
	public String getCostE() { return costE; }
	public String getStandardDescribe() { return standardDescribe; }

	/**
	 * Reads the price table from a reply whose keys are the field names; timePartition holds the
	 * four time ranges separated by commas.
	 */
	public static DrivingCharges fromJson(JSONObject json) {
		DrivingCharges c = new DrivingCharges();
		c.id = json.optLong("id");
		c.timePartition = json.optString("timePartition");
		c.costA = json.optString("costA");
		c.costB = json.optString("costB");
		c.costC = json.optString("costC");
		c.costD = json.optString("costD");
		c.costE = json.optString("costE");
		c.standardDescribe = json.optString("standardDescribe");
		return c;
	}
}
