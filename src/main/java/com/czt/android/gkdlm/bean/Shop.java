/*
 * Read-only, serializable shop profile: id, name, owner user name, logo, address, summary, opening
 * time as a string, follower count and a direct flag. Each field stays at its default (null, 0 or
 * false) until filled outside this class.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class Shop implements Serializable {

    private String address;
    private int followNum;
    private int id;
    private String logo;
    private String name;
    private String openAt;
    private String summary;
    private String userName;
    private boolean direct;

    public String getAddress() {
        return address;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getOpenAt() {
        return openAt;
    }

    public String getSummary() {
        return summary;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isDirect() {
        return direct;
    }
}
