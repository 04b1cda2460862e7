/*
 * Search result pairing a plain list of matching studios and shops with one page of WorksListInfo
 * works; both are returned without copying.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class WorksSearchResult {

    private List<GuessResult> stdiosAndShopsList;
    private IPage<WorksListInfo> worksList;

    public List<GuessResult> getStdiosAndShopsList() {
        return stdiosAndShopsList;
    }

    public IPage<WorksListInfo> getWorksList() {
        return worksList;
    }
}
