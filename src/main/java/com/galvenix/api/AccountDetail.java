package com.galvenix.api;

import java.io.Serializable;

/**
 * The signed-in member, filled by MemberParser.
 */
public class AccountDetail implements Serializable {
	private long userId;
	private String name;
	private String photoPath;
	private String nickname;
	private String createTime;
	private long startTime;
	private String userName;
	private int version;
	private String callbackUrl;
	private String secret;
	private int status;
	private long eCoin;
	private int level;
	private int rank;
	private String phone;
	private String balance;
	private String carNumber;
	private String region;
	private String otherPhone;
	private String cardNumber;
	private String userKey;

	public long getUserId() { return userId; }
	public void setUserId(long userId) { this.userId = userId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getPhotoPath() { return photoPath; }
	public void setPhotoPath(String photoPath) { this.photoPath = photoPath; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public void setStartTime(long startTime) { this.startTime = startTime; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public void setVersion(int version) { this.version = version; }
	public void setCallbackUrl(String callbackUrl) { this.callbackUrl = callbackUrl; }
	public void setSecret(String secret) { this.secret = secret; }
	public void setStatus(int status) { this.status = status; }
	public long getECoin() { return eCoin; }
	public void setECoin(long eCoin) { this.eCoin = eCoin; }
	public void setLevel(int level) { this.level = level; }
	public int getRank() { return rank; }
	public void setRank(int rank) { this.rank = rank; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getBalance() { return balance; }
	public void setBalance(String balance) { this.balance = balance; }
	public String getCarNumber() { return carNumber; }
	public void setCarNumber(String carNumber) { this.carNumber = carNumber; }
	public String getRegion() { return region; }
	public void setRegion(String region) { this.region = region; }
	public String getOtherPhone() { return otherPhone; }
	public void setOtherPhone(String otherPhone) { this.otherPhone = otherPhone; }
	public String getCardNumber() { return cardNumber; }
	public String getUserKey() { return userKey; }
}
