/*
 * Holds one transfer order as a mutable data object. Each field is private and has a getter and
 * setter pair with no checks, conversion or side effects, so a getter returns exactly what its
 * setter last stored, or the default if it was never set. Amounts are primitive doubles, which
 * read 0.0 when never set. Ids and quantity are boxed Integers, which can be null. The attachment
 * list is held by reference, so a caller that changes the list it passed in or got back also
 * changes this order.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes out attachmentList. A non-empty list must
 * therefore hold TransferOrdersAttachment elements that are themselves serializable, or
 * writeObject throws NotSerializableException.
 */
public class TransferOrderVo implements Serializable {
	/**
	 * All time fields are plain strings. Nothing here parses or checks them, so their format is
	 * whatever the setter received.
	 */
	private String acceptTime;
	/**
	 * Stays null until setAttachmentList is called. Iterating over it without a null check throws
	 * NullPointerException.
	 */
	private List<TransferOrdersAttachment> attachmentList;
	private String finishTime;
	private String createAt;
	private String initiateTime;
	private String oldOrderId;
	private String orderId;
	private String payDeadLine;
	private String prodTitle;
	private String prodUrl;
	private String prodVerName;
	private String remark;
	private String shopName;
	private String title;
	private String toUserImgUrl;
	private String toUserName;
	private String updateAt;
	private String userImgUrl;
	private String userName;
	private String userRemark;
	/**
	 * The four status-like strings are stored separately. Setting one does not change or check any
	 * other.
	 */
	private String webStatus;
	private String transferFlg;
	private String status;
	private String orderStatus;
	/**
	 * Primitive doubles cannot be null, so an amount that was never set reads as 0.0 and looks the
	 * same as a real zero. Binary doubles also round: adding 0.1 and 0.2 gives
	 * 0.30000000000000004.
	 */
	private double depositPrice;
	private double fullAmount;
	private double goodsAmount;
	private double newProdPrice;
	private double oneAmount;
	private double orderFullAmount;
	private double orderPaymentAmount;
	private double paymentAmount;
	private double prodPrice;
	private double spread;
	private double tailPrice;
	/**
	 * versionName and prodVerName are separate fields. Setting one leaves the other unchanged.
	 */
	private String versionName;
	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * Boxed Integers stay null when never set. Assigning a null one to an int unboxes it and
	 * throws NullPointerException.
	 */
	private Integer prodGuid;
	private Integer prodVerId;
	private Integer quantity;
	private Integer shopGuid;
	private Integer toUserId;
	private Integer userId;

	/**
	 * Returns the stored list instance itself, not a copy.
	 */
	public List<TransferOrdersAttachment> getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(List<TransferOrdersAttachment> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public String getAcceptTime() {
		return this.acceptTime;
	}

	public void setAcceptTime(String acceptTime) {
		this.acceptTime = acceptTime;
	}

	public String getFinishTime() {
		return this.finishTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public String getCreateAt() {
		return this.createAt;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	public String getInitiateTime() {
		return this.initiateTime;
	}

	public void setInitiateTime(String initiateTime) {
		this.initiateTime = initiateTime;
	}

	public String getOldOrderId() {
		return oldOrderId;
	}

	public void setOldOrderId(String oldOrderId) {
		this.oldOrderId = oldOrderId;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPayDeadLine() {
		return this.payDeadLine;
	}

	public void setPayDeadLine(String payDeadLine) {
		this.payDeadLine = payDeadLine;
	}

	public String getProdTitle() {
		return this.prodTitle;
	}

	public void setProdTitle(String prodTitle) {
		this.prodTitle = prodTitle;
	}

	public String getProdUrl() {
		return this.prodUrl;
	}

	public void setProdUrl(String prodUrl) {
		this.prodUrl = prodUrl;
	}

	public String getProdVerName() {
		return this.prodVerName;
	}

	public void setProdVerName(String prodVerName) {
		this.prodVerName = prodVerName;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getShopName() {
		return this.shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getToUserImgUrl() {
		return this.toUserImgUrl;
	}

	public void setToUserImgUrl(String toUserImgUrl) {
		this.toUserImgUrl = toUserImgUrl;
	}

	public String getToUserName() {
		return this.toUserName;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

	public String getUpdateAt() {
		return this.updateAt;
	}

	public void setUpdateAt(String updateAt) {
		this.updateAt = updateAt;
	}

	public String getUserImgUrl() {
		return this.userImgUrl;
	}

	public void setUserImgUrl(String userImgUrl) {
		this.userImgUrl = userImgUrl;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserRemark() {
		return this.userRemark;
	}

	public void setUserRemark(String userRemark) {
		this.userRemark = userRemark;
	}

	public String getWebStatus() {
		return this.webStatus;
	}

	public void setWebStatus(String webStatus) {
		this.webStatus = webStatus;
	}

	public String getTransferFlg() {
		return this.transferFlg;
	}

	public void setTransferFlg(String transferFlg) {
		this.transferFlg = transferFlg;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrderStatus() {
		return this.orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public double getDepositPrice() {
		return this.depositPrice;
	}

	public void setDepositPrice(double depositPrice) {
		this.depositPrice = depositPrice;
	}

	public double getFullAmount() {
		return this.fullAmount;
	}

	public void setFullAmount(double fullAmount) {
		this.fullAmount = fullAmount;
	}

	public double getGoodsAmount() {
		return this.goodsAmount;
	}

	public void setGoodsAmount(double goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	public double getNewProdPrice() {
		return this.newProdPrice;
	}

	public void setNewProdPrice(double newProdPrice) {
		this.newProdPrice = newProdPrice;
	}

	public double getOneAmount() {
		return this.oneAmount;
	}

	public void setOneAmount(double oneAmount) {
		this.oneAmount = oneAmount;
	}

	public double getOrderFullAmount() {
		return this.orderFullAmount;
	}

	public void setOrderFullAmount(double orderFullAmount) {
		this.orderFullAmount = orderFullAmount;
	}

	public double getOrderPaymentAmount() {
		return this.orderPaymentAmount;
	}

	public void setOrderPaymentAmount(double orderPaymentAmount) {
		this.orderPaymentAmount = orderPaymentAmount;
	}

	public double getPaymentAmount() {
		return this.paymentAmount;
	}

	public void setPaymentAmount(double paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public double getProdPrice() {
		return this.prodPrice;
	}

	public void setProdPrice(double prodPrice) {
		this.prodPrice = prodPrice;
	}

	public double getSpread() {
		return this.spread;
	}

	public void setSpread(double spread) {
		this.spread = spread;
	}

	public double getTailPrice() {
		return this.tailPrice;
	}

	public void setTailPrice(double tailPrice) {
		this.tailPrice = tailPrice;
	}

	public Integer getProdGuid() {
		return this.prodGuid;
	}

	public void setProdGuid(Integer prodGuid) {
		this.prodGuid = prodGuid;
	}

	public Integer getProdVerId() {
		return this.prodVerId;
	}

	public void setProdVerId(Integer prodVerId) {
		this.prodVerId = prodVerId;
	}

	/**
	 * May return null. For example, int q = getQuantity() throws NullPointerException if
	 * setQuantity was never called or was passed null.
	 */
	public Integer getQuantity() {
		return this.quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Integer getShopGuid() {
		return this.shopGuid;
	}

	public void setShopGuid(Integer shopGuid) {
		this.shopGuid = shopGuid;
	}

	public Integer getToUserId() {
		return this.toUserId;
	}

	public void setToUserId(Integer toUserId) {
		this.toUserId = toUserId;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
