/*
 * Holds home-page operation images grouped by position into four lists: ACTIVITY, TRANSFORMERS,
 * SLOGAN and CAROUSEL. Each RouteImage list is stored and returned by reference. A group that was
 * never set stays null, so iterating it without a check throws NullPointerException.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class HomePageData {


    /**
     * 首页运营位图片，按位置分组
     */
    private List<RouteImage> ACTIVITY;
    private List<RouteImage> TRANSFORMERS;
    private List<RouteImage> SLOGAN;
    private List<RouteImage> CAROUSEL;

    public List<RouteImage> getACTIVITY() {
        return ACTIVITY;
    }

    public void setACTIVITY(List<RouteImage> ACTIVITY) {
        this.ACTIVITY = ACTIVITY;
    }

    public List<RouteImage> getTRANSFORMERS() {
        return TRANSFORMERS;
    }

    public void setTRANSFORMERS(List<RouteImage> TRANSFORMERS) {
        this.TRANSFORMERS = TRANSFORMERS;
    }

    public List<RouteImage> getSLOGAN() {
        return SLOGAN;
    }

    public void setSLOGAN(List<RouteImage> SLOGAN) {
        this.SLOGAN = SLOGAN;
    }

    public List<RouteImage> getCAROUSEL() {
        return CAROUSEL;
    }

    public void setCAROUSEL(List<RouteImage> CAROUSEL) {
        this.CAROUSEL = CAROUSEL;
    }
}
