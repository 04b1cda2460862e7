/*
 * Describes one listing of a shop currently selling an item: its stock, sales count, original and
 * deposit prices, state, reservation flag and linked shop objects. The class only stores values
 * through its setters. Nothing checks that depositPrice stays below originalPrice or that sales
 * fits within totalInventory.
 */
package com.czt.android.gkdlm.bean;

/**
 * 正在销售店铺列表
 */
public class NowSellingShopInfo {

	private int guid;

	private int shopGuid;

	private int totalInventory;

	private Shop shop;
	
	/**
	 * Prices are doubles, so binary rounding applies; for example, 0.1 plus 0.2 gives
	 * 0.30000000000000004. Format them before showing them.
	 */
	private double originalPrice ;
	
	private double depositPrice;
	
	/**
	 * state is a free string with no fixed set of values defined here, and it reads null until
	 * set.
	 */
	private String state ;
	
	private boolean isReserved;
	
	private TaobaoShopWorks taobaoShopWorks;
	
	private int sales;
	
	public int getSales() {
		return sales;
	}

	public void setSales(int sales) {
		this.sales = sales;
	}

	public TaobaoShopWorks getTaobaoShopWorks() {
		return taobaoShopWorks;
	}

	public void setTaobaoShopWorks(TaobaoShopWorks taobaoShopWorks) {
		this.taobaoShopWorks = taobaoShopWorks;
	}

	public boolean isReserved() {
		return isReserved;
	}

	public void setReserved(boolean isReserved) {
		this.isReserved = isReserved;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Returns the stored double, which is 0.0 when never set and so looks the same as a real zero
	 * deposit.
	 */
	public double getDepositPrice() {
		return depositPrice;
	}

	public void setDepositPrice(double depositPrice) {
		this.depositPrice = depositPrice;
	}

	public double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public int getGuid() {
		return guid;
	}

	public void setGuid(int guid) {
		this.guid = guid;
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

	public Shop getShop() {
		return shop;
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}

}
