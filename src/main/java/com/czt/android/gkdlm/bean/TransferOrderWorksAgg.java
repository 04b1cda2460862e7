/*
 * Groups data about one works for a transfer view. It holds scalar details, counts and prices,
 * plus four lists: image strings, TransferOrderVo entries, TransferOrder entries and WorksBaseInfo
 * entries. The accessors only store and return values and hold no logic. Every list is kept by
 * reference and stays null until its setter is called.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes any non-null list. The elements of salesList, verList
 * and relateList must then be serializable, or writeObject throws NotSerializableException.
 */
public class TransferOrderWorksAgg implements Serializable {
	private String deliverWayCnDes;
	private String workRoomLogo;
	/**
	 * Unlike TransferOrderVo, all amounts here are boxed Doubles. An amount that was never set is
	 * null rather than 0.0, and unboxing it into a double throws NullPointerException.
	 */
	private Double transferAmount;
	private Double amount;
	private Double depositPrice;
	private Double originPrice;
	private Double tailPrice;
	private Double spread;
	private String shippingTime;
	private String workRoomName;
	private String worksTitle;
	/**
	 * Counts and ids are boxed Integers and are null when absent.
	 */
	private Integer sales;
	private Integer workRoomId;
	private Integer userCount;
	private Integer worksGuid;
	/**
	 * No list is copied on get or set. Changes made through a returned list show up in this
	 * object.
	 */
	private List<String> imageList;
	/**
	 * salesList holds TransferOrderVo objects, while verList holds TransferOrder objects. The two
	 * lists are set independently, and nothing here keeps them aligned.
	 */
	private List<TransferOrderVo> salesList;
	private List<TransferOrder> verList;
	private List<WorksBaseInfo> relateList;

	public String getDeliverWayCnDes() {
		return deliverWayCnDes;
	}

	public void setDeliverWayCnDes(String deliverWayCnDes) {
		this.deliverWayCnDes = deliverWayCnDes;
	}

	public String getWorkRoomLogo() {
		return workRoomLogo;
	}

	public void setWorkRoomLogo(String workRoomLogo) {
		this.workRoomLogo = workRoomLogo;
	}

	public Double getTransferAmount() {
		return transferAmount;
	}

	public void setTransferAmount(Double transferAmount) {
		this.transferAmount = transferAmount;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Double getDepositPrice() {
		return depositPrice;
	}

	public void setDepositPrice(Double depositPrice) {
		this.depositPrice = depositPrice;
	}

	public Double getOriginPrice() {
		return originPrice;
	}

	public void setOriginPrice(Double originPrice) {
		this.originPrice = originPrice;
	}

	public Double getTailPrice() {
		return tailPrice;
	}

	public void setTailPrice(Double tailPrice) {
		this.tailPrice = tailPrice;
	}

	public Double getSpread() {
		return spread;
	}

	public void setSpread(Double spread) {
		this.spread = spread;
	}

	public String getShippingTime() {
		return shippingTime;
	}

	public void setShippingTime(String shippingTime) {
		this.shippingTime = shippingTime;
	}

	public String getWorkRoomName() {
		return workRoomName;
	}

	public void setWorkRoomName(String workRoomName) {
		this.workRoomName = workRoomName;
	}

	public String getWorksTitle() {
		return worksTitle;
	}

	public void setWorksTitle(String worksTitle) {
		this.worksTitle = worksTitle;
	}

	public Integer getSales() {
		return sales;
	}

	public void setSales(Integer sales) {
		this.sales = sales;
	}

	public Integer getWorkRoomId() {
		return workRoomId;
	}

	public void setWorkRoomId(Integer workRoomId) {
		this.workRoomId = workRoomId;
	}

	public Integer getUserCount() {
		return userCount;
	}

	public void setUserCount(Integer userCount) {
		this.userCount = userCount;
	}

	public Integer getWorksGuid() {
		return worksGuid;
	}

	public void setWorksGuid(Integer worksGuid) {
		this.worksGuid = worksGuid;
	}

	public List<String> getImageList() {
		return imageList;
	}

	public void setImageList(List<String> imageList) {
		this.imageList = imageList;
	}

	public List<TransferOrderVo> getSalesList() {
		return salesList;
	}

	public void setSalesList(List<TransferOrderVo> salesList) {
		this.salesList = salesList;
	}

	public List<TransferOrder> getVerList() {
		return verList;
	}

	public void setVerList(List<TransferOrder> verList) {
		this.verList = verList;
	}

	public List<WorksBaseInfo> getRelateList() {
		return relateList;
	}

	public void setRelateList(List<WorksBaseInfo> relateList) {
		this.relateList = relateList;
	}
}
