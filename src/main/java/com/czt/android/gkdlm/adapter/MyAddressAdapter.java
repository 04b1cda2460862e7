/*
 * Binds a saved address row and turns its delete and set-default taps into EventBus events that
 * carry the row's UserAddress. The default address gets a cyan remark background, a visible
 * default badge and a cyan icon on the choose-default text; other addresses get the grey versions.
 * The two icon drawables are fetched once per adapter instance and shared by all of its rows.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.utils.LoginUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAddressAdapter extends BaseAdapter<UserAddress> {
    /**
     * Fetched through the application object's resources when the adapter is created, before any
     * row is bound.
     */
    private Drawable isDefault_cyan =
            MyApplication.getInstance().getResources().getDrawable(R.mipmap.my_address_cyan);
    private Drawable isDefault_grey =
            MyApplication.getInstance().getResources().getDrawable(R.mipmap.my_address_grey);

    /**
     * Bounds are set once here because setCompoundDrawables draws with whatever bounds the
     * drawable already has; every row reuses these two instances.
     */
    public MyAddressAdapter(@Nullable List<UserAddress> data) {
        super(R.layout.adapter_my_address, data);
        isDefault_cyan.setBounds(0, 0, isDefault_cyan.getMinimumWidth(), isDefault_cyan.getMinimumHeight());//必须设置图片大小，否则不显示
        isDefault_grey.setBounds(0, 0, isDefault_grey.getMinimumWidth(), isDefault_grey.getMinimumHeight());//必须设置图片大小，否则不显示
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAddress item) {
        super.convert(helper, item);
        // Province, city and region are joined with spaces, but the detail address follows the
        // street directly, e.g. street "Main St" and detail "No. 5" end the line with "Main StNo.
        // 5".
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, LoginUtils.handlerPhone(item.getPhone()))
                .setText(R.id.tv_remark, item.getRemark())
                .setText(R.id.tv_address, item.getProvince() + " " + item.getCity() + " "
                        + item.getRegion() + " " + item.getStreet() + item.getDetailAddress());
        if (item.isIsDefault()) {
            helper.getView(R.id.tv_remark).setBackgroundResource(R.drawable.shape_search_choice_cyan);
            helper.getView(R.id.tv_default).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_choose_default)).setCompoundDrawables(isDefault_cyan, null, null, null);
        } else {
            helper.getView(R.id.tv_remark).setBackgroundResource(R.drawable.shape_text_bg_999999);
            helper.getView(R.id.tv_default).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_choose_default)).setCompoundDrawables(isDefault_grey, null, null, null);
        }
        // Remark visibility is decided after its background and from the remark text alone, so an
        // empty remark stays hidden even on the default address.
        if (TextUtils.isEmpty(item.getRemark())) {
            helper.getView(R.id.tv_remark).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
        }
        //事件设置
        helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers tell the two events apart by the constant; both posts pass null as
                // the first argument and the bound item as the payload.
                EventBus.getDefault().post(new EventMessageBean<UserAddress>(null,
                        Constants.EVENT_DELETE_ADDRESS, item));
            }
        });
        helper.setOnClickListener(R.id.tv_choose_default, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMessageBean<UserAddress>(null,
                        Constants.EVENT_UPDATE_ADDRESS, item));
            }
        });
    }
}
