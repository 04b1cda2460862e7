/*
 * Read-only studio entry: a brief introduction, a name, symbol text and an int id.
 */
package com.czt.android.gkdlm.bean;

public class FindHotStudioWorksInfo {

    private String briefIntroduction;
    private String name;
    private String symbol;
    private int id;

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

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
