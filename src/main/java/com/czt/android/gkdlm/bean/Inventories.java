/*
 * Carries four stock counts for an item, split between ordinary and keep quantities, each paired
 * with a per-unit amount. All are plain ints that read 0 when unset. The class is Serializable, so
 * instances can be passed where Java serialization is used.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class Inventories implements Serializable{

	private int inventory;

	private int eachNumber;

	private int keepEachNumber;

	private int keepInventory;

	public int getEachNumber() {
		return eachNumber;
	}

	public void setEachNumber(int eachNumber) {
		this.eachNumber = eachNumber;
	}

	public int getInventory() {
		return inventory;
	}

	public void setInventory(int inventory) {
		this.inventory = inventory;
	}

	public int getKeepEachNumber() {
		return keepEachNumber;
	}

	public void setKeepEachNumber(int keepEachNumber) {
		this.keepEachNumber = keepEachNumber;
	}

	public int getKeepInventory() {
		return keepInventory;
	}

	public void setKeepInventory(int keepInventory) {
		this.keepInventory = keepInventory;
	}

}
