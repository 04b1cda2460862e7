/*
 * Describes a topic: its counters (discussions, hot, visits and their recent variants), a founder
 * id, a sort number, a word, an image and timestamps, along with a page of dynamics and a followed
 * flag. It implements Serializable and has no logic. All counters are boxed Integers that stay
 * null until set.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class TopicVo implements Serializable {

    /**
     * createAt : string
     * discussions : 0
     * discussionsLately : 0
     * founder : 0
     * hot : 0
     * hotLately : 0
     * id : 0
     * sortNumber : 0
     * updateAt : string
     * visitsLately : 0
     * word : string
     * image : string
     * "visits": 0,
     * "dynamics": {}
     */

    private String createAt;
    /**
     * Counters are boxed, so a caller that unboxes one, for example in hot + 1, throws a
     * NullPointerException when that field was never set.
     */
    private Integer discussions;
    private Integer discussionsLately;
    private Integer founder;
    private Integer hot;
    private Integer hotLately;
    private Integer id;
    private Integer sortNumber;
    /**
     * createAt and updateAt are kept as raw strings and are never parsed here.
     */
    private String updateAt;
    private Integer visitsLately;
    private String word;
    private String image;
    private Integer visits;
    /**
     * The sample shows this as an object. Java serialization of a TopicVo with a non-null page
     * succeeds only if the IPage instance and its DynamicVo items are serializable too; otherwise
     * writeObject throws NotSerializableException.
     */
    private IPage<DynamicVo> dynamics;
    /**
     * This field is not in the sample list above, and because it is a primitive it reads false
     * until setFollowed is called.
     */
    private boolean followed;
    /**
     * Also absent from the sample list, and kept beside word with no link between the two in this
     * class.
     */
    private String newWord;

    public String getNewWord() {
        return newWord;
    }

    public void setNewWord(String newWord) {
        this.newWord = newWord;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }



    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public Integer getDiscussions() {
        return discussions;
    }

    public void setDiscussions(Integer discussions) {
        this.discussions = discussions;
    }

    public Integer getDiscussionsLately() {
        return discussionsLately;
    }

    public void setDiscussionsLately(Integer discussionsLately) {
        this.discussionsLately = discussionsLately;
    }

    public Integer getFounder() {
        return founder;
    }

    public void setFounder(Integer founder) {
        this.founder = founder;
    }

    public Integer getHot() {
        return hot;
    }

    public void setHot(Integer hot) {
        this.hot = hot;
    }

    public Integer getHotLately() {
        return hotLately;
    }

    public void setHotLately(Integer hotLately) {
        this.hotLately = hotLately;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(Integer sortNumber) {
        this.sortNumber = sortNumber;
    }

    public Integer getVisitsLately() {
        return visitsLately;
    }

    public void setVisitsLately(Integer visitsLately) {
        this.visitsLately = visitsLately;
    }

    public Integer getVisits() {
        return visits;
    }

    public void setVisits(Integer visits) {
        this.visits = visits;
    }

    public IPage<DynamicVo> getDynamics() {
        return dynamics;
    }

    public void setDynamics(IPage<DynamicVo> dynamics) {
        this.dynamics = dynamics;
    }
}
