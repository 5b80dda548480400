/*
 * Copies 30 fields of one worker JSON object into a ProductInfo, one setter per key. Keys and
 * setters do not share names: "city" feeds setName, "name" feeds setBrand, "age" the weight,
 * "hourprice" the rank and "drive_years" the version. Any change on either side must keep each key
 * paired with its setter. Numeric keys are read with optInt or optLong, and the rest with
 * optString.
 */
package com.galvenix.api.model;

import com.galvenix.api.ProductInfo;
import com.galvenix.calllog.CommonUtil;

import org.json.JSONObject;

public class WorkerParser extends BaseParser {
	public ProductInfo parseWorker(JSONObject json) {
		ProductInfo item = new ProductInfo();
		item.setProductId(CommonUtil.optLong(json, "id"));
		item.setName(CommonUtil.optString(json, "city"));
		item.setBrand(CommonUtil.optString(json, "name"));
		item.setModel(CommonUtil.optString(json, "status"));
		item.setColor(CommonUtil.optString(json, "ph"));
		item.setSize(CommonUtil.optString(json, "coopid"));
		item.setMaterial(CommonUtil.optString(json, "sf"));
		item.setWeight(CommonUtil.optInt(json, "age"));
		item.setBarcode(CommonUtil.optString(json, "mz"));
		item.setOrigin(CommonUtil.optString(json, "wy"));
		item.setGrade(CommonUtil.optString(json, "photo"));
		item.setWarranty(CommonUtil.optString(json, "gj"));
		item.setSupplier(CommonUtil.optString(json, "cc"));
		item.setCategory(CommonUtil.optString(json, "cn"));
		item.setStock(CommonUtil.optInt(json, "sum"));
		item.setTagline(CommonUtil.optString(json, "tc"));
		item.setMainPic(CommonUtil.optString(json, "dd"));
		item.setNote(CommonUtil.optString(json, "ed"));
		item.setCoverImage(CommonUtil.optString(json, "bx"));
		item.setDetailUrl(CommonUtil.optString(json, "jk"));
		item.setSales(CommonUtil.optInt(json, "hp"));
		item.setRating(CommonUtil.optInt(json, "zp"));
		item.setViews(CommonUtil.optInt(json, "cp"));
		item.setVideoUrl(CommonUtil.optString(json, "tm"));
		item.setFavorites(CommonUtil.optInt(json, "sd"));
		// la and ln are read as longs into the update and create times.
		item.setUpdateTime(CommonUtil.optLong(json, "la"));
		item.setCreateTime(CommonUtil.optLong(json, "ln"));
		item.setRank(CommonUtil.optInt(json, "hourprice"));
		item.setVersion(CommonUtil.optInt(json, "drive_years"));
		
		item.setUnit(CommonUtil.optString(json, "license"));
		return item;
	}
}
