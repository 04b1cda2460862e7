/*
 * Serializable evaluation or comment whose replies are nested in child, a list of the same type,
 * so the entries form a tree. Most fields are read-only. id, likeCount, userPhoto and the isLike
 * flag can be changed locally.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

public class Evaluate implements Serializable {

    private String businessType;
    /**
     * child may be null or empty at any level, and a recursive walk over it has to handle both
     * cases.
     */
    private List<Evaluate> child;
    private String content;
    private String createAt;
    /**
     * grade is a plain int; this class does no range check on it.
     */
    private int grade;
    /**
     * guid is an int here, while AddDiscussEvaluateVo sends guid as a String, so moving a value
     * between them needs a conversion.
     */
    private int guid;
    private int id;
    /**
     * likeCount and isLike are set independently; nothing keeps the count in step with the flag.
     */
    private int likeCount;
    private int parentUserId;
    private String parentUserName;
    private List<RefImgDiscussListBean> refImgDiscussList;
    private String type;
    private int userId;
    private String userName;
    private String userPhoto;
    /**
     * Because the field itself is named isLike, its accessors come out as isIsLike and setIsLike.
     */
    private boolean isLike;

    public String getBusinessType() {
        return businessType;
    }

    public List<Evaluate> getChild() {
        return child;
    }

    public String getContent() {
        return content;
    }

    public String getCreateAt() {
        return createAt;
    }

    public int getGrade() {
        return grade;
    }

    public int getGuid() {
        return guid;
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

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getParentUserId() {
        return parentUserId;
    }

    public String getParentUserName() {
        return parentUserName;
    }

    public List<RefImgDiscussListBean> getRefImgDiscussList() {
        return refImgDiscussList;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }
}
