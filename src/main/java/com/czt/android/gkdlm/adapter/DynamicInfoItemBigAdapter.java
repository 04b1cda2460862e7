/*
 * Binds a large feed card: the first picture, a colored status badge chosen from the linked info's
 * type, and the info's title, release date, price and sales count. The badge text and background
 * come from one switch; a missing info or type falls through to the "未知" label.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.DynamicVo;

import java.util.List;

public class DynamicInfoItemBigAdapter extends BaseAdapter<DynamicVo> {
    public DynamicInfoItemBigAdapter(int layoutResId, @Nullable List<DynamicVo> data) {
        super(layoutResId, data);
    }

    public DynamicInfoItemBigAdapter(@Nullable List<DynamicVo> data) {
        super(R.layout.adapter_dynamic_info_item_big, data);
    }

    public DynamicInfoItemBigAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicVo item) {
        super.convert(helper, item);
        // Only the first image is loaded; with a null or empty list, no load is started for the
        // view.
        if (item.getImgList() != null && item.getImgList().size() > 0) {
            Glide.with(mContext).load(item.getImgList().get(0)).into((ImageView) helper.getView(R.id.iv_pic));
        }

        TextView textView = helper.getView(R.id.tv_status);
        String str="";
        String infoType = item.getRefInfo() == null ? null : item.getRefInfo().getInfoType();
        // Mapping null to "" lets the switch run without a NullPointerException and sends a
        // missing type to the default. Example: a null refInfo gives "未知".
        switch (infoType == null ? "" : infoType){
            case "PENDING_RESERVATION":
                str =  "等待预定";
                textView.setBackgroundResource(R.drawable.shape_dynamic_state_tv_bg_dyd);
                break;
            case "RESERVE":
                str =  "预定";
                textView.setBackgroundResource(R.drawable.shape_dynamic_state_tv_bg_yd);
                break;
            case "EXIT_GOODS":
                str =  "现货";
                textView.setBackgroundResource(R.drawable.shape_dynamic_state_tv_bg_xh);
                break;
            case "SUPPLEMENT":
                str =  "补款";
                textView.setBackgroundResource(R.drawable.shape_dynamic_state_tv_bg_bk);
                break;
            // The default branch sets only the text, not the background.
            default:str="未知";
        }
        textView.setText(str);
        helper.setText(R.id.tv_title,item.getDynamicInfo().getTitle())
                .setText(R.id.tv_time,"出厂日："+(item.getDynamicInfo().getShippingTime()==null || TextUtils.isEmpty(item.getDynamicInfo().getShippingTime())? "待定" : item.getDynamicInfo().getShippingTime()))
                .setText(R.id.tv_price,"¥ "+item.getDynamicInfo().getReferencePrice())
                .setText(R.id.tv_buy_num,item.getDynamicInfo().getSales()+"人已付款");
    }

}
