/*
 * Binds each shop's sales entry to a list row: name, price, logo, a tip icon, and a highlighted
 * background for one chosen row. The chosen row is tracked by mSelIndex. Callers read and change
 * it through getmSelIndex and setmSelIndex. convert then compares it with each row's position.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.VersionShopSalesVo;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

public class SellingShopListXinpinAdapter extends BaseAdapter<VersionShopSalesVo> {


   /**
    * Adapter position of the highlighted row; 0 means the first row starts selected. Changing it
    * does not redraw anything, so rows already on screen keep their old background until they are
    * bound again.
    */
   private int mSelIndex=0;

    public int getmSelIndex() {
        return mSelIndex;
    }

    public void setmSelIndex(int mSelIndex) {
        this.mSelIndex = mSelIndex;
    }


    public SellingShopListXinpinAdapter(int layoutResId, @Nullable List<VersionShopSalesVo> data) {
        super(layoutResId, data);
    }

    public SellingShopListXinpinAdapter(@Nullable List<VersionShopSalesVo> data) {
        super(R.layout.adapter_selling_shop_list_xinpin, data);
    }

  @Override
  protected void convert(BaseViewHolder helper, VersionShopSalesVo item) {
      super.convert(helper, item);
      ImageView iv_pic = helper.getView(R.id.iv_pic);
      ImageView iv_tip = helper.getView(R.id.iv_tip);
      RelativeLayout rl = helper.getView(R.id.rl);
      // A null original price shows "--" rather than being passed to FormatUtil.dou2StrSell.
      helper.setText(R.id.tv_name, item.getName())
              .setText(R.id.tv_price,item.getOriginalPrice() ==null?"--":FormatUtil.dou2StrSell(item.getOriginalPrice()));
      Glide.with(mContext).load(item.getLogo()).into(iv_pic);
      // Both branches set the background, because recycled row views would otherwise keep the
      // previous item's highlight.
      if(mSelIndex==helper.getAdapterPosition()){
          rl.setBackgroundResource(R.drawable.shape_selling_shop_list_xinpin_sel_bg);
      }else{
          rl.setBackgroundResource(R.drawable.shape_color_ffffffff_radius_2);
      }

      // The tip icon is shown only for items whose isProcure() is true; otherwise it is removed
      // from layout with GONE.
      if(item.isProcure()){
          iv_tip.setVisibility(View.VISIBLE);
      }else{
          iv_tip.setVisibility(View.GONE);
      }

  }
}
