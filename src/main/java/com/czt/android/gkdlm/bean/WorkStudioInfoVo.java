/*
 * Read-only name, symbol and id of a work studio, exposed only through getters.
 */
package com.czt.android.gkdlm.bean;

public class WorkStudioInfoVo {

    private String name;
    private String symbol;
    private int id;

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getId() {
        return id;
    }
}
