package com.galvenix.api;

import java.io.Serializable;

/**
 * One dialled call, kept until its record is uploaded (stored through PrefsUtil when that fails).
 */
public class OrderInfo implements Serializable {
	private String phoneNumber;
	private String memo;
	private String address;
	private String orderNo;
	private int status;
	private boolean deleted;
	private String version;
	private String remark;
	private String carNo;
	private int endTime;
	private int startTime;
	private int count;
	private String phone;
	private long amount;
	private long duration;
	private long updateTime;

	public String getPhoneNumber() { return phoneNumber; }
	public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
	public void setMemo(String memo) { this.memo = memo; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getOrderNo() { return orderNo; }
	public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public void setDeleted(boolean deleted) { this.deleted = deleted; }
	public String getVersion() { return version; }
	public void setVersion(String version) { this.version = version; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public String getCarNo() { return carNo; }
	public void setCarNo(String carNo) { this.carNo = carNo; }
	public int getEndTime() { return endTime; }
	public void setEndTime(int endTime) { this.endTime = endTime; }
	public int getStartTime() { return startTime; }
	public void setStartTime(int startTime) { this.startTime = startTime; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public long getAmount() { return amount; }
	public void setAmount(long amount) { this.amount = amount; }
	public long getDuration() { return duration; }
	public void setDuration(long duration) { this.duration = duration; }
	public long getUpdateTime() { return updateTime; }
	public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
}
