package com.galvenix.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An order: a row of OrderListParser (see there for the keys) and the order handed to the pay
 * screens; rating is the amount paid online, rank the pay channel, reviewCount the pay mode,
 * longitude / description / street the service card code, number and amount.
 */
public class ShopDetail implements Serializable {
	private String shopName;
	private String shopAddress;
	private String tag;
	private long startTime;
	private String email;
	private int level;
	private String phone;
	private int score;
	private int total;
	private String note;
	private String summary;
	private long createTime;
	private String category;
	private String title;
	private String uuid;
	private String logo;
	private double rating;
	private int rank;
	private int reviewCount;
	private int status;
	private String description;
	private String longitude;
	private double street;
	private String subject;
	private double amount;
	private String typeName;
	private String typeId;
	private double totalMoney;
	private double voucherMoney;
	private String latitude;
	private String maxAmount;
	private String city;
	private String district;
	private String capacity;
	private String avgPrice;
	private String price;
	private String brand;

	public String getShopName() { return shopName; }
	public void setShopName(String shopName) { this.shopName = shopName; }
	public String getShopAddress() { return shopAddress; }
	public void setShopAddress(String shopAddress) { this.shopAddress = shopAddress; }
	public void setTag(String tag) { this.tag = tag; }
	public long getStartTime() { return startTime; }
	public void setStartTime(long startTime) { this.startTime = startTime; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public int getScore() { return score; }
	public void setScore(int score) { this.score = score; }
	public int getTotal() { return total; }
	public void setTotal(int total) { this.total = total; }
	public void setNote(String note) { this.note = note; }
	public String getSummary() { return summary; }
	public void setSummary(String summary) { this.summary = summary; }
	public long getCreateTime() { return createTime; }
	public void setCreateTime(long createTime) { this.createTime = createTime; }
	public void setCategory(String category) { this.category = category; }
	public void setTitle(String title) { this.title = title; }
	public String getUuid() { return uuid; }
	public void setUuid(String uuid) { this.uuid = uuid; }
	public String getLogo() { return logo; }
	public void setLogo(String logo) { this.logo = logo; }
	public double getRating() { return rating; }
	public void setRating(double rating) { this.rating = rating; }
	public int getRank() { return rank; }
	public void setRank(int rank) { this.rank = rank; }
	public int getReviewCount() { return reviewCount; }
	public void setReviewCount(int reviewCount) { this.reviewCount = reviewCount; }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getLongitude() { return longitude; }
	public void setLongitude(String longitude) { this.longitude = longitude; }
	public double getStreet() { return street; }
	public void setStreet(double street) { this.street = street; }
	public void setSubject(String subject) { this.subject = subject; }
	public void setAmount(double amount) { this.amount = amount; }
	public void setTypeName(String typeName) { this.typeName = typeName; }
	public void setTypeId(String typeId) { this.typeId = typeId; }
	public void setTotalMoney(double totalMoney) { this.totalMoney = totalMoney; }
	public void setVoucherMoney(double voucherMoney) { this.voucherMoney = voucherMoney; }
	public String getLatitude() { return latitude; }
	public String getMaxAmount() { return maxAmount; }
	public String getCity() { return city; }
	public String getDistrict() { return district; }
	public String getCapacity() { return capacity; }
	public String getAvgPrice() { return avgPrice; }
	public String getPrice() { return price; }
	public String getBrand() { return brand; }
	private List<MessageEnvelope> items = new ArrayList<MessageEnvelope>();
	private OrderItem detail = new OrderItem();

	public List<MessageEnvelope> getItems() { return items; }
	public OrderItem getDetail() { return detail; }
}
