/*
 * Serializable model of one dynamic post. It combines author, content, media, counts, share data,
 * replies, liked users and flags for follow, like and reminder. When a nested object is not null,
 * serializing it needs its type to be serializable too; AuthorVo, DynamicShareBean, DynamicReplyVo
 * and DynamicUserLike are. Fields with setters are the ones callers can change locally. The rest,
 * such as replyCount, publishTime and userName, are read-only.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicVo implements Serializable {

    private String articleUrl;
    /**
     * authorVo can be replaced as a whole. Inside AuthorVo, only avatar has a setter.
     */
    private AuthorVo authorVo;
    private String avatar;
    private String content;
    private int dynamicCount;
    private DynamicInfoVo dynamicInfo;
    private DynamicShareBean dynamicShareBean;
    /**
     * id, likeCount, objectGuid and objectId are boxed Integers and may be null. Unboxing one into
     * an int before it is set throws NullPointerException, for example int n = getLikeCount() on a
     * fresh object.
     */
    private Integer id;
    /**
     * imgList and video each have their own setter, and nothing here requires one to be empty when
     * the other is set.
     */
    private List<String> imgList;
    private Integer likeCount;
    /**
     * objectGuid and objectId are separate values, each set on its own, and neither is derived
     * from the other.
     */
    private Integer objectGuid;
    private Integer objectId;
    private String prodState;
    private String publishTime;
    private DynamicWorksRef refInfo;
    /**
     * refUserId, dynamicCount, replyCount, shareCount and userId are primitive ints, so an unset
     * value reads as 0.
     */
    private int refUserId;
    private List<DynamicReplyVo> replies;
    /**
     * replyCount is stored apart from replies and is not worked out from the list size; a list of
     * 3 replies can sit beside any count.
     */
    private int replyCount;
    /**
     * shareCount has a setter, while replyCount does not, so only the share total can be adjusted
     * locally.
     */
    private int shareCount;
    private String title;
    private String topic;
    private String type;
    private int userId;
    /**
     * userLikeList has only a getter, which returns the stored list itself. Any change has to go
     * through that list, and it is impossible when the list is null.
     */
    private List<DynamicUserLike> userLikeList;
    private String userName;
    private String video;
    /**
     * followed, liked and openReminder are primitive booleans that start false and have setters.
     * Changing liked does not adjust likeCount.
     */
    private boolean followed;
    private boolean liked;
    private boolean openReminder;
    /**
     * businessType can only be written; no getter in this class reads it.
     */
    private String businessType;

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public AuthorVo getAuthorVo() {
        return authorVo;
    }

    public void setAuthorVo(AuthorVo authorVo) {
        this.authorVo = authorVo;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public DynamicInfoVo getDynamicInfo() {
        return dynamicInfo;
    }

    public DynamicShareBean getDynamicShareBean() {
        return dynamicShareBean;
    }

    public void setDynamicShareBean(DynamicShareBean dynamicShareBean) {
        this.dynamicShareBean = dynamicShareBean;
    }

    public Integer getId() {
        return id;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getObjectGuid() {
        return objectGuid;
    }

    public void setObjectGuid(Integer objectGuid) {
        this.objectGuid = objectGuid;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public String getProdState() {
        return prodState;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public DynamicWorksRef getRefInfo() {
        return refInfo;
    }

    public int getRefUserId() {
        return refUserId;
    }

    public List<DynamicReplyVo> getReplies() {
        return replies;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public List<DynamicUserLike> getUserLikeList() {
        return userLikeList;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isOpenReminder() {
        return openReminder;
    }

    public void setOpenReminder(boolean openReminder) {
        this.openReminder = openReminder;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
