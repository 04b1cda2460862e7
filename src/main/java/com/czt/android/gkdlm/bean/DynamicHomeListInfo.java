/*
 * Read-only list entry for a work: image, title, reference price, sales count, shipping time text,
 * info type and works id.
 */
package com.czt.android.gkdlm.bean;

public class DynamicHomeListInfo {

    private String image;
    private double referencePrice;
    private int sales;
    private String shippingTime;
    private String title;
    /**
     * infoType is a plain string, so any comparison against it must match the exact text.
     */
    private String infoType;
    private int worksId;

    public String getImage() {
        return image;
    }

    public double getReferencePrice() {
        return referencePrice;
    }

    public int getSales() {
        return sales;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public String getTitle() {
        return title;
    }

    public String getInfoType() {
        return infoType;
    }

    public int getWorksId() {
        return worksId;
    }
}
