package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable home-feed entry for a dynamic. It carries media, counts, studio details and a liked
 * flag. Most fields are read-only. Only likeCount and liked have setters, and the two are set
 * separately, so nothing in this class keeps the count in step with the flag.
 */
public class DynamicHomeVo implements Serializable {

    /**
     * dynamicId is an int and id is a String. They are separate fields, and neither is derived
     * from the other.
     */
    private int dynamicId;
    private String id;
    /**
     * imageSet is a list of image urls and image is a single string. Both are stored side by side
     * with no link between them.
     */
    private List<String> imageSet;
    private int likeCount;
    private String type;
    private int updateCount;
    private String video;
    private int viewCount;
    private boolean liked;
    /**
     * scroll has a getter but no setter, so it keeps its populated value, or false if it was never
     * given one.
     */
    private boolean scroll;
    private String image;
    private String title;
    private String studioLogo;
    private String studioName;
    /**
     * updateAt is kept as text, and this class does no date parsing.
     */
    private String updateAt;
    private String infoType;

    public int getDynamicId() {
        return dynamicId;
    }

    public String getId() {
        return id;
    }

    public List<String> getImageSet() {
        return imageSet;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getType() {
        return type;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public String getVideo() {
        return video;
    }

    public int getViewCount() {
        return viewCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isScroll() {
        return scroll;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getStudioLogo() {
        return studioLogo;
    }

    public String getStudioName() {
        return studioName;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public String getInfoType() {
        return infoType;
    }
}
