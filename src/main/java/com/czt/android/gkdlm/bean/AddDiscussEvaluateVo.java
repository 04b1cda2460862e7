/*
 * Write-only request object for adding a discussion or evaluation. Every field has a setter and
 * none has a getter.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class AddDiscussEvaluateVo {

    /**
     * guid is a String here, while Evaluate keeps guid as an int, so code moving a value between
     * the two has to convert it.
     */
    private String businessType;
    private String content;
    private String guid;
    /**
     * parentUserId, userId and parentId are primitive ints, so an unset value stays 0 rather than
     * null.
     */
    private int parentUserId;
    private List<RefImgDiscussListBean> refImgDiscussList;
    private String type;
    private int userId;
    private int parentId;

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setParentUserId(int parentUserId) {
        this.parentUserId = parentUserId;
    }

    public void setRefImgDiscussList(List<RefImgDiscussListBean> refImgDiscussList) {
        this.refImgDiscussList = refImgDiscussList;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
