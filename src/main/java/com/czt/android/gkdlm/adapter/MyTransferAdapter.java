/*
 * Binds each transfer order to one row of the transfer list. It shows the shop name, the title and
 * three prices, then picks a status label and a set of action buttons from the order's web status.
 * It registers click handlers for those buttons and loads the shop avatar and the product image
 * with Glide. Three checks compare the order's user id with the logged-in user's id from BaseData.
 * They decide the order link, the delete button and whether the seller's avatar and name are
 * shown. The host screen handles the button clicks by view id through the adapter's child-click
 * listener.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

import java.util.List;

public class MyTransferAdapter extends BaseAdapter<TransferOrder> {

    private int type;

    public MyTransferAdapter(@Nullable List<TransferOrder> data, int type) {
        super(R.layout.adapter_my_transfer, data);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, TransferOrder item) {
        super.convert(helper, item);

        // Each price shows "- -" only when it is exactly 0.0; any other value, including a
        // negative one, goes through FormatUtil.getDecimalFormat(2).
        helper.setText(R.id.user_name, item.getShopName())    //卖方的名字  卖方的头像
                .setText(R.id.tv_product_title, item.getTitle())
                .setText(R.id.tv_product_price, item.getProdPrice() == 0.0d ? "- -" :FormatUtil.getDecimalFormat(2).format(item.getProdPrice()))//原出品价
                .setText(R.id.tv_transfer_price, item.getOneAmount() == 0.0d ? "- -" : FormatUtil.getDecimalFormat(2).format(item.getOneAmount()))//参考转让价
                .setText(R.id.tv_deposit_price,item.getDepositPrice() == 0.0d ? "- -" :  FormatUtil.getDecimalFormat(2).format(item.getDepositPrice()));//押金

        //根据webStatus显示不同的状态
        if ("PENDING_DEAL".equals(item.getWebStatus())) {
            //待成交
            ((TextView) helper.getView(R.id.tv_status)).setText("待成交");

            //需要显示:撤销转让
            helper.getView(R.id.cancel).setBackgroundResource(R.drawable.shape_stroke_33000000);
            ((TextView) helper.getView(R.id.cancel)).setText("撤销转让");
            ((TextView) helper.getView(R.id.cancel)).setTextColor(Color.parseColor("#6B6B6B"));

            // Every status branch, the fallback included, sets the visibility of all four buttons
            // (cancel, pay, tv_to_order, tv_delete). Rows are recycled, so a branch that skipped
            // one would leave that button as an earlier order had it.
            helper.getView(R.id.cancel).setVisibility(View.VISIBLE);
            helper.getView(R.id.pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_to_order).setVisibility(View.GONE);
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);

        } else if ("TRANSFERRED_DONE".equals(item.getWebStatus())) {
            //已成交
            ((TextView) helper.getView(R.id.tv_status)).setText("已成交");

            //无需显示 删除就查询查询
            helper.getView(R.id.cancel).setVisibility(View.GONE);
            helper.getView(R.id.pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);

            // In the done state the order link is hidden when the order's user id equals the
            // logged-in user's id and shown otherwise.
            if (item.getUserId() == BaseData.getUserData().getUserId()){
                helper.getView(R.id.tv_to_order).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.tv_to_order).setVisibility(View.VISIBLE);
            }

        } else if ("PENDING_PAY".equals(item.getWebStatus())) {
            // 待付款
            ((TextView) helper.getView(R.id.tv_status)).setText("待付款");

            //需要显示:取消  付款

            helper.getView(R.id.cancel).setBackgroundResource(R.drawable.shape_stroke_33000000);
            ((TextView) helper.getView(R.id.cancel)).setText("取消");
            ((TextView) helper.getView(R.id.cancel)).setTextColor(Color.parseColor("#6B6B6B"));

            helper.getView(R.id.cancel).setVisibility(View.VISIBLE);
            helper.getView(R.id.pay).setVisibility(View.VISIBLE);

            helper.getView(R.id.tv_to_order).setVisibility(View.GONE);
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);

        } else if ("CANCELED".equals(item.getWebStatus())) {
            //已取消
            ((TextView) helper.getView(R.id.tv_status)).setText("已取消");

            //删除就无需显示
            helper.getView(R.id.cancel).setVisibility(View.GONE);
            helper.getView(R.id.pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_to_order).setVisibility(View.GONE);

            // In the canceled state the delete button appears only when the two ids match; the
            // other buttons stay gone.
            if (item.getUserId() == BaseData.getUserData().getUserId()) {
                //是卖家
                helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
            } else {
                //是买家
                helper.getView(R.id.tv_delete).setVisibility(View.GONE);
            }

        } else if ("PRE_CONFIRM".equals(item.getWebStatus())) {
            //商家官转
            ((TextView) helper.getView(R.id.tv_status)).setText("商家官转");

            helper.getView(R.id.cancel).setVisibility(View.GONE);
            helper.getView(R.id.pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_to_order).setVisibility(View.GONE);
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        } else if ("UNCHECK".equals(item.getWebStatus())) {
            ((TextView) helper.getView(R.id.tv_status)).setText("平台确认");

            helper.getView(R.id.cancel).setVisibility(View.GONE);
            helper.getView(R.id.pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_to_order).setVisibility(View.GONE);
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);

        } else {
            ((TextView) helper.getView(R.id.tv_status)).setText("");

            helper.getView(R.id.cancel).setVisibility(View.GONE);
            helper.getView(R.id.pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_to_order).setVisibility(View.GONE);
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }

        // Listeners are registered on every bind, for hidden buttons too. The host tells the
        // buttons apart by view id, and a gone view cannot be tapped.
        helper.addOnClickListener(R.id.cancel)
                .addOnClickListener(R.id.pay)
                .addOnClickListener(R.id.tv_to_order)
                .addOnClickListener(R.id.tv_delete);

        //设置圆角
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, ConvertUtils.dp2px(4));
        // A new transform is built on every bind. It rounds all four corners by 4dp converted to
        // pixels and is used only for the product image.
        transform.setNeedCorner(true, true, true, true);

        //卖方头像地址
        if(item.getShopLogo() != null){
            // With a null logo no load is issued, and the avatar is cleared instead.
            Glide.with(mContext).load(item.getShopLogo()).into((ImageView) helper.getView(R.id.user_avatar));
        } else {
            // Clearing also cancels any avatar load still pending for this view from the row it
            // showed before.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.user_avatar));
        }

        //根据type 加载图片
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.img_product));

        // The product image was cleared just above. With that, order type ENTOY loads prodUrl and
        // TAOBAO loads worksUrl. Any other type, or a null URL, leaves the image empty and no
        // earlier row's picture shows.
        if (item.getOrderType().equals("ENTOY")) {//二创
            if (item.getProdUrl() != null){
                Glide.with(mContext).load(item.getProdUrl()).apply(new RequestOptions().transform(transform)).into((ImageView) helper.getView(R.id.img_product));
            }

        } else if (item.getOrderType().equals("TAOBAO")) {//淘宝
            if (item.getWorksUrl() != null){
                Glide.with(mContext).load(item.getWorksUrl()).apply(new RequestOptions().transform(transform)).into((ImageView) helper.getView(R.id.img_product));
            }
        }


        // In BaseViewHolder, setGone(id, true) makes a view visible and false makes it gone. So
        // the seller's avatar and name show only when the order's user id equals the logged-in
        // user's id.
        if(item.getUserId() == BaseData.getUserData().getUserId()){
            helper.setGone(R.id.user_avatar,true);
            helper.setGone(R.id.user_name,true);
        }else {
            helper.setGone(R.id.user_avatar,false);
            helper.setGone(R.id.user_name,false);
        }

    }
}
