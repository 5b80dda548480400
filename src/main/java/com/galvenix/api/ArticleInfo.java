package com.galvenix.api;

import java.io.Serializable;

public class ArticleInfo implements Serializable {
	private String code;
	private String title;
	private String summary;
	private String url;
	private String source;
	private String author;

	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getSummary() { return summary; }
	public void setSummary(String summary) { this.summary = summary; }
	public void setUrl(String url) { this.url = url; }
	public void setSource(String source) { this.source = source; }
	public void setAuthor(String author) { this.author = author; }
}
