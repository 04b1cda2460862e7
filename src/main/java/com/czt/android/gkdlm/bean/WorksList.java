/*
 * Read-only list entry for a work: guid, main image, product state, title and reference price.
 */
package com.czt.android.gkdlm.bean;

public class WorksList {

    private int guid;
    private String masterGraph;
    private String prodState;
    /**
     * referencePrice is a boxed Double and may be null, unlike the primitive guid, which defaults
     * to 0.
     */
    private Double referencePrice;
    private String title;

    public int getGuid() {
        return guid;
    }

    public String getMasterGraph() {
        return masterGraph;
    }

    public String getProdState() {
        return prodState;
    }

    public Double getReferencePrice() {
        return referencePrice;
    }

    public String getTitle() {
        return title;
    }
}
