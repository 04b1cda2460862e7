/*
 * Binds each NowSellingShopInfo as a seller row in one of two modes. When getTaobaoShopWorks() is
 * non-null, the row shows that shop's logo, name and sales, plus either a delisted badge or its
 * price. Otherwise it shows the platform shop with deposit, balance and full price, a buy button
 * that is either enabled or marked sold out, and one of two mark groups chosen by state. Clicks on
 * tv_buy go through the base adapter's child-click registration, so the host handles them through
 * its item-child click listener.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.NowSellingShopInfo;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

public class SellingShopItemAdapter extends BaseAdapter<NowSellingShopInfo> {
    public SellingShopItemAdapter(int layoutResId, @Nullable List<NowSellingShopInfo> data) {
        super(layoutResId, data);
    }

    public SellingShopItemAdapter(@Nullable List<NowSellingShopInfo> data) {
        super(R.layout.adapter_selling_shop_item, data);
    }

    public SellingShopItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NowSellingShopInfo item) {
        super.convert(helper, item);
        if (item.getTaobaoShopWorks() != null) {
            // In this mode the tv_buy click is registered before the sale state is checked, so
            // even a delisted listing's button gets registered.
            helper.addOnClickListener(R.id.tv_buy);
            helper.setGone(R.id.iv_taobao_lg, true);
            helper.setGone(R.id.ll_my_shop_price, false);
            Glide.with(mContext).load(item.getTaobaoShopWorks().getTaobaoShop().getShopLogo()).apply(MyApplication.getInstance().options).into((ImageView) helper.getView(R.id.iv_pic));
            helper.setText(R.id.tv_name, item.getTaobaoShopWorks().getTaobaoShop().getShopName())
                    .setText(R.id.tv_kucun, "销量：" + item.getTaobaoShopWorks().getSales());
            // getSaleState() must not be null here, because equals is called on it; any value
            // other than "DELISTED" is treated as on sale.
            if (item.getTaobaoShopWorks().getSaleState().equals("DELISTED")) {
                helper.setGone(R.id.tv_yixiajia,true);
                helper.setGone(R.id.tv_taobao_price,false);
                // The delisted and on-sale cases share the same button text and differ only in
                // background, badge and price visibility.
                helper.setBackgroundRes(R.id.tv_buy, R.drawable.shape_adapter_selling_no_btn_bg);
                helper.setText(R.id.tv_buy,"前往");
            }else {
                helper.setGone(R.id.tv_yixiajia,false);
                helper.setGone(R.id.tv_taobao_price,true);
                helper.setText(R.id.tv_taobao_price, "\u00a5" + FormatUtil.getDecimalFormat(2).format(item.getTaobaoShopWorks().getPrice()));
                helper.setBackgroundRes(R.id.tv_buy, R.drawable.shape_adapter_selling_btn_bg);
                helper.setText(R.id.tv_buy,"前往");
            }

        } else {
            // Every visibility this mode depends on is reset here, so a recycled row from the
            // other mode does not keep its badge or price.
            helper.setGone(R.id.ll_my_shop_price, true);
            helper.setGone(R.id.iv_taobao_lg, false);
            helper.setGone(R.id.tv_yixiajia,false);
            helper.setGone(R.id.tv_taobao_price,false);
            if (item.getShop() != null) {
                Glide.with(mContext).load(item.getShop().getLogo()).apply(MyApplication.getInstance().options).into((ImageView) helper.getView(R.id.iv_pic));
            }
            // A missing shop leaves the name empty instead of throwing, and the logo load just
            // above is skipped for the same case.
            helper.setText(R.id.tv_name, item.getShop() != null ? item.getShop().getName() : "")
                    .setText(R.id.tv_dingjin, "\uffe5" + FormatUtil.getDecimalFormat(2).format(item.getDepositPrice()))
                    .setText(R.id.tv_weikuan, "\uffe5" + FormatUtil.getDecimalFormat(2).format(item.getOriginalPrice() - item.getDepositPrice()))
                    .setText(R.id.tv_price, "\uffe5" + FormatUtil.getDecimalFormat(2).format(item.getOriginalPrice()));

            helper.setText(R.id.tv_kucun, "销量：" + item.getSales());
            // Only stock above zero enables the button and registers its click; zero or negative
            // stock shows the sold-out text with the disabled background.
            if (item.getTotalInventory() > 0) {
                helper.setText(R.id.tv_buy,"前往");
                helper.setBackgroundRes(R.id.tv_buy, R.drawable.shape_adapter_selling_btn_bg);
                helper.addOnClickListener(R.id.tv_buy);
            } else {
                helper.setText(R.id.tv_buy,"售罄");
                helper.setBackgroundRes(R.id.tv_buy, R.drawable.shape_adapter_selling_no_btn_bg);
            }

            // getState() must not be null here; these three states show ll_mark1, and every other
            // state shows ll_mark2.
            if (item.getState().equals("PENDING_RESERVATION")
                    || item.getState().equals("RESERVE")
                    || item.getState().equals("COMPLETE_SUPPLEMENT")) {
                helper.setGone(R.id.ll_mark1, true).setGone(R.id.ll_mark2, false);
            } else {
                helper.setGone(R.id.ll_mark1, false).setGone(R.id.ll_mark2, true);
            }
        }
    }
}
