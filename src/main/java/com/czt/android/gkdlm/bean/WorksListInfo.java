/*
 * Read-only list entry for a work. It holds guid, title, image, reference price, collect and sale
 * counts, sale state, and the name and symbol of its work room. It is the element type of the
 * paged works list in WorksSearchResult.
 */
package com.czt.android.gkdlm.bean;

public class WorksListInfo {

    private int collectNum;
    private int guid;
    private String masterGraph;
    /**
     * Boxed Double, so the price may be null and must be checked before unboxing.
     */
    private Double referencePrice;
    /**
     * saleState is a raw int to which this class gives no meaning. reserved and sellOut are
     * separate flags, not derived from it.
     */
    private int saleState;
    private int saleVolume;
    private String title;
    private String workRoomName;
    private String workRoomSymbol;
    private boolean reserved;
    private boolean sellOut;

    public int getCollectNum() {
        return collectNum;
    }

    public int getGuid() {
        return guid;
    }

    public String getMasterGraph() {
        return masterGraph;
    }

    public Double getReferencePrice() {
        return referencePrice;
    }

    public int getSaleState() {
        return saleState;
    }

    public int getSaleVolume() {
        return saleVolume;
    }

    public String getTitle() {
        return title;
    }

    public String getWorkRoomName() {
        return workRoomName;
    }

    public String getWorkRoomSymbol() {
        return workRoomSymbol;
    }

    public boolean isReserved() {
        return reserved;
    }

    public boolean isSellOut() {
        return sellOut;
    }
}
