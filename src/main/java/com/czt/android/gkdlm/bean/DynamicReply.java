/*
 * Reply record for a dynamic. The id, content, target dynamic, target user and parent can be set.
 * Avatar, publish time, user id and the two names are read-only.
 */
package com.czt.android.gkdlm.bean;

public class DynamicReply {

    private String avatar;
    private String content;
    /**
     * dynamicId, toUserId and parentId are boxed Integers, so leaving one unset keeps it null
     * rather than 0.
     */
    private Integer dynamicId;
    /**
     * id and userId are primitive ints and default to 0 until a value is set.
     */
    private int id;
    private String publishTime;
    private Integer toUserId;
    private String toUserName;
    private int userId;
    private String userName;
    /**
     * parentId can be set but has no getter in this class, so other code cannot read it back from
     * here.
     */
    private Integer parentId;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(Integer dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public Integer getToUserId() {
        return toUserId;
    }

    public void setToUserId(Integer toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }
}
