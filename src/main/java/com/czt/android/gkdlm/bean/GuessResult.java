/*
 * Read-only suggestion record: logo, profile and title text, plus an objectType string alongside
 * an int objectId.
 */
package com.czt.android.gkdlm.bean;

public class GuessResult {

    private String logo;
    private String objectType;
    private String profile;
    private String title;
    private int objectId;

    public String getLogo() {
        return logo;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getProfile() {
        return profile;
    }

    public String getTitle() {
        return title;
    }

    public int getObjectId() {
        return objectId;
    }
}
