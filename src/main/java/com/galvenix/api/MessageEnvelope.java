package com.galvenix.api;

import java.io.Serializable;

/**
 * The person attached to an order row (id, name, mobile).
 */
public class MessageEnvelope implements Serializable {
	private long ownerId;
	private String label;
	private String payload;

	public long getOwnerId() { return ownerId; }
	public void setOwnerId(long ownerId) { this.ownerId = ownerId; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public String getPayload() { return payload; }
	public void setPayload(String payload) { this.payload = payload; }
}
