/*
 * Serializable reply node. Its replies field holds nested DynamicReplyVo objects, so a thread
 * forms a tree of any depth. Every field has a setter, and all but dynamicId and toUserId also
 * have getters, so callers can build or edit a reply locally.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicReplyVo implements Serializable {

    private String avatar;
    private String content;
    private int id;
    private int likeCount;
    private String publishTime;
    /**
     * replies refers to this same type. A recursive walk has to stop on null or empty lists, and
     * if setReplies were used to point a node back at one of its ancestors, the walk would never
     * end.
     */
    private List<DynamicReplyVo> replies;
    private String toUserName;
    private int userId;
    private String userName;
    private boolean liked;
    /**
     * dynamicId and toUserId are boxed and write-only, so they stay null unless they are set.
     */
    private Integer dynamicId;
    private Integer toUserId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * setLikeCount and setLiked change independent fields; nothing here keeps the count matched to
     * the flag.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public List<DynamicReplyVo> getReplies() {
        return replies;
    }

    /**
     * The field keeps the list reference it is given, so later changes to that list show through
     * getReplies.
     */
    public void setReplies(List<DynamicReplyVo> replies) {
        this.replies = replies;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setDynamicId(Integer dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setToUserId(Integer toUserId) {
        this.toUserId = toUserId;
    }
}
