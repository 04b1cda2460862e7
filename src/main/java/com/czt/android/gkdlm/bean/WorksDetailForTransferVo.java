/*
 * Holds a summary of one works for the transfer flow. It carries ids, the title and title image,
 * the workshop name and image, and the list of version entries. Accessors only store and return
 * values. The type is not Serializable.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class WorksDetailForTransferVo {
	private Integer id;
	private Integer workRoomId;
	private String title;
	private String titleImage;
	private String workRoomImage;
	private String workRoomName;
	/**
	 * Uses the same element type as WorkDetailResponse's versionInfoVoList, so a list can be
	 * passed from one to the other without conversion. It is stored by reference and is null until
	 * set.
	 */
	private List<VersionInfoVoListBean> versionInfoVoList;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getWorkRoomId() {
		return workRoomId;
	}

	public void setWorkRoomId(Integer workRoomId) {
		this.workRoomId = workRoomId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleImage() {
		return titleImage;
	}

	public void setTitleImage(String titleImage) {
		this.titleImage = titleImage;
	}

	public String getWorkRoomImage() {
		return workRoomImage;
	}

	public void setWorkRoomImage(String workRoomImage) {
		this.workRoomImage = workRoomImage;
	}

	public String getWorkRoomName() {
		return workRoomName;
	}

	public void setWorkRoomName(String workRoomName) {
		this.workRoomName = workRoomName;
	}

	public List<VersionInfoVoListBean> getVersionInfoVoList() {
		return versionInfoVoList;
	}

	public void setVersionInfoVoList(List<VersionInfoVoListBean> versionInfoVoList) {
		this.versionInfoVoList = versionInfoVoList;
	}
}
