package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.IpsAndWorkRoomListInfo;
import com.czt.android.gkdlm.bean.ProdListInfo;
import com.czt.android.gkdlm.bean.ShopHomeInfo;

import java.util.List;

/**
 * 描述：商家信息
 */
public interface ShopAllProdMvpView extends IMvpView{
    /**
     * 描述：查询在售、询价商品
     */
    void showProdList(List<ProdListInfo> prodListInfoList, boolean isRefresh);

    /***
     * 描述：商家主页基本信息成功
     */
    void showShopHomeInfo(ShopHomeInfo shopHomeInfo);

    /**
     * 描述：获取刷新
     */
    void showLoadMoreComplete();

    /**
     * 描述：关注
     */
    void showAddFollowData(Boolean add);

    /**
     * 描述：是否关注
     */
    void showCheckData(IpsAndWorkRoomListInfo ipsAndWorkRoomListInfo);

    /**
     * 描述：是否关注
     */
    void showCheckFollowData(Boolean check);

    /**
     * 描述：取关
     */
    void showDeleteFollowData(Boolean delete);

    /**
     * 描述：获取刷新
     */
    void showLoadMoreEnd();
}
