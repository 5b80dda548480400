package com.galvenix.api;

import java.io.Serializable;

public class UserProfile implements Serializable {
	private String nickname;
	private String avatar;
	private String job;
	private String email;
	private String phone;
	private String sex;
	private long userId;
	private String address;
	private String birthday;
	private String company;
	private long createTime;
	private long updateTime;
	private String bio;
	private String signature;

	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getAvatar() { return avatar; }
	public void setAvatar(String avatar) { this.avatar = avatar; }
	public String getJob() { return job; }
	public void setJob(String job) { this.job = job; }
	public void setEmail(String email) { this.email = email; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getSex() { return sex; }
	public void setSex(String sex) { this.sex = sex; }
	public long getUserId() { return userId; }
	public void setUserId(long userId) { this.userId = userId; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getBirthday() { return birthday; }
	public void setBirthday(String birthday) { this.birthday = birthday; }
	public String getCompany() { return company; }
	public void setCompany(String company) { this.company = company; }
	public long getCreateTime() { return createTime; }
	public void setCreateTime(long createTime) { this.createTime = createTime; }
	public long getUpdateTime() { return updateTime; }
	public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
	public String getBio() { return bio; }
	public void setBio(String bio) { this.bio = bio; }
	public void setSignature(String signature) { this.signature = signature; }
}
