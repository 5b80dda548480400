package com.galvenix.api;

import java.io.Serializable;

/**
 * The four comment counts shown above a person's comment list.
 */
public class CommentSummary implements Serializable {
	private int totalCount;
	private int goodCount;
	private int normalCount;
	private int badCount;

	public int getTotalCount() { return totalCount; }
	public int getGoodCount() { return goodCount; }
	public int getNormalCount() { return normalCount; }
	public int getBadCount() { return badCount; }
}
