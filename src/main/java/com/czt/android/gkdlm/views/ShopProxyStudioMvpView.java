package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.StudioInfo;

import java.util.List;

/**
 * 描述：商家代理工作室
 */
public interface ShopProxyStudioMvpView extends IMvpView{

    /***
     * 描述：商家代理工作室列表成功
     */
    void showDatas(List<StudioInfo> studioInfos);
    /**
     * 描述：关注
     */
    void showAddFollowData(int position,Boolean add);
    /**
     * 描述：取关
     */
    void showDeleteFollowData(int position,Boolean delete);

}
