/*
 * Binds each saved address row as either a self-pickup entry or a delivery address with contact,
 * remark and default badge. The change button is wired only for delivery rows. setGone shows a
 * view when passed true and hides it otherwise.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.utils.LoginUtils;

import java.util.List;

public class ChooseAddressAdapter extends BaseAdapter<UserAddress> {

   public ChooseAddressAdapter(@Nullable List<UserAddress> data) {
        super(R.layout.adapter_choose_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAddress item) {
        super.convert(helper, item);
        TextView tvName = helper.getView(R.id.tv_name);
        if (item.isZiTidian()){
            helper.setText(R.id.tv_name,"门店自提")
                    .setText(R.id.tv_address,item.getDetailAddress());

            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its minimum dimensions.
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.order_detail_location_ziti);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            tvName.setCompoundDrawables(drawable, null, null, null);


            helper.setGone(R.id.tv_baoliu_time,true);
            helper.setGone(R.id.tv_phone,false);

            helper.setGone(R.id.tv_default,false);
            helper.setGone(R.id.tv_remark,false);
        }else {
            // Cleared explicitly because a recycled row may still carry the pickup icon.
            tvName.setCompoundDrawables(null, null, null, null);
            helper.setGone(R.id.tv_baoliu_time,false);
            helper.setGone(R.id.tv_phone,true);

            // The address joins province, city and region with spaces but appends the detail
            // address directly after the street, so street "X" and detail "12" give "X12".
            helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_phone, LoginUtils.handlerPhone(item.getPhone()))
                    .setText(R.id.tv_remark,item.getRemark())
                    .setText(R.id.tv_address, item.getProvince() + " " + item.getCity() + " " + item.getRegion() + " " + item.getStreet() + item.getDetailAddress());
            if (item.isIsDefault()) {
                helper.getView(R.id.tv_remark).setBackgroundResource(R.drawable.shape_search_choice_cyan);
                helper.getView(R.id.tv_default).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_remark).setBackgroundResource(R.drawable.shape_text_bg_999999);
                helper.getView(R.id.tv_default).setVisibility(View.GONE);
            }

            // Runs after the default branch, so an empty remark is hidden even for the default
            // address whose remark background was just set.
            if (TextUtils.isEmpty(item.getRemark())) {
                helper.getView(R.id.tv_remark).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
            }

            helper.addOnClickListener(R.id.tv_change);
        }

    }
}
