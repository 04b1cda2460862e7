/*
 * Binds each WorksBaseInfo to one list row: the title, a reference price formatted by
 * FormatUtil.dou2StrSell with a "¥" in front, and the title image loaded through Glide. The
 * one-argument constructor uses the adapter's own row layout. The two-argument one takes any
 * layout that still has iv_pic, tv_title and tv_price.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.WorksBaseInfo;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

public class TranferWorkTuijianListAdapter extends BaseAdapter<WorksBaseInfo> {

    public TranferWorkTuijianListAdapter(int layoutResId, @Nullable List<WorksBaseInfo> data) {
        super(layoutResId, data);
    }

    public TranferWorkTuijianListAdapter(@Nullable List<WorksBaseInfo> data) {
        super(R.layout.adapter_tranfer_work_tuijian_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksBaseInfo item) {
        super.convert(helper, item);
        ImageView img = helper.getView(R.id.iv_pic);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, "¥" + FormatUtil.dou2StrSell(item.getReferencePrice()));
        // The request is tied to mContext. It uses the shared options2 request options from the
        // MyApplication instance, the same ones the picture-grid adapter uses.
        Glide.with(mContext).load(item.getTitleImage()).apply(MyApplication.getInstance().options2).into(img);
    }
}
