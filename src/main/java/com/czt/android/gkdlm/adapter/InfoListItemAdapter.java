/*
 * Renders one category child per row, in one of two forms: a lone "view all" label, or a full
 * entry with icon, a name prefixed with #, and a recent-count line. The constructor that takes
 * only data fixes the layout to adapter_info_list_item.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;

import java.util.List;

public class InfoListItemAdapter extends BaseAdapter<ProdSortTypeChild> {
  public InfoListItemAdapter(int layoutResId, @Nullable List<ProdSortTypeChild> data) {
    super(layoutResId, data);
  }

  public InfoListItemAdapter(@Nullable List<ProdSortTypeChild> data) {
    super(R.layout.adapter_info_list_item, data);
  }

  public InfoListItemAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override protected void convert(BaseViewHolder helper, ProdSortTypeChild item) {
    super.convert(helper, item);
    ImageView ivView = helper.getView(R.id.iv_pic);
    TextView tvName = helper.getView(R.id.tv_name);
    if (item.getName().equals("查看全部")){   //判断是否最后一个查看更多的item，如果是，则改变布局
      // In this library, setGone(id, true) makes a view visible and false removes it, so this row
      // shows only tv_all.
      helper.setGone(R.id.tv_hot, false).setGone(R.id.tv_name, false).setGone(R.id.iv_pic, false).setGone(R.id.tv_all, true);
      helper.setText(R.id.tv_all, item.getName());
    } else {
      helper.setGone(R.id.tv_hot, true).setGone(R.id.tv_name, true).setGone(R.id.iv_pic, true).setGone(R.id.tv_all, false);
      if (item.getIcon() != null && !TextUtils.isEmpty(item.getIcon())){
        Glide.with(mContext).load(item.getIcon()).into(ivView);
        } else {
        // Loading null still clears the recycled ImageView, so a row without an icon never keeps
        // the previous row's picture.
        Glide.with(mContext).load((String) null).into(ivView);
        }
      // The name gets a leading #, so "Toys" shows as "#Toys". The hot text is a fixed prefix
      // followed by the seven-day count.
      helper.setText(R.id.tv_name, "#"+item.getName())
            .setText(R.id.tv_hot, "最新发布" + item.getSevenDaysNums());
    }
  }
}
