/*
 * Response holder that pairs a background image string with a list of AroundItemModel items. The
 * list is stored and returned by reference and is null until set.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class WillBeAroundResp {
	private String backgroundImg;
	private List<AroundItemModel> list;

	public String getBackgroundImg() {
		return backgroundImg;
	}

	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}

	public List<AroundItemModel> getList() {
		return list;
	}

	public void setList(List<AroundItemModel> list) {
		this.list = list;
	}
}
