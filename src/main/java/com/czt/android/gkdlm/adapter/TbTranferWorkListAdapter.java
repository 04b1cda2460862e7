/*
 * Binds work entries to rows with a title, a reference price and a main image rounded at all four
 * corners. A missing price shows "待定", and a missing image clears the view. The radius is 4dp
 * converted to pixels and rebuilt on each bind.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.WorksListInfo;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.util.List;

public class TbTranferWorkListAdapter  extends BaseAdapter<WorksListInfo> {

    public TbTranferWorkListAdapter(int layoutResId, @Nullable List<WorksListInfo> data) {
        super(layoutResId, data);
    }

    public TbTranferWorkListAdapter(@Nullable List<WorksListInfo> data) {
        super(R.layout.adapter_tbtranfer_work_list, data);
    }

    public TbTranferWorkListAdapter(int layoutResId) {
        super(layoutResId);
    }

  @Override
  protected void convert(BaseViewHolder helper, WorksListInfo item) {
      super.convert(helper, item);
      // 4dp in pixels, so a 2.0 density screen rounds the corners by 8px.
      int radius = ConvertUtils.dp2px(4);
      RoundedCornersTransform transform = new RoundedCornersTransform(mContext, radius);
      transform.setNeedCorner(true, true, true, true);
      ImageView iv_pic = helper.getView(R.id.iv_pic);

      // A null reference price shows "待定"; otherwise FormatUtil.formatString is called with 2 as
      // its second argument.
      helper.setText(R.id.tv_name,item.getTitle())
              .setText(R.id.tv_price,item.getReferencePrice()==null?"待定": FormatUtil.formatString(item.getReferencePrice(),2));

      // With no main image the pending Glide request is cleared and the drawable removed, so a
      // recycled row can't show another work's picture.
      if(item.getMasterGraph()!=null) {
          RequestOptions options = new RequestOptions().transform(transform);
          Glide.with(mContext).load(item.getMasterGraph()).apply(options).into(iv_pic);
      } else {
          Glide.with(mContext).clear(iv_pic);
          iv_pic.setImageDrawable(null);
      }
  }
}
