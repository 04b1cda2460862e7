package com.czt.android.gkdlm.entity;

/**
 * Constant order fixes each ordinal(), so reordering changes any ordinal-based use.
 */
public enum EventType{
	createConversation,	//创建对话
	deleteConversation,    //删除对话
	draft,
	addFriend,//添加好友
	refreshOrder,
}
