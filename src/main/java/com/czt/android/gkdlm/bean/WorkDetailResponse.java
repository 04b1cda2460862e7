/*
 * Holds the full detail of one works. Most members are plain accessors, but getExpressPay turns
 * the stored shipping-payment code into a display label instead of returning it as stored. The
 * type is Serializable, so nested objects and list elements are serialized along with it.
 * Primitive int and boolean fields read 0 or false when never set, and object fields read null.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Writing an instance with Java serialization also writes workRoom, worksSeries and the elements
 * of each non-null list. Those types must therefore be serializable, or writeObject fails.
 */
public class WorkDetailResponse implements Serializable{
	/*"attachments":作品基础信息-图片列表，
	 *	"title":"名称",
	 *	"presentation"作品基础信息-福利列表，
	 *	"prototypers"作品基础信息-原型师列表
	 *	"targetDate":"目标交付日期"
	 *	"referencePrice":"参考价格"
	 *	"collectNum":"关注人数"
	 *	"installationVideo":"视频",
	 *	"remark":"备注"
	 *	"workRoom":工坊基础信息
	 *	 "worksSeries":作品基础信息-系列信息
	 *	 "ipEntryList":作品基础信息-IP列表
	 *	 "versionInfoVoList":作品版本信息列表
	 */
	private String title;
	private String configuration;
	private String pack;
	private String state;
	private String masterGraph;
	private String targetDate;
	private String remark;
	/**
	 * The reference price is kept and returned as a string. Nothing here converts it to a number.
	 */
	private String referencePrice;
	private String createAt;
	private String updateAt;
	private String installationVideo;
	private String shippingTime;
	private String express;
	private String prodState;
	/**
	 * Holds the raw payment code. The getter never returns this value; it returns only the label
	 * mapped from it.
	 */
	private String expressPay;
	private WorkRoom workRoom;
	private WorksSeries worksSeries;
	private List<VersionInfoVoListBean> versionInfoVoList;
	private List<AgentProducts> agentProducts;
	private List<String> expressList;
	/**
	 * ipEntryList and ips are two separate lists of IPInfo. Setting one does not fill or clear the
	 * other.
	 */
	private List<IPInfo> ipEntryList;
	private List<IPInfo> ips;
	/**
	 * guid, collectNum, shopGuid and createId are primitive ints, so a missing value reads as 0.
	 */
	private int guid;
	private List<Shop> shopList;
	private List<RefImgInfo> attachments;
	private List<Presentation> presentation;
	private List<Prototypers> prototypers;
	private int collectNum;
	private int shopGuid;
	private int createId;
	/**
	 * Both flags default to false when never set.
	 */
	private boolean isReserved;
	private boolean sellOut;


	/**
	 * The isFavorited field is declared below its accessors. Java allows this, and the field
	 * defaults to false. Bean introspection sees the property as favorited.
	 */
	public boolean isFavorited() {
		return isFavorited;
	}

	public void setFavorited(boolean favorited) {
		isFavorited = favorited;
	}

	private boolean isFavorited;

	public List<IPInfo> getIpEntryList() {
		return ipEntryList;
	}

	public void setIpEntryList(List<IPInfo> ipEntryList) {
		this.ipEntryList = ipEntryList;
	}

	public List<RefImgInfo> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<RefImgInfo> attachments) {
		this.attachments = attachments;
	}

	public List<Presentation> getPresentation() {
		return presentation;
	}

	public void setPresentation(List<Presentation> presentation) {
		this.presentation = presentation;
	}

	public int getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(int collectNum) {
		this.collectNum = collectNum;
	}

	public List<Prototypers> getPrototypers() {
		return prototypers;
	}

	public void setPrototypers(List<Prototypers> prototypers) {
		this.prototypers = prototypers;
	}

	public String getConfiguration() {
		return configuration;
	}

	public void setConfiguration(String configuration) {
		this.configuration = configuration;
	}

	public String getPack() {
		return pack;
	}

	public void setPack(String pack) {
		this.pack = pack;
	}

	public WorksSeries getWorksSeries() {
		return worksSeries;
	}

	public void setWorksSeries(WorksSeries worksSeries) {
		this.worksSeries = worksSeries;
	}

	public List<String> getExpressList() {
		return expressList;
	}

	public void setExpressList(List<String> expressList) {
		this.expressList = expressList;
	}

	public String getMasterGraph() {
		return masterGraph;
	}

	public void setMasterGraph(String masterGraph) {
		this.masterGraph = masterGraph;
	}

	public boolean isReserved() {
		return isReserved;
	}

	public void setReserved(boolean reserved) {
		isReserved = reserved;
	}

	public boolean isSellOut() {
		return sellOut;
	}

	public void setSellOut(boolean sellOut) {
		this.sellOut = sellOut;
	}

	public List<Shop> getShopList() {
		return shopList;
	}

	public void setShopList(List<Shop> shopList) {
		this.shopList = shopList;
	}

	public String getExpress() {
		return express;
	}

	public void setExpress(String express) {
		this.express = express;
	}

	public int getShopGuid() {
		return shopGuid;
	}

	public void setShopGuid(int shopGuid) {
		this.shopGuid = shopGuid;
	}

	public String getProdState() {
		return prodState;
	}

	public void setProdState(String prodState) {
		this.prodState = prodState;
	}

	public String getInstallationVideo() {
		return installationVideo;
	}

	public void setInstallationVideo(String installationVideo) {
		this.installationVideo = installationVideo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getUpdateAt() {
		return updateAt;
	}

	public void setUpdateAt(String updateAt) {
		this.updateAt = updateAt;
	}

	public List<VersionInfoVoListBean> getVersionInfoVoList() {
		return versionInfoVoList;
	}

	public void setVersionInfoVoList(List<VersionInfoVoListBean> versionInfoVoList) {
		this.versionInfoVoList = versionInfoVoList;
	}

	public List<AgentProducts> getAgentProducts() {
		return agentProducts;
	}

	public void setAgentProducts(List<AgentProducts> agentProducts) {
		this.agentProducts = agentProducts;
	}

	public WorkRoom getWorkRoom() {
		return workRoom;
	}

	public void setWorkRoom(WorkRoom workRoom) {
		this.workRoom = workRoom;
	}

	public List<IPInfo> getIps() {
		return ips;
	}

	public void setIps(List<IPInfo> ips) {
		this.ips = ips;
	}

	public int getGuid() {
		return guid;
	}

	public void setGuid(int guid) {
		this.guid = guid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Only the exact, case-sensitive code "USER_TO_PAY" maps to "到付" (paid on delivery). Every
	 * other value, including null and the empty string, maps to "包邮" (shipping included). Because
	 * equals is called on the literal, a null field does not throw. The round trip is not
	 * symmetric: after setExpressPay("USER_TO_PAY"), this getter returns "到付" rather than the
	 * code.
	 */
	public String getExpressPay() {
		if ("USER_TO_PAY".equals(expressPay)) {
			return "到付";
		} else {
			return "包邮";
		}
	}

	public void setExpressPay(String expressPay) {
		this.expressPay = expressPay;
	}

	public String getCreateAt() {
		return createAt;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	public int getCreateId() {
		return createId;
	}

	public void setCreateId(int createId) {
		this.createId = createId;
	}

	public String getReferencePrice() {
		return referencePrice;
	}

	public void setReferencePrice(String referencePrice) {
		this.referencePrice = referencePrice;
	}
}
