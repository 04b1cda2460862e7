/*
 * Binds a user's transfer-sale entry to a row: name, total transfer price, price spread, avatar,
 * Taobao markers and a selected background. The sign of getSpread() decides which of two badge
 * blocks is shown and how the spread badge is labelled and coloured. The highlighted row is
 * tracked in mSelIndex, which callers set and read through the accessors.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.VersionUserSalesVo;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

public class SellingShopZhuandanListAdapter extends BaseAdapter<VersionUserSalesVo> {

    /**
     * Adapter position of the highlighted row, first row by default. setmSelIndex only stores the
     * value and triggers no redraw.
     */
    private int mSelIndex=0;

    public SellingShopZhuandanListAdapter(int layoutResId, @Nullable List<VersionUserSalesVo> data) {
        super(layoutResId, data);
    }

    public SellingShopZhuandanListAdapter(@Nullable List<VersionUserSalesVo> data) {
        super(R.layout.adapter_selling_shop_zhuandan_list, data);
    }

    public int getmSelIndex() {
        return mSelIndex;
    }

    public void setmSelIndex(int mSelIndex) {
        this.mSelIndex = mSelIndex;
    }

  @Override
  protected void convert(BaseViewHolder helper, VersionUserSalesVo item) {
      super.convert(helper, item);
      ImageView iv_pic = helper.getView(R.id.iv_pic);
      ImageView iv_taobao_tip = helper.getView(R.id.iv_taobao_tip);
      ImageView iv_yuanjia_taobao_tip = helper.getView(R.id.iv_yuanjia_taobao_tip);
      LinearLayout ll_jiaqian = helper.getView(R.id.ll_jiaqian);
      LinearLayout ll_yuanjia = helper.getView(R.id.ll_yuanjia);
      RelativeLayout rl = helper.getView(R.id.rl);
      TextView tv_yuanjia = helper.getView(R.id.tv_yuanjia);
      // A null total transfer price shows "--". The spread text is always filled from
      // FormatUtil.dou2StrAb, whatever its sign.
      helper.setText(R.id.tv_name,item.getName())
              .setText(R.id.tv_price,item.getTotalTransferPrice() ==null?"--":FormatUtil.dou2StrSell(item.getTotalTransferPrice()))
              .setText(R.id.tv_chajia, FormatUtil.dou2StrAb(item.getSpread()));
      // A null or empty avatar URL loads the bundled error image instead, so a recycled row never
      // keeps another user's avatar.
      if(item.getAvatar()!=null&&!TextUtils.isEmpty(item.getAvatar())){
          Glide.with(mContext).load(item.getAvatar()).into(iv_pic);
      }else{
          Glide.with(mContext).load(R.mipmap.ic_hot_studio_error_im).into(iv_pic);
      }
      if(mSelIndex==helper.getAdapterPosition()){
          rl.setBackgroundResource(R.drawable.shape_selling_shop_list_xinpin_sel_bg);
      }else{
          rl.setBackgroundResource(R.drawable.shape_color_ffffffff_radius_2);
      }
      // Both Taobao tip icons are toggled together, one beside each of the two badge blocks.
      if(item.isTaobao()){
          iv_taobao_tip.setVisibility(View.VISIBLE);
          iv_yuanjia_taobao_tip.setVisibility(View.VISIBLE);
      }else{
          iv_taobao_tip.setVisibility(View.GONE);
          iv_yuanjia_taobao_tip.setVisibility(View.GONE);
      }
      // Spread picks the badge. At 0 only ll_yuanjia shows. Above 0, for example 5, ll_jiaqian
      // shows with the ffad76 background and the label "加". Below 0, for example -3, it shows with
      // the ff258016 background and the label "省". Each branch sets both visibilities so recycled
      // rows don't keep stale state.
      if(item.getSpread()==0){
          ll_jiaqian.setVisibility(View.GONE);
          ll_yuanjia.setVisibility(View.VISIBLE);
      } else if(item.getSpread()>0){
          ll_jiaqian.setVisibility(View.VISIBLE);
          ll_yuanjia.setVisibility(View.GONE);
          ll_jiaqian.setBackgroundResource(R.drawable.shape_color_ffffad76_radius_2);
          helper.setText(R.id.tv_zhengfu,"加");
      }else{
          ll_jiaqian.setVisibility(View.VISIBLE);
          ll_yuanjia.setVisibility(View.GONE);
          ll_jiaqian.setBackgroundResource(R.drawable.shape_color_ff258016_radius_2);
          helper.setText(R.id.tv_zhengfu,"省");
      }


  }
}
