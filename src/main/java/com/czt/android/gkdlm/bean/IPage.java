/*
 * Generic page of records with the current page number, page count and total. size is stored but
 * has no getter.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

/**
 * 分页列表
 */
public class IPage<T> {

    private List<T> records;
    private int current;
    private int pages;
    private int total;
    private int size;

    public List<T> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
