package com.galvenix.api;

import java.io.Serializable;

/**
 * A driver / worker, filled by WorkerParser (see there for the key of each field).
 */
public class ProductInfo implements Serializable {
	private long productId;
	private String name;
	private String brand;
	private String model;
	private String color;
	private String size;
	private String material;
	private int weight;
	private String barcode;
	private String origin;
	private String grade;
	private String warranty;
	private String supplier;
	private String category;
	private int stock;
	private String tagline;
	private String mainPic;
	private String note;
	private String coverImage;
	private String detailUrl;
	private int sales;
	private int rating;
	private int views;
	private String videoUrl;
	private int favorites;
	private long updateTime;
	private long createTime;
	private int rank;
	private int version;
	private String unit;
	private String lastUpdate;

	public long getProductId() { return productId; }
	public void setProductId(long productId) { this.productId = productId; }
	public void setName(String name) { this.name = name; }
	public String getBrand() { return brand; }
	public void setBrand(String brand) { this.brand = brand; }
	public String getModel() { return model; }
	public void setModel(String model) { this.model = model; }
	public String getColor() { return color; }
	public void setColor(String color) { this.color = color; }
	public String getSize() { return size; }
	public void setSize(String size) { this.size = size; }
	public String getMaterial() { return material; }
	public void setMaterial(String material) { this.material = material; }
	public void setWeight(int weight) { this.weight = weight; }
	public void setBarcode(String barcode) { this.barcode = barcode; }
	public void setOrigin(String origin) { this.origin = origin; }
	public String getGrade() { return grade; }
	public void setGrade(String grade) { this.grade = grade; }
	public String getWarranty() { return warranty; }
	public void setWarranty(String warranty) { this.warranty = warranty; }
	public void setSupplier(String supplier) { this.supplier = supplier; }
	public String getCategory() { return category; }
	public void setCategory(String category) { this.category = category; }
	public int getStock() { return stock; }
	public void setStock(int stock) { this.stock = stock; }
	public void setTagline(String tagline) { this.tagline = tagline; }
	public String getMainPic() { return mainPic; }
	public void setMainPic(String mainPic) { this.mainPic = mainPic; }
	public void setNote(String note) { this.note = note; }
	public void setCoverImage(String coverImage) { this.coverImage = coverImage; }
	public void setDetailUrl(String detailUrl) { this.detailUrl = detailUrl; }
	public int getSales() { return sales; }
	public void setSales(int sales) { this.sales = sales; }
	public int getRating() { return rating; }
	public void setRating(int rating) { this.rating = rating; }
	public int getViews() { return views; }
	public void setViews(int views) { this.views = views; }
	public String getVideoUrl() { return videoUrl; }
	public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
	public int getFavorites() { return favorites; }
	public void setFavorites(int favorites) { this.favorites = favorites; }
	public long getUpdateTime() { return updateTime; }
	public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
	public long getCreateTime() { return createTime; }
	public void setCreateTime(long createTime) { this.createTime = createTime; }
	public int getRank() { return rank; }
	public void setRank(int rank) { this.rank = rank; }
	public int getVersion() { return version; }
	public void setVersion(int version) { this.version = version; }
	public String getUnit() { return unit; }
	public void setUnit(String unit) { this.unit = unit; }
	public String getLastUpdate() { return lastUpdate; }
}
