/*
 * Holds one product record for display: title, sale and booking windows, stock counts, prices,
 * shipping terms, and nested lists of detail, image, version and IP entries. The class is a plain
 * value holder. Every field starts at the Java default (0, false or null) and changes only through
 * its setter. Each getter except getExpressPay returns exactly what was stored. getExpressPay is
 * the one place that derives a value, turning the stored shipping-payment code into a display
 * label. Times and prices are kept as strings, so any parsing or arithmetic on them happens
 * outside this class.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class HotProdInfo {

	private String title;
	private int collectNum;
	private int salesVolume;
	/**
	 * remaining, salesVolume and totalInventory are independent ints, and nothing here keeps
	 * remaining equal to totalInventory minus salesVolume.
	 */
	private int remaining;
	private String saleState;
	private int totalInventory;
	private String shippingTime;
	private String bookStartTime;
	private String bookEndTime;
	private String state;
	/**
	 * Raw shipping-payment code as set. No getter returns it unchanged, because getExpressPay
	 * hands back only the mapped label.
	 */
	private String expressPay;
	private String paymentStartTime;
	private String releaseTime;
	private String updateTime;
	private int createUser;
	/**
	 * Primitive int ids read 0 when never set, so an unset guid, shopGuid or worksGuid cannot be
	 * told apart from a real 0.
	 */
	private int guid;
	private String keepStartTime;
	/**
	 * Prices are strings here, whereas NowSellingShopInfo keeps its prices as double, so values
	 * moved between the two need converting.
	 */
	private String referencePrice;
	private String timedShelfTime;
	private String shelfTime;
	private int shopGuid;
	private String keepEndTime;
	private String express;
	private String price;
	private String targetDate;
	private String category;
	private String paymentEndTime;
	private int workRoomId;
	private String tag;
	/**
	 * The four lists stay null until their setters run, so callers must check for null before
	 * iterating.
	 */
	private List<ProdDetailsInfo> presentation;
	private List<RefImgInfo> attachments;
	private List<VersionInfoVo> versionInfoVoList;
	private List<IPInfo> ipInfo;
	private int worksGuid;
	/**
	 * works and worksGuid are set separately, and nothing here checks that the object's id matches
	 * worksGuid.
	 */
	private WorksInfo works;
	private boolean isReserved;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
	 * object.
	 */
	public List<RefImgInfo> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<RefImgInfo> attachments) {
		this.attachments = attachments;
	}

	public String getBookEndTime() {
		return bookEndTime;
	}

	public void setBookEndTime(String bookEndTime) {
		this.bookEndTime = bookEndTime;
	}

	public String getBookStartTime() {
		return bookStartTime;
	}

	public void setBookStartTime(String bookStartTime) {
		this.bookStartTime = bookStartTime;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getExpress() {
		return express;
	}

	public void setExpress(String express) {
		this.express = express;
	}

	public String getExpressPay() {
		// The constant is compared first so that a null expressPay takes the else branch instead
		// of throwing. For example, USER_TO_PAY yields 到付, while null or any other code, even
		// lowercase user_to_pay, yields 包邮. This getter therefore never returns null.
		if ("USER_TO_PAY".equals(expressPay)) {
			return "到付";
		} else {
			return "包邮";
		}

	}

	/**
	 * Stores the code unchanged, and the label mapping happens only on read. Setting USER_TO_PAY
	 * and reading it back gives 到付, not USER_TO_PAY.
	 */
	public void setExpressPay(String expressPay) {
		this.expressPay = expressPay;
	}

	public String getKeepEndTime() {
		return keepEndTime;
	}

	public void setKeepEndTime(String keepEndTime) {
		this.keepEndTime = keepEndTime;
	}

	public String getKeepStartTime() {
		return keepStartTime;
	}

	public void setKeepStartTime(String keepStartTime) {
		this.keepStartTime = keepStartTime;
	}

	public String getPaymentEndTime() {
		return paymentEndTime;
	}

	public void setPaymentEndTime(String paymentEndTime) {
		this.paymentEndTime = paymentEndTime;
	}

	public String getPaymentStartTime() {
		return paymentStartTime;
	}

	public void setPaymentStartTime(String paymentStartTime) {
		this.paymentStartTime = paymentStartTime;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getReferencePrice() {
		return referencePrice;
	}

	public void setReferencePrice(String referencePrice) {
		this.referencePrice = referencePrice;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public String getSaleState() {
		return saleState;
	}

	public void setSaleState(String saleState) {
		this.saleState = saleState;
	}

	public String getShelfTime() {
		return shelfTime;
	}

	public void setShelfTime(String shelfTime) {
		this.shelfTime = shelfTime;
	}

	public String getShippingTime() {
		return shippingTime;
	}

	public void setShippingTime(String shippingTime) {
		this.shippingTime = shippingTime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTargetDate() {
		return targetDate;
	}

	public void setTargetDate(String targetDate) {
		this.targetDate = targetDate;
	}

	public String getTimedShelfTime() {
		return timedShelfTime;
	}

	public void setTimedShelfTime(String timedShelfTime) {
		this.timedShelfTime = timedShelfTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public int getCreateUser() {
		return createUser;
	}

	public void setCreateUser(int createUser) {
		this.createUser = createUser;
	}

	public int getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(int collectNum) {
		this.collectNum = collectNum;
	}

	public int getGuid() {
		return guid;
	}

	public void setGuid(int guid) {
		this.guid = guid;
	}

	public int getRemaining() {
		return remaining;
	}

	public void setRemaining(int remaining) {
		this.remaining = remaining;
	}

	public int getSalesVolume() {
		return salesVolume;
	}

	public void setSalesVolume(int salesVolume) {
		this.salesVolume = salesVolume;
	}

	public int getShopGuid() {
		return shopGuid;
	}

	public void setShopGuid(int shopGuid) {
		this.shopGuid = shopGuid;
	}

	public int getTotalInventory() {
		return totalInventory;
	}

	public void setTotalInventory(int totalInventory) {
		this.totalInventory = totalInventory;
	}

	public int getWorkRoomId() {
		return workRoomId;
	}

	public void setWorkRoomId(int workRoomId) {
		this.workRoomId = workRoomId;
	}


	public int getWorksGuid() {
		return worksGuid;
	}

	public void setWorksGuid(int worksGuid) {
		this.worksGuid = worksGuid;
	}


	public List<IPInfo> getIpInfo() {
		return ipInfo;
	}

	public void setIpInfo(List<IPInfo> ipInfo) {
		this.ipInfo = ipInfo;
	}

	/**
	 * The accessor pair is isReserved and setReserved, so property tools see the name reserved
	 * rather than isReserved.
	 */
	public boolean isReserved() {
		return isReserved;
	}

	public void setReserved(boolean isReserved) {
		this.isReserved = isReserved;
	}

	public List<ProdDetailsInfo> getPresentation() {
		return presentation;
	}

	public void setPresentation(List<ProdDetailsInfo> presentation) {
		this.presentation = presentation;
	}


	public List<VersionInfoVo> getVersionInfoVoList() {
		return versionInfoVoList;
	}

	public void setVersionInfoVoList(List<VersionInfoVo> versionInfoVoList) {
		this.versionInfoVoList = versionInfoVoList;
	}

	public WorksInfo getWorks() {
		return works;
	}

	public void setWorks(WorksInfo works) {
		this.works = works;
	}

}
