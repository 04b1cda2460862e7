/*
 * A page of UserKeeps records with a total; the getter returns the stored list itself.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class PageUserKeeps {

    private List<UserKeeps> records;
    private int total;

    public List<UserKeeps> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
