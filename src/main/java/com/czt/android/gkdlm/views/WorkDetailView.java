package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AppWorkRoomVo;
import com.czt.android.gkdlm.bean.BuyRecordModel;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.UserFavoriteVo;
import com.czt.android.gkdlm.bean.WorkDetailResponse;

import java.util.List;

/**
 * 描述：商品详情view
 */
public interface WorkDetailView extends IMvpView {

    /**
     * 描述：获取详情成功
     */
    void showProdDetail(WorkDetailResponse workDetailResponse);

    /**
     * 描述：相关推荐
     */
    void showWorksList(AppWorkRoomVo workRoomVo);

    /***
     * 描述：赞用户列表成功
     */
    void showFavoriteUserList(List<UserFavoriteVo> userFavoriteVoList);

    /***
     * 描述：动态列表成功
     */
    void showWorkDynamicVo(List<MultiWrapper<DynamicVo>> dynamicVoList);

    /***
     * 描述：评论列表成功
     */
    void showDiscussEvaluateList(List<Evaluate> evaluateList, int count);

    /**
     * 描述：报价列表
     */
    void showBuyRecordList(List<BuyRecordModel> buyRecordModelList, int count);

    /***
     * 描述：转单列表
     */
    void showTransferList(int total);
    /**
     * 描述：添加收藏
     */
    void showAddFavoriteData(Boolean success);

    /**
     * 描述：是否收藏
     */
    void showCheckFavoriteData(Boolean success);

    /**
     * 描述：取消收藏
     */
    void showDeleteFavoriteData(Boolean success);

    /**
     * 描述：请求失败
     */
    void showFailMsg(String msg);

}
