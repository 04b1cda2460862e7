/*
 * Serializable summary of one work: id, title, title image, reference price and sales count. It is
 * the element type of the related-works list in WorksDetailVo.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class WorksBaseInfo implements Serializable {

    private int id;
    private double referencePrice;
    private int sales;
    private String title;
    private String titleImage;

    public int getId() {
        return id;
    }

    public double getReferencePrice() {
        return referencePrice;
    }

    public int getSales() {
        return sales;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImage() {
        return titleImage;
    }
}
