/*
 * Bundles what a shop's home page shows: the shop itself, its work rooms and three ProdListInfo
 * lists. It holds no logic, and every field is null until set. The getters hand back the stored
 * list itself, so changes made through a returned list are seen by this object.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class ShopHomeInfo {
    private Shop shop;



    private List<ProdListInfo> exitGoodslist;

    private List<WorkRoom> workRooms;

    private List<ProdListInfo> keepList;

    private List<ProdListInfo> bookList;


    public List<ProdListInfo> getBookList() {
        return bookList;
    }

    public void setBookList(List<ProdListInfo> bookList) {
        this.bookList = bookList;
    }

    public List<ProdListInfo> getExitGoodslist() {
        return exitGoodslist;
    }

    public void setExitGoodslist(List<ProdListInfo> exitGoodslist) {
        this.exitGoodslist = exitGoodslist;
    }

    public List<ProdListInfo> getKeepList() {
        return keepList;
    }

    public void setKeepList(List<ProdListInfo> keepList) {
        this.keepList = keepList;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public List<WorkRoom> getWorkRooms() {
        return workRooms;
    }

    public void setWorkRooms(List<WorkRoom> workRooms) {
        this.workRooms = workRooms;
    }
}
