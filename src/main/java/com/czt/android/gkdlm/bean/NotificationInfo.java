/*
 * Holds the fields of one push notification about a product or order. All of them are kept as
 * strings, including the amount and price fields, which are not parsed here.
 */
package com.czt.android.gkdlm.bean;

public class NotificationInfo {

	private String title;
	private String prodId;
	private String prodUrl;
	private String fullAmount;
	private String prodPrice;
	private String PushMessageType;
	private String orderId;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getProdId() {
		return prodId;
	}
	public void setProdId(String prodId) {
		this.prodId = prodId;
	}
	public String getProdUrl() {
		return prodUrl;
	}
	public void setProdUrl(String prodUrl) {
		this.prodUrl = prodUrl;
	}
	public String getFullAmount() {
		return fullAmount;
	}
	public void setFullAmount(String fullAmount) {
		this.fullAmount = fullAmount;
	}
	public String getProdPrice() {
		return prodPrice;
	}
	public void setProdPrice(String prodPrice) {
		this.prodPrice = prodPrice;
	}
	public String getPushMessageType() {
		return PushMessageType;
	}
	public void setPushMessageType(String pushMessageType) {
		// The field name starts with a capital letter, so it differs from the parameter and the
		// assignment needs no this prefix. The getter and setter still expose the property as
		// pushMessageType.
		PushMessageType = pushMessageType;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
}
