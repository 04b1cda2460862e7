/*
 * Extends IMvpView with separate show and refresh callbacks for Collection lists, plus two paging
 * signals.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.Collection;

import java.util.List;

public interface MyCollectionView extends IMvpView {
    /**
     * The initial and refreshed lists go through two distinct methods rather than one isRefresh
     * flag.
     */
    void showCollectionList(List<Collection> collectionList);

    /**
     * 刷新收藏列表
     *
     * @param collectionList 集合
     */
    void refreshCollectionList(List<Collection> collectionList);

    /**
     * 加载更多结束
     */
    void showLoadMoreEnd();

    void showLoadMoreComplete();
}
