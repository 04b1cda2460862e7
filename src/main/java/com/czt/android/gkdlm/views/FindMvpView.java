/*
 * Discovery screen contract that gathers banners, studio works, products, IP entries and a
 * WillBeAroundResp payload. Studio works and products are paged separately, so each has its own
 * refresh flag and its own pair of load-more callbacks.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.BannerResInfo;
import com.czt.android.gkdlm.bean.FindHotStudioWorksInfo;
import com.czt.android.gkdlm.bean.HotProdInfo;
import com.czt.android.gkdlm.bean.IPVo;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.WillBeAroundResp;

import java.util.List;

public interface FindMvpView extends IMvpView{

    void showWillListData(List<BannerResInfo> dataList);

    void showHotStudioListData(IPage<FindHotStudioWorksInfo> dataList,boolean isRefresh);

    void showHotStudioLoadMoreComplete();

    void showHotStudioLoadMoreEnd();

    void showBannerListData(List<BannerResInfo> dataList);

    /**
     * Product failure carries no message, while showFailMsg passes failure text.
     */
    void showProdDataFail();

    void showProdListData(List<HotProdInfo> dataList, boolean isRefresh);

    void showLoadMoreEnd();

    void showLoadMoreComplete();

    void showFailMsg(String data);

    void showWillBeAroundData(WillBeAroundResp data);

    void showIPListData(List<IPVo> ipList);
}
