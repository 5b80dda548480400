package com.galvenix.api;

import java.io.Serializable;

public class RegionInfo implements Serializable {
	private String city;
	private String district;
	private long startTime;
	private long endTime;
	private int type;
	private String title;
	private long createTime;
	private int status;
	private int level;
	private int sort;
	private long updateTime;
	private String content;
	private int count;
	private String remark;

	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getDistrict() { return district; }
	public void setDistrict(String district) { this.district = district; }
	public void setStartTime(long startTime) { this.startTime = startTime; }
	public void setEndTime(long endTime) { this.endTime = endTime; }
	public void setType(int type) { this.type = type; }
	public void setTitle(String title) { this.title = title; }
	public void setCreateTime(long createTime) { this.createTime = createTime; }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public void setLevel(int level) { this.level = level; }
	public void setSort(int sort) { this.sort = sort; }
	public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public void setCount(int count) { this.count = count; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
}
