/*
 * Read-only aggregate for one works item with a title, a main image, an origin price, a spread, a
 * user count and a list of user strings.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class TransferOrderAgg {

    private String masterGraph;
    private double originPrice;
    private double spread;
    private String title;
    /**
     * userCount is stored apart from userList, so it need not equal the list size, and the list
     * stays null until filled.
     */
    private int userCount;
    private List<String> userList;
    private int worksGuid;

    public String getMasterGraph() {
        return masterGraph;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public double getSpread() {
        return spread;
    }

    public String getTitle() {
        return title;
    }

    public int getUserCount() {
        return userCount;
    }

    public List<String> getUserList() {
        return userList;
    }

    public int getWorksGuid() {
        return worksGuid;
    }
}
