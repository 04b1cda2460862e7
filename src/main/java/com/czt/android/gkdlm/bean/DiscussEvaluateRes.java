/*
 * Holds the discussion and evaluation counts alongside one page of evaluations; the counts are
 * primitive ints that read 0 when unset, while the page reads null.
 */
package com.czt.android.gkdlm.bean;

public class DiscussEvaluateRes {
    private int disCnt;// 讨论的数量
    private int evaCnt;// 评价的数量
    private IPage<Evaluate> pageList;

    public int getDisCnt() {
        return disCnt;
    }

    public void setDisCnt(int disCnt) {
        this.disCnt = disCnt;
    }

    public int getEvaCnt() {
        return evaCnt;
    }

    public void setEvaCnt(int evaCnt) {
        this.evaCnt = evaCnt;
    }

    public IPage<Evaluate> getPageList() {
        return pageList;
    }

    public void setPageList(IPage<Evaluate> pageList) {
        this.pageList = pageList;
    }
}
