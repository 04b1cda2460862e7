/*
 * Renders each transfer order as one row with the recipient's avatar, a masked recipient name, the
 * version name, a two-decimal unit price after a yuan sign, and a relative time built from the
 * initiate time. Both the remote and the fallback avatar load through the application-wide
 * options3 request options.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.TransferOrderVo;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.StringUtils;

import java.util.List;

/**
 * 转让选择转角列表
 */
public class WorkTranferSelListAdapter extends BaseAdapter<TransferOrderVo> {

    public WorkTranferSelListAdapter(@Nullable List<TransferOrderVo> data) {
        super(R.layout.adapter_work_tranfer_sel_list, data);
    }

    public WorkTranferSelListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public WorkTranferSelListAdapter(int layoutResId, @Nullable List<TransferOrderVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferOrderVo item) {
        super.convert(helper, item);
        ImageView iv_avater = helper.getView(R.id.iv_avater);
        // Only a null URL falls back to the local mipmap; any non-null string, including an empty
        // one, is handed to Glide as is.
        if (item.getToUserImgUrl() != null) {
            Glide.with(mContext).load(item.getToUserImgUrl()).apply(MyApplication.getInstance().options3).into(iv_avater);
        } else {
            Glide.with(mContext).load(R.mipmap.ic_hot_studio_error_im).apply(MyApplication.getInstance().options3).into(iv_avater);
        }

        // A null recipient name shows a lone "*"; any other name is passed through getStarString2
        // with arguments 1 and 1 before display.
        helper.setText(R.id.tv_name, item.getToUserName() == null ? "*" : StringUtils.getStarString2(item.getToUserName(), 1, 1))
                .setText(R.id.tv_ver_name,item.getVersionName())
                .setText(R.id.tv_price, "¥ " + FormatUtil.getDecimalFormat(2).format(item.getOneAmount()))
                .setText(R.id.tv_time, DynamicTimeUtils.getTime(item.getInitiateTime()));

    }
}
