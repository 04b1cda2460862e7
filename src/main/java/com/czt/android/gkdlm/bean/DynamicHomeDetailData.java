/*
 * Groups dynamic home list entries under four keys: pre-launch, final payment, reservation and
 * favourited records. The field names match the upper-case keys in the sample below, and any group
 * never set stays null rather than empty.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class DynamicHomeDetailData {

    /**
     * PENDING_RESERVATION : []
     * SUPPLEMENT : []
     * RESERVE : []
     * EXIT_GOODS : [{"themeList":[{"infoTotal":1}],"categoryCode":"THEME_60","categoryName":"食品"}]
     */

    private List<DynamicHomeListInfo> PENDING_RESERVATION;//PENDING_RESERVATION 上市前夕分组
    private List<DynamicHomeListInfo> SUPPLEMENT;//SUPPLEMENT 尾款分组
    private List<DynamicHomeListInfo> RESERVE;//RESERVE 预定分组
    /**
     * In the sample, an entry in this group carries a theme list with an info total, a category
     * code and a category name.
     */
    private List<DynamicHomeListInfo> EXIT_GOODS;//EXIT_GOODS 收藏的记录


    public List<DynamicHomeListInfo> getPENDING_RESERVATION() {
        return PENDING_RESERVATION;
    }

    public void setPENDING_RESERVATION(List<DynamicHomeListInfo> PENDING_RESERVATION) {
        this.PENDING_RESERVATION = PENDING_RESERVATION;
    }

    public List<DynamicHomeListInfo> getSUPPLEMENT() {
        return SUPPLEMENT;
    }

    public void setSUPPLEMENT(List<DynamicHomeListInfo> SUPPLEMENT) {
        this.SUPPLEMENT = SUPPLEMENT;
    }

    public List<DynamicHomeListInfo> getRESERVE() {
        return RESERVE;
    }

    public void setRESERVE(List<DynamicHomeListInfo> RESERVE) {
        this.RESERVE = RESERVE;
    }

    public List<DynamicHomeListInfo> getEXIT_GOODS() {
        return EXIT_GOODS;
    }

    public void setEXIT_GOODS(List<DynamicHomeListInfo> EXIT_GOODS) {
        this.EXIT_GOODS = EXIT_GOODS;
    }
}
