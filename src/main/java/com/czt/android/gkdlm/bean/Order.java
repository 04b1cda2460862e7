/*
 * Carries one order as shown to the user: who placed it, which product version and quantity, its
 * payment amounts, two status strings, and a set of sub-prefixed fields for a renewal stage plus
 * an optional nested SubOrder. Every amount is a double and every time is a string, so this class
 * does no arithmetic or date handling. Totals such as tailPrice or toPayAmount are stored as
 * given, not computed from the other fields. It is Serializable, so instances can be passed where
 * Java serialization is used.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

/**
 * Fields are grouped as base order data first, then money and renewal-stage data, then refund,
 * deadline, freight and shop data. The accessors below do not follow that order.
 */
public class Order implements Serializable {

	// 订单id
	private int id;
	// 订单id
	private String orderId;
	// 订单类型
	private int orderType;
	// 订单时间
	private String orderTime;
	// 用户id
	private int userId;
	// 下单用户
	private String userName;
	// 商品id
	private int prodGuid;
	// 商品title
	private String title;
	// 商品图片url
	private String prodUrl;
	// 商品版本id
	private int prodVerId;
	// 商品版本名称
	private String prodVerName;
	// 商品数量
	private int quantity;
	// 商品单价
	private double prodPrice;
	// 当前状态(页面显示)
	private String webStatus;
	// 当前状态(物理状态)
	private String status;
	// 创建时间
	private String createAt;
	// 更新时间
	private String updateAt;
	// 备注
	private String remark;
	// 异常标记
	private String errFlg;
	// 退款标记
	private String transferFlg;
	// 续费stage
	private int stage;

	// 尾款金额
	private double tailPrice;
	// 保留价
	private double keepPrice;
	// 全款支付总额
	private double fullAmount;
	// 实际支付金额
	private double paymentAmount;
	// 定金
	private double depositPrice;
	// (续费) 每期费用
	private double stagePrice;
	// (续费) 定金--首期
	private double stageAmount;
	// (续费) 子订单实际支付金额
	private double subPaymentAmount;
	// (续费) 子订单状态
	private String subStatus;
	// (续费) 子订单时间
	private String subOrderTime;
	// (续费) 创建时间
	private String subCreateAt;
	// (续费) 更新时间
	private String subUpdateAt;
	// (续费) 备注
	private String subRemark;
	// (续费) 用户备注消息
	private String subUserRemark;
	// 续费子订单
	private SubOrder subOrder;
	// refund 降价金额
	private double refund;
	// 新作新价
	private double newProdPrice;
	// 实际支付金额(全款)
	private double toPayAmount;
	// 支付截止时间
	private String payDeadLine;
	// 总运费
	private double totalFreight;
	// 店铺logo
	private String shopLogo;
	// 店铺id
	private Integer shopGuid;
	// shop名称
	private String shopName;
	// 运费支付方式
	private String expressPay;

	public String getShopLogo() {
		return shopLogo;
	}

	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}

	/**
	 * Returned as the stored string; comparing it with the current time requires parsing it
	 * outside this class.
	 */
	public String getPayDeadLine() {
		return payDeadLine;
	}

	public void setPayDeadLine(String payDeadLine) {
		this.payDeadLine = payDeadLine;
	}

	/**
	 * Kept apart from fullAmount and paymentAmount, and nothing here adds freight into either
	 * total.
	 */
	public double getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(double totalFreight) {
		this.totalFreight = totalFreight;
	}

	/**
	 * Stored value only: it is not derived from fullAmount, paymentAmount or refund. A caller that
	 * changes one of those must also set this one if they are meant to agree.
	 */
	public double getToPayAmount() {
		return toPayAmount;
	}

	public void setToPayAmount(double toPayAmount) {
		this.toPayAmount = toPayAmount;
	}

	public double getNewProdPrice() {
		return newProdPrice;
	}

	public void setNewProdPrice(double newProdPrice) {
		this.newProdPrice = newProdPrice;
	}

	/**
	 * Reads 0.0 when never set, which looks the same as a real zero refund.
	 */
	public double getRefund() {
		return refund;
	}

	public void setRefund(double refund) {
		this.refund = refund;
	}

	/**
	 * Returns the nested SubOrder itself, or null if none was set. The flat sub-prefixed fields on
	 * this class are separate, and this class does not keep them in step with it.
	 */
	public SubOrder getSubOrder() {
		return subOrder;
	}

	public void setSubOrder(SubOrder subOrder) {
		this.subOrder = subOrder;
	}

	/**
	 * Numeric id, distinct from the string orderId. The two are stored independently, and nothing
	 * here ties one to the other.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Plain int code with no constants defined for it here, so its meaning comes from whoever sets
	 * it.
	 */
	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getProdGuid() {
		return prodGuid;
	}

	public void setProdGuid(int prodGuid) {
		this.prodGuid = prodGuid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getProdUrl() {
		return prodUrl;
	}

	public void setProdUrl(String prodUrl) {
		this.prodUrl = prodUrl;
	}

	public int getProdVerId() {
		return prodVerId;
	}

	public void setProdVerId(int prodVerId) {
		this.prodVerId = prodVerId;
	}

	public String getProdVerName() {
		return prodVerName;
	}

	public void setProdVerName(String prodVerName) {
		this.prodVerName = prodVerName;
	}

	/**
	 * Nothing here multiplies quantity by prodPrice, so the caller must work out any line total;
	 * for example, 2 times 59.9 gives 119.8 before rounding.
	 */
	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public double getProdPrice() {
		return prodPrice;
	}

	public void setProdPrice(double prodPrice) {
		this.prodPrice = prodPrice;
	}

	public double getKeepPrice() {
		return keepPrice;
	}

	public void setKeepPrice(double keepPrice) {
		this.keepPrice = keepPrice;
	}

	public double getDepositPrice() {
		return depositPrice;
	}

	public void setDepositPrice(double depositPrice) {
		this.depositPrice = depositPrice;
	}

	public double getTailPrice() {
		return tailPrice;
	}

	public void setTailPrice(double tailPrice) {
		this.tailPrice = tailPrice;
	}

	public double getFullAmount() {
		return fullAmount;
	}

	public void setFullAmount(double fullAmount) {
		this.fullAmount = fullAmount;
	}

	public double getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(double paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	/**
	 * status and webStatus are independent strings, so setting one leaves the other unchanged and
	 * they can disagree.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getWebStatus() {
		return webStatus;
	}

	public void setWebStatus(String webStatus) {
		this.webStatus = webStatus;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getCreateAt() {
		return createAt;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	public String getUpdateAt() {
		return updateAt;
	}

	public void setUpdateAt(String updateAt) {
		this.updateAt = updateAt;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getErrFlg() {
		return errFlg;
	}

	public void setErrFlg(String errFlg) {
		this.errFlg = errFlg;
	}

	public String getTransferFlg() {
		return transferFlg;
	}

	public void setTransferFlg(String transferFlg) {
		this.transferFlg = transferFlg;
	}

	/**
	 * Reads 0 when never set, which looks the same as an explicit stage 0.
	 */
	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	/**
	 * stagePrice and stageAmount are stored separately, and nothing here derives one from the
	 * other or from stage.
	 */
	public double getStagePrice() {
		return stagePrice;
	}

	public void setStagePrice(double stagePrice) {
		this.stagePrice = stagePrice;
	}

	public double getStageAmount() {
		return stageAmount;
	}

	public void setStageAmount(double stageAmount) {
		this.stageAmount = stageAmount;
	}

	public double getSubPaymentAmount() {
		return subPaymentAmount;
	}

	public void setSubPaymentAmount(double subPaymentAmount) {
		this.subPaymentAmount = subPaymentAmount;
	}

	public String getSubStatus() {
		return subStatus;
	}

	public void setSubStatus(String subStatus) {
		this.subStatus = subStatus;
	}

	public String getSubOrderTime() {
		return subOrderTime;
	}

	public void setSubOrderTime(String subOrderTime) {
		this.subOrderTime = subOrderTime;
	}

	public String getSubCreateAt() {
		return subCreateAt;
	}

	public void setSubCreateAt(String subCreateAt) {
		this.subCreateAt = subCreateAt;
	}

	public String getSubUpdateAt() {
		return subUpdateAt;
	}

	public void setSubUpdateAt(String subUpdateAt) {
		this.subUpdateAt = subUpdateAt;
	}

	public String getSubRemark() {
		return subRemark;
	}

	public void setSubRemark(String subRemark) {
		this.subRemark = subRemark;
	}

	public String getSubUserRemark() {
		return subUserRemark;
	}

	public void setSubUserRemark(String subUserRemark) {
		this.subUserRemark = subUserRemark;
	}

	/**
	 * Boxed Integer, unlike the int ids above, so it can be null when no shop was set. Unboxing
	 * that null into an int throws NullPointerException.
	 */
	public Integer getShopGuid() {
		return shopGuid;
	}

	public void setShopGuid(Integer shopGuid) {
		this.shopGuid = shopGuid;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	/**
	 * Returns the raw stored code, unlike HotProdInfo.getExpressPay, which maps it to a label. A
	 * caller that needs the label must map it itself.
	 */
	public String getExpressPay() {
		return expressPay;
	}

	public void setExpressPay(String expressPay) {
		this.expressPay = expressPay;
	}

}
