/*
 * A page of TransferOrder records plus a total count that is kept apart from the list size.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class TransferListResponse {

    private List<TransferOrder> records;
    private int total;

    public List<TransferOrder> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
