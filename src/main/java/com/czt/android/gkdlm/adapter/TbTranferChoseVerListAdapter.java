/*
 * Binds version entries to rows with a name and a transfer-order price, showing "待定" when that
 * price is 0.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.VersionInfoVoListBean;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

public class TbTranferChoseVerListAdapter  extends BaseAdapter<VersionInfoVoListBean> {

    public TbTranferChoseVerListAdapter(int layoutResId, @Nullable List<VersionInfoVoListBean> data) {
        super(layoutResId, data);
    }

    public TbTranferChoseVerListAdapter(@Nullable List<VersionInfoVoListBean> data) {
        super(R.layout.adapter_tb_tranfer_chose_ver_list, data);
    }

    public TbTranferChoseVerListAdapter(int layoutResId) {
        super(layoutResId);
    }

  @Override
  protected void convert(BaseViewHolder helper, VersionInfoVoListBean item) {
      super.convert(helper, item);
      // A price of exactly 0 is treated as unset and shows "待定". Any other value goes through the
      // DecimalFormat returned by FormatUtil.getDecimalFormat(2).
      helper.setText(R.id.tv_name,item.getName())
              .setText(R.id.tv_price,item.getTransferOrderPrice()==0?"待定": FormatUtil.getDecimalFormat(2).format(item.getTransferOrderPrice()));
  }
}
