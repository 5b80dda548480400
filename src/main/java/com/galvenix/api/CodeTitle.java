package com.galvenix.api;

import java.io.Serializable;

public class CodeTitle implements Serializable {
	private String title;
	private long time;
	private String subtitle;
	private String code;
	private String remark;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public void setTime(long time) { this.time = time; }
	public String getSubtitle() { return subtitle; }
	public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
}
