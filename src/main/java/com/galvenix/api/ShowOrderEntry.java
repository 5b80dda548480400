package com.galvenix.api;

import java.io.Serializable;

public class ShowOrderEntry implements Serializable {
	private long userId;
	private String title;
	private String content;
	private String status;
	private String createTime;
	private String lastModified;

	public void setUserId(long userId) { this.userId = userId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public String getLastModified() { return lastModified; }
	public void setLastModified(String lastModified) { this.lastModified = lastModified; }
}
