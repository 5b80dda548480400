package com.galvenix.api;

import java.io.Serializable;

/**
 * A comment on an order; flag (1 = commented) is the order row's comment state.
 */
public class OrderItem implements Serializable {
	private String orderNo;
	private String productName;
	private long amount;
	private long orderId;
	private String remark;
	private long createTime;
	private int status;
	private long payTime;
	private String address;
	private int payType;
	private int type;
	private int quantity;
	private int flag;

	public String getOrderNo() { return orderNo; }
	public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public void setAmount(long amount) { this.amount = amount; }
	public void setOrderId(long orderId) { this.orderId = orderId; }
	public void setRemark(String remark) { this.remark = remark; }
	public long getCreateTime() { return createTime; }
	public void setCreateTime(long createTime) { this.createTime = createTime; }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public void setPayTime(long payTime) { this.payTime = payTime; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public int getPayType() { return payType; }
	public void setPayType(int payType) { this.payType = payType; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public int getQuantity() { return quantity; }
	public void setQuantity(int quantity) { this.quantity = quantity; }
	public int getFlag() { return flag; }
	public void setFlag(int flag) { this.flag = flag; }
}
