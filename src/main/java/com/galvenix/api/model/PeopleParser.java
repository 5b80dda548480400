/*
 * Builds a MessageEnvelope from the peoid, peoname and peomobile fields of an order object, stored
 * as owner id, label and payload; OrderListParser calls it once per order.
 */
package com.galvenix.api.model;

import com.galvenix.api.MessageEnvelope;
import com.galvenix.calllog.CommonUtil;

import org.json.JSONObject;

public class PeopleParser extends BaseParser {

	public MessageEnvelope parsePeople(JSONObject json) {
		MessageEnvelope people = new MessageEnvelope();
		people.setOwnerId(CommonUtil.optLong(json, "peoid"));
		people.setLabel(CommonUtil.optString(json, "peoname"));
		people.setPayload(CommonUtil.optString(json, "peomobile"));
		return people;
	}
}
