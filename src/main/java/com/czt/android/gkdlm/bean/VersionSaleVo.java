/*
 * Holds sale data for one version: prices, an id, image, name, state and transfer id. It also
 * carries two lists, one of shop sales and one of user sales. It does not implement Serializable,
 * unlike the transfer order classes. All accessors are plain stores and reads.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class VersionSaleVo {
	/**
	 * Both lists are stored by reference and are null until set.
	 */
	private List<VersionShopSalesVo> shopSales;
	private List<VersionUserSalesVo> userSales;
	/**
	 * Prices are boxed Doubles and are null when never set.
	 */
	private Double depositPrice;
	private Double totalTransferPrice;
	private Double originalPrice;
	private Double reservePrice;
	private Double transferPrice;
	/**
	 * id is an Integer, while transferId is a String. Compare each with values of its own type.
	 */
	private Integer id;
	private String image;
	private String name;
	private String state;
	private String transferId;
	//是否预约中
	private boolean isReserved;

	public List<VersionShopSalesVo> getShopSales() {
		return shopSales;
	}

	public void setShopSales(List<VersionShopSalesVo> shopSales) {
		this.shopSales = shopSales;
	}

	public List<VersionUserSalesVo> getUserSales() {
		return userSales;
	}

	public void setUserSales(List<VersionUserSalesVo> userSales) {
		this.userSales = userSales;
	}

	public Double getDepositPrice() {
		return depositPrice;
	}

	public void setDepositPrice(Double depositPrice) {
		this.depositPrice = depositPrice;
	}

	public Double getTotalTransferPrice() {
		return totalTransferPrice;
	}

	public void setTotalTransferPrice(Double totalTransferPrice) {
		this.totalTransferPrice = totalTransferPrice;
	}

	public Double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(Double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public Double getReservePrice() {
		return reservePrice;
	}

	public void setReservePrice(Double reservePrice) {
		this.reservePrice = reservePrice;
	}

	public Double getTransferPrice() {
		return transferPrice;
	}

	public void setTransferPrice(Double transferPrice) {
		this.transferPrice = transferPrice;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTransferId() {
		return transferId;
	}

	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}

	/**
	 * The is/set naming gives bean introspection a boolean property called reserved, while the
	 * field itself is named isReserved. A tool that maps by field name and one that maps by
	 * accessor name therefore see different names. The field defaults to false.
	 */
	public boolean isReserved() {
		return isReserved;
	}

	public void setReserved(boolean reserved) {
		isReserved = reserved;
	}
}
