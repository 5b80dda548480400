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

	public CommentSummary(int totalCount, int goodCount, int normalCount, int badCount) {
		this.totalCount = totalCount;
		this.goodCount = goodCount;
		this.normalCount = normalCount;
		this.badCount = badCount;
	}

	public int getTotalCount() { return totalCount; }
	public int getGoodCount() { return goodCount; }
	public int getNormalCount() { return normalCount; }
	public int getBadCount() { return badCount; }
}
