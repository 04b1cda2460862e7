/*
 * Binds workshop info to rows with a name and a symbol image drawn with rounded corners. The
 * radius is 8dp converted to pixels.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.WorkStudioInfoVo;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.util.List;

public class TbTranferChoseWorkItemAdatper  extends BaseAdapter<WorkStudioInfoVo> {

    public TbTranferChoseWorkItemAdatper(int layoutResId, @Nullable List<WorkStudioInfoVo> data) {
        super(layoutResId, data);
    }

    public TbTranferChoseWorkItemAdatper(@Nullable List<WorkStudioInfoVo> data) {
        super(R.layout.adapter_tb_tranfer_chose_work_item, data);
    }

    public TbTranferChoseWorkItemAdatper(int layoutResId) {
        super(layoutResId);
    }

  @Override
  protected void convert(BaseViewHolder helper, WorkStudioInfoVo item) {
      super.convert(helper, item);
      // ConvertUtils.dp2px turns 8dp into pixels for the screen, so on a density of 3.0 the radius
      // is 24px.
      int radius = ConvertUtils.dp2px(8);
      // A new transform is built on every bind and all four corners are rounded before it is
      // wrapped in RequestOptions for Glide.
      RoundedCornersTransform transform = new RoundedCornersTransform(mContext, radius);
      transform.setNeedCorner(true, true, true, true);
      ImageView iv = helper.getView(R.id.iv);
      RequestOptions options = new RequestOptions().transform(transform);
      Glide.with(mContext).load(item.getSymbol()).apply(options).into(iv);
      helper.setText(R.id.tv_name,item.getName());
  }
}
