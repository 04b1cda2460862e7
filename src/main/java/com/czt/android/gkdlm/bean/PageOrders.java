/*
 * One page of orders with a total count; the list size and the total are separate values.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class PageOrders {

    private List<Order> records;
    private int total;

    public List<Order> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
