package com.galvenix.api;

import java.io.Serializable;

public class ArticleContent implements Serializable {
	private String code;
	private String summary;
	private String content;
	private String description;
	private String extra;
	private String category;
	private String title;
	private String remark;

	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getSummary() { return summary; }
	public void setSummary(String summary) { this.summary = summary; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getExtra() { return extra; }
	public void setExtra(String extra) { this.extra = extra; }
	public String getCategory() { return category; }
	public void setCategory(String category) { this.category = category; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
}
