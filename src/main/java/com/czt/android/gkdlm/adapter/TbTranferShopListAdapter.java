/*
 * Binds shop entries to rows that show only the shop name.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.TaobaoShop;

import java.util.List;

public class TbTranferShopListAdapter  extends BaseAdapter<TaobaoShop> {

    public TbTranferShopListAdapter(int layoutResId, @Nullable List<TaobaoShop> data) {
        super(layoutResId, data);
    }

    public TbTranferShopListAdapter(@Nullable List<TaobaoShop> data) {
        super(R.layout.adapter_tb_tranfer_shop_list, data);
    }

    public TbTranferShopListAdapter(int layoutResId) {
        super(layoutResId);
    }

     @Override
     protected void convert(BaseViewHolder helper, TaobaoShop item) {
         super.convert(helper, item);
         // Only the shop name is bound; every other view comes straight from the layout.
         helper.setText(R.id.tv_name,item.getShopName());
     }
 }
