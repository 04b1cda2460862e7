package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.bean.VersionSaleVo;
import com.czt.android.gkdlm.bean.WorksDetailVo;

import java.util.List;

/**
 * 描述：新品详情view
 */
public interface WorkDetailNewMvpView extends IMvpView {

    /**
     * 描述：获取详情成功
     */
    void showWorkDetail(WorksDetailVo worksDetailVo);

    /**
     * 描述：获取商品描述成功
     */
    void showProdDetail(ProdDetail prodDetail);

    /**
     * 描述：获取工作室版本价格
     */
    void showVersionPriceInfo(List<VersionSaleVo> versionInfoList);

    /**
     * 描述：获取客服ID成功
     */
    void showCoustomerId(SystemParam systemParam);

}
