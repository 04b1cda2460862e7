/*
 * Collects the filter and paging parameters for a feed query: content types, a category, a
 * publish-time range, an optional target object, and a cursor made of lastId and lastTime. Nothing
 * here validates or combines these values; each setter just stores what it is given.
 */
package com.czt.android.gkdlm.bean;

public class MovingQueryBean {
	private boolean isOnlyLookFollowedUsers;
	private String[] infoTypes;
	private String categoryCode;
	private String publishAtBegin;
	private String publishAtEnd;
	private String type;
	/**
	 * Boxed Integer, so an unset value stays null and can be told apart from an explicit 0.
	 * lastTime, by contrast, is a primitive long and reads 0 when unset.
	 */
	private Integer objectGuid;
	private long lastTime;

	private Integer lastId;
	/**
	 * Page size starts at 10 unless setNum replaces it, and passing null clears it.
	 */
	private Integer num = 10;

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	/**
	 * Returns the stored array itself, so edits by the caller change this query.
	 */
	public String[] getInfoTypes() {
		return infoTypes;
	}

	public void setInfoTypes(String[] infoTypes) {
		this.infoTypes = infoTypes;
	}

	public boolean isOnlyLookFollowedUsers() {
		return isOnlyLookFollowedUsers;
	}

	public void setOnlyLookFollowedUsers(boolean isOnlyLookFollowedUsers) {
		this.isOnlyLookFollowedUsers = isOnlyLookFollowedUsers;
	}

	public String getPublishAtBegin() {
		return publishAtBegin;
	}

	public void setPublishAtBegin(String publishAtBegin) {
		this.publishAtBegin = publishAtBegin;
	}

	public String getPublishAtEnd() {
		return publishAtEnd;
	}

	public void setPublishAtEnd(String publishAtEnd) {
		this.publishAtEnd = publishAtEnd;
	}

	public Integer getLastId() {
		return lastId;
	}

	public void setLastId(Integer lastId) {
		this.lastId = lastId;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public Integer getObjectGuid() {
		return objectGuid;
	}

	public void setObjectGuid(Integer objectGuid) {
		this.objectGuid = objectGuid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
